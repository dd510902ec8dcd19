/*
 * Adapts a CoreDataSheetAction to the Task interface. runTask calls the owner's fetch and records
 * whether it succeeded. endTask, which runs afterwards, hands the collected error strings to the
 * owner for its failure report. The task cannot be cancelled and shows an indeterminate progress
 * bar.
 */
package ui.views.ipactions;

import ui.data.common.TaskStatus;
import ui.data.common.collections.StringVector;
import ui.data.coregen.IpDataSummary;
import ui.frmwork.Task;

/**
 * Fetches one document of an IP core for a {@link CoreDataSheetAction}; a failed fetch is
 * reported with the collected messages when the task ends.
 */
class DataSheetTask implements Task {
    final CoreDataSheetAction owner;
    final IpDataSummary core;

    private final StringVector errs = new StringVector();
    /**
     * Stays false until runTask completes a successful fetch, so endTask also reports a failure
     * when runTask never set it.
     */
    private boolean fetched;

    DataSheetTask(CoreDataSheetAction owner, IpDataSummary core) {
        this.owner = owner;
        this.core = core;
    }

    @Override
    public String getTaskTitle() {
        return owner.getTitle();
    }

    @Override
    public String getTaskInitialMessage() {
        return owner.getProgressMessage();
    }

    @Override
    public boolean canCancelTask() {
        return false;
    }

    @Override
    public void runTask() {
        // A new status is built from the progress message for the fetch to update.
        TaskStatus status = new TaskStatus(getTaskInitialMessage());
        fetched = owner.fetchDataSheet(core, errs, status);
        if (!fetched) {
            status.setState(TaskStatus.FAILED);
        }
    }

    @Override
    public void endTask(int state) {
        if (!fetched) {
            // The owner's failure report reads these messages, so they are set before
            // reportFailure is called.
            owner.failureMessages = errs;
            owner.reportFailure(TaskStatus.FAILED, getTaskTitle());
        }
    }

    @Override
    public boolean isIndeterminate() {
        return true;
    }

    @Override
    public boolean showProgressBarImmediately() {
        return false;
    }
}
