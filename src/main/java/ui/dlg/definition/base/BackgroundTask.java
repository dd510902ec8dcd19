package ui.dlg.definition.base;

import javax.swing.SwingUtilities;

import ui.PlanAhead;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.definition.create.ShowMessagesDialog;
import ui.frmwork.debug.MessageManager;
import ui.utils.HSystem;
import ui.views.messages.MessageListener;
import ui.views.save.PlanAheadTab;

/**
 * Runs a task and extracts the CW messages resulting from it.
 * The message listener is installed before the task is executed
 * and removed afterwards.
 *
 */
public abstract class BackgroundTask {
    
    /**
     * Performs the task.
     */
    public abstract void execute();

    /**
     * Executes the task and shows the messages. 
     */
    public void run(){
        run(true);
    }

    /**
     * Executes the task and optionally shows the messages.
     * @param showDlg whether to show the dialog or not
     */
    public void run(boolean showDlg){
        // The listener must be in place before execute() so that every message produced by the
        // task is captured.
        addMsgListener();
        try{
            // Any exception is stored rather than rethrown, and the listener is still removed
            // afterwards.
            execute();
        } catch(Exception ex){
            m_exception = ex;
        }
        removeMsgListener();
        if (showDlg){
            // Requires an active main window; this reads the application's global instance.
            PlanAheadTab activeTab = PlanAhead.sharedInstance().getActiveMainWindow().getPlanAheadTab();
            showMessages(activeTab);
        }
        
    }
    
    /**
     * Returns the result.
     * @return the result
     */
    public Object getResult(){
        return result;
    }
    
    // -----------------------------------------------------

    private Exception m_exception = null;
    private MessageListener m_msgListener;
    protected Object result;

    private void addMsgListener() {
        m_msgListener = new MessageListener(true);
        MessageManager.getInstance().addWriter(m_msgListener);
    }

    private void removeMsgListener() {
        MessageManager.getInstance().removeWriter(m_msgListener);
    }

    /**
     * Displays an error dialog with messages from this task, and a general description of what went wrong.
     * @param parent the parent dialog for the error dialog we display
     * @param tab the parent tab
     * @param briefDescription a brief description of what was happening when the error occurred
     */
    protected void showErrorDialog(AbstractInfoDialog parent, PlanAheadTab tab, String briefDescription){
        // Queued messages take precedence over the stored exception, which is only logged when
        // there are no messages.
        if (m_msgListener.hasAnyMessages()) {
            ErrorDialog d = new ErrorDialog(this, parent, tab, "SHOW_CW_MSG_DIALOG_PACKAGER", m_msgListener, briefDescription);
            // Showing the dialog is deferred to the event-dispatch thread, so run() returns before
            // it appears.
            SwingUtilities.invokeLater(() -> d.showDialog());
        } else if (m_exception != null) {
            HSystem.debug(m_exception, true);
        }
    }

    private void showMessages(PlanAheadTab tab) {
        if (m_msgListener.hasAnyMessages()) {
            ShowMessagesDialog d = new ShowMessagesDialog(tab.getTopLevelFrame(), tab, "SHOW_CW_MSG_DIALOG_PACKAGER", m_msgListener);
            SwingUtilities.invokeLater(() -> d.showDialog());
        } else if (m_exception != null) {
            HSystem.debug(m_exception, true);
        }
    }
    
    /**
     * Returns a description of the problem if an exception occurred, or an empty string
     * otherwise.
     */
    public String getErrorMessage() {
        // Returns an empty string, never null, when no exception was caught.
        return m_exception != null ? m_exception.getLocalizedMessage() : "";
    }
}
