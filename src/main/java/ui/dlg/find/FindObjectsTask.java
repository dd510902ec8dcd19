/*
 * Runs one Find search as a background task for the owning finder dialog. The constructor
 * registers for show-objects events on the design and on its design source. runTask builds the
 * command, records the result name and executes the Tcl command. Events arriving while it runs set
 * hasResults. endTask then unregisters, hands the command to the find view, closes the dialog and
 * drops the replaced tab when there were results, and reports the last captured warning or error.
 * The message writer is added in runTask and removed in endTask, so the two must run as a pair.
 */
package ui.dlg.find;

import java.util.ArrayList;

import javax.swing.JOptionPane;

import ui.CommandsProcessor;
import ui.data.common.TaskStatus;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.Preferences;
import ui.frmwork.SelectionVector;
import ui.frmwork.debug.MessageManager;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.utils.swing.MessageDialogs;
import ui.views.FindView;
import ui.views.messages.BackgroundTask;
import ui.views.messages.Message2;
import ui.views.messages.MessageListener;
import ui.views.crossprobe.MessageSeverity;

public class FindObjectsTask extends BackgroundTask implements HTclEventListener
{
    // Data members
    protected FinderDialog owner;
    
    // Only collect warning, critical warning and error messages
    byte warningMask = (byte)( MessageSeverity.warning.getMask() |
                             MessageSeverity.critical_warning.getMask() |
                             MessageSeverity.error.getMask() );

    /**
     * Installed as a message writer only between runTask and endTask, so it keeps just the masked
     * severities emitted by this search.
     */
    protected final MessageListener messageFilter = new MessageListener( warningMask );
    
    /**
     * Stays false when no show event arrives, which leaves the dialog open in endTask.
     */
    protected boolean hasResults = false;
    
    public FindObjectsTask(FinderDialog owner)
    {
        this.owner = owner;
        
        HTclEventBroker.sharedInstance().addListener(RDITclEventType.SHOW_OBJECTS, 
                                    owner.cpWindow.getDesign(), 
                                    this);
        HTclEventBroker.sharedInstance().addListener(RDITclEventType.SHOW_BD_OBJECTS, 
                                    owner.cpWindow.getDesign().getDesignSource(), 
                                    this);
    }
    
    // Override super-class methods
    @Override
    public String getTaskTitle()
    {
        return "Find " + owner.getCurrentPanel().getTitle();
    }
    
    @Override
    public String getTaskInitialMessage()
    {
        String description = owner.getCurrentPanel().getDescription();
        // Drops one trailing period so the text ends in a single ellipsis: "nets." becomes
        // "Finding nets...".
        if( !description.endsWith( "." ) )
        {
            return "Finding " + description + "...";
        }
        else
        {
            return "Finding " + description.substring(0, description.length() - 1) + "...";
        }
    }
    
    @Override
    public boolean canCancelTask()
    {
        return false;
    }
    
    @Override
    public boolean isIndeterminate()
    {
        return true;
    }
    
    @Override
    public boolean showProgressBarImmediately()
    {
        return true;
    }
    
    @Override
    public void runTask()
    {
        // Cleared first so that endTask removes only a tab chosen during this run.
        owner.setFocusComponent(null);
        
        MessageManager.getInstance().addWriter( messageFilter );

        // The command is rebuilt from the dialog and read back from the panel, so the command
        // executed is the one the panel shows.
        owner.commandPanel.setCommand(owner.buildCommand());

        String command = owner.commandPanel.getCommand();
        if (command != null && command.length() > 0)
        {
            String filterText = owner.resultNameField.getText();
            // A new result name gets the map's current size as its index; for example, the third
            // distinct name gets 2. A repeated name keeps its first index.
            if (!owner.usedResultNames.containsKey(filterText))
            {
                owner.usedResultNames.put(filterText, owner.usedResultNames.size());
            }
            
            // When results should reuse a tab rather than open a new one, this remembers the find
            // view's last tab so endTask can remove it after new results appear.
            if (!Preferences.getInstance().getPreference("TclFindObjectsOpenNewTab", false))
            {
                owner.setFocusComponent(owner.cpWindow.getFindView().getLastComponent());
            }
            
            CommandsProcessor.sharedInstance().execTclCommand(command);
        }
        
        // Marked done even when the command was empty and nothing was executed.
        CommandsProcessor.getTaskStatus().setState(TaskStatus.DONE);
    }
    
    // HTclEventListener implementation
    
    @Override
    public void handleTclEvent(HTclEvent event)
    {
        // Each event overwrites hasResults, so only the last event counts, and an empty selection
        // sets it back to false.
        SelectionVector result = new SelectionVector(event.getDataCPtr());
        
        hasResults = result.size() > 0;
    }
    
    @Override
    public void endTask(int status)
    {
        HTclEventBroker.sharedInstance().removeListener(this);
        
        FindView view = owner.cpWindow.getFindView();
        if (hasResults)
        {
            view.setTclCommand(owner.commandPanel.getCommand());
            
            // close the dialog
            owner.closeDialog();
            
            // Removes the remembered earlier tab only under the same preference that chose it in
            // runTask.
            if (!Preferences.getInstance().getPreference("TclFindObjectsOpenNewTab", false) 
                && owner.getFocusComponent() != null)
            {
                view.removeTab(owner.getFocusComponent());
            }
        } 

        MessageManager.getInstance().removeWriter( messageFilter );
        // Only the last captured message is shown, as a warning. Its parent is the main frame when
        // the dialog has already closed, and the dialog otherwise.
        if (owner.isTypeSelectable() && messageFilter.hasAnyMessages())
        {
            ArrayList messages = messageFilter.getMessages();

            MessageDialogs.showTypedMessage( hasResults ? owner.cpWindow.getTopLevelFrame() : owner,
                                             ((Message2)messages.get(messages.size()-1)).getMessage(),
                                             "Find", JOptionPane.WARNING_MESSAGE );
        }
    }
}
