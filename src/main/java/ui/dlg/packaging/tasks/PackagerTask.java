package ui.dlg.packaging.tasks;

import ui.data.common.TaskStatus;
import ui.views.ViewContext2;
import ui.views.save.PlanAheadTab;
import ui.views.messages.BackgroundTask;

/**
 * Generic class for IP Packager tasks.
 * <p>
 * Runs computeResult() and, when the task is done, passes the result field to
 * the optional callback.
 * <p>
 * Implementations must provide the computeResult() method to specify the actual
 * task and the result field must also be set.
 */
public abstract class PackagerTask extends BackgroundTask {
    protected Object result = null;

    private final ResultCallback callback;

    public PackagerTask(final ResultCallback callback) {
        super();
        this.callback = callback;
    }

    public PackagerTask(final ViewContext2 context, final ResultCallback callback) {
        super(context);
        this.callback = callback;
    }

    public PackagerTask(final PlanAheadTab activeTab, final ResultCallback callback) {
        super(activeTab);
        this.callback = callback;
    }

    @Override
    public String getTaskTitle() {
        return "IP Packager";
    }

    /**
     * The message listener is attached before computeResult runs, so messages produced during the
     * work are captured.
     */
    @Override
    public void runTask() {
        addMsgListener(true);
        computeResult();
    }

    /**
     * Implement this method to provide the work that the task runs.
     * 
     * It is IMPERATIVE that the result be stored in the result field.
     */
    public abstract void computeResult();

    public Object getResult() {
        return this.result;
    }

    /**
     * The callback fires only for a DONE status, after the base class has ended the task; it
     * receives whatever result holds, null if it was never set.
     */
    @Override
    public void endTask(int status) {
        super.endTask(status);

        // Note callback does not fire if task did not finish.
        if ((callback != null) && (status == TaskStatus.DONE)) {
            callback.onResult(result);
        }
    }

    @Override
    public String getUserPreference() {
        return "SHOW_CW_MSG_DIALOG_PACKAGER";
    }

    @Override
    public boolean showProgressBarImmediately() {
        return false;
    }
}
