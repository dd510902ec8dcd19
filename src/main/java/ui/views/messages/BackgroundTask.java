package ui.views.messages;

import javax.swing.SwingUtilities;

import ui.dlg.designs.CriticalMessagesDialog;
import ui.frmwork.Task;
import ui.frmwork.TaskEndedListener;
import ui.views.ViewContext2;
import ui.views.save.PlanAheadTab;

/**
 * The <code>BackgroundTask</code>
 * base class takes care of common background task details such
 * as attaching/detaching message listeners and ending the
 * <code>Task</code>. This class should be extended whereever
 * common task handling is desired. <b>Note:</b>If extending
 * this class, both this constructor and the <code>runTask()</code>
 * method of this class must be invoked to run properly.
 *
 */

public abstract class BackgroundTask
implements Task {

    public MessageListener m_msgListener;
    public PlanAheadTab m_planAheadTab;
    public TaskEndedListener m_endTask;

    protected BackgroundTask() {}

    /**
     * Create a background task object and initialize it
     * with the given tab
     * @param planAheadTab The tab for the task
     */
    protected BackgroundTask(PlanAheadTab planAheadTab) {
        m_planAheadTab = planAheadTab;
    }

    protected BackgroundTask(ViewContext2 viewContext) {
        if (viewContext != null) {
            m_planAheadTab = viewContext.getPlanAheadTab();
        }
    }

    /**
     * Implementation of <code>Task</code> interface determines
     * common task actions. <b>Note:</b> If overriding this method,
     * both the <code>BackgroundTask</code> and the derived subclass versions
     * of this procedure must be referenced.
     */
    @Override
    public void runTask() {
        // Registers a listener in errors-only mode, so only critical warnings and errors are
        // collected, plus commands.
        addMsgListener(true);
    }

    /**
     * Attaches the <code>MessageListener</code> to the message
     * system to collect output messages.
     *
     */
    public void addMsgListener(boolean logonly) {
        // Any earlier listener is replaced here without being unregistered.
        m_msgListener = createMsgListener(logonly);
        ui.frmwork.debug.MessageManager.getInstance().addWriter(
                m_msgListener);
    }
    
    /**
     * Subclasses override this to collect with a different level mask.
     */
    protected MessageListener createMsgListener(boolean logonly) {
        return new MessageListener(logonly);
    }

    /**
     * Removes the <code>MessageListener</code> from the message
     * system at the conclusion of this task.
     *
     */
    public void removeMsgListener() {
        ui.frmwork.debug.MessageManager.getInstance().removeWriter(
                m_msgListener);
    }

    /** Used by the background task to add command information to the
     * command history.
     *
     * @param cmd A <code>String</code> containing the command to be
     *                         made part of the command history.
     *
     */
    public void addCmd(String cmd) {
        // Throws NullPointerException if no listener has been attached yet.
        m_msgListener.addCmd(cmd);
    }

    public void showMessages() {
        showMessages(m_planAheadTab);
    }

    public void showMessages(final PlanAheadTab planAheadTab) {
        showMessages(planAheadTab, getTaskTitle());
    }

    public void showMessages(final PlanAheadTab planAheadTab, final String title) {
        // Runs later on the event dispatch thread. Only critical warnings or errors, or
        // testZOrder, open the dialog, and nothing is shown if no listener was ever attached.
        SwingUtilities.invokeLater(() -> {
            if (planAheadTab != null && m_msgListener != null
                    && (m_msgListener.hasCriticalWarningMessages() || m_msgListener.hasErrorMessages())) {
                CriticalMessagesDialog dialog = new CriticalMessagesDialog(
                        planAheadTab.getTopLevelFrame(), planAheadTab, getUserPreference(), m_msgListener, title);
                dialog.showDialog();
            }
        });
    }

    /**
     * Passes in a listener to be alerted when this task ends
     *
     * @param endTask Listener containing action to be performed when task is
     * complete.
     */
    public void addTaskListener(TaskEndedListener endTask) {
        m_endTask = endTask;
    }

    /**
     * Dispatches pending messages, removes the <code>MessageListener</code>,
     * shows the collected messages and notifies the end-task listener.
     */
    @Override
    public void endTask(int exitCode) {
        // Pending messages are flushed first so they reach the listener before it is removed.
        ui.frmwork.debug.MessageManager.getInstance().dispatchMessages();
        removeMsgListener();
        // Messages are shown before the end listener is notified, although the dialog itself opens
        // later on the event thread.
        if (m_planAheadTab != null) showMessages(m_planAheadTab);
        if (m_endTask != null) m_endTask.taskEnded(exitCode);
    }

    /**
     * Gets the user preference name for whether the dialog should be displayed.
     * @return A <code>String</code> containing the user preference for the dialog.
     */
    public String getUserPreference()
    {
        return "SHOW_CW_MSG_DIALOG_DUMMY_ALWAYS_SHOW";
    }

    /**
     * Task method to indicate the Progress bar is working "indefinitely"
     * i.e. Don't know the exact number of tasks that it will complete.
     */
    @Override
    public boolean isIndeterminate() {
        return true;
    }

    /*
     * BackgroundTask is cancellable.
     * @see ui.frmwork.Task#canCancelTask()
     */
    @Override
    public boolean canCancelTask() {
        // By default, Background Task is cancellable
        return true;
    }

    @Override
    public boolean showProgressBarImmediately() {
        return false;
    }

}
