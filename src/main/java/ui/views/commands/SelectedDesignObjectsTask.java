/*
 * Background task that cannot be cancelled and runs an action's executeOnObjects on the objects it
 * was given. It listens for messages while the work runs. When it ends, it stops listening, shows
 * the collected messages in the plan-ahead tab, and calls the action's onTaskEnded. Its title and
 * initial message come from the owning action.
 */
package ui.views.commands;

import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.frmwork.CommandFailedException;
import ui.utils.swing.MessageDialogs;
import ui.views.messages.BackgroundTask;

class SelectedDesignObjectsTask extends BackgroundTask  {
    private ArrayList objects;
    final SelectedDesignObjectsAction owner;
    
    public SelectedDesignObjectsTask(SelectedDesignObjectsAction owner, ArrayList objects) {
        this.owner = owner;
        this.objects = objects;
    }

    @Override
    public boolean canCancelTask() {
        return false;
    }
    @Override
    public void endTask(int taskStatus) {
        // Removes the listener added in runTask before the messages are shown, so none arrive
        // after display.
        removeMsgListener();
                
        this.showMessages(owner.projectTab.getPlanAheadTab());
        owner.onTaskEnded(taskStatus);
        
    }
    @Override
    public String getTaskInitialMessage() {
        return    owner.getSelectionMessage();
    }
    @Override
    public String getTaskTitle() {        
        return owner.getTaskTitle();
    }
    
    @Override
    public boolean isIndeterminate() {
        return true;
    }
    @Override
    public void runTask() {
        addMsgListener(true);
        
        try {
            // Uses the owner's project and the list fixed at construction.
            owner.executeOnObjects(owner.m_project, this.objects);
        } catch (CommandFailedException e) {
            // The error dialog is queued on the Swing event thread with invokeLater. Its title is
            // always "Error Opening Composite File", whatever the subclass does.
            SwingUtilities.invokeLater(() -> MessageDialogs.show(owner.m_mainWindow, e.getMessage(), 
                                        "Error Opening Composite File", JOptionPane.ERROR_MESSAGE));
        }
    }
    
    @Override
    public boolean showProgressBarImmediately() {
        return false;
    }
    @Override
    public String getUserPreference() {
        // Names the user preference that this task's message dialog is tied to.
        return "SHOW_CW_MSG_DIALOG_GENERATE";
    }
    
}
