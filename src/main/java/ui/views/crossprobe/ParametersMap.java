/*
 * Task-end listener that waits for the work it listens to. When that work ends with any status but
 * FAILED, it starts the held task as a long task in a new TaskDialog on the tab's main window.
 */
package ui.views.crossprobe;

import ui.data.common.TaskStatus;
import ui.dlg.common.TaskDialog;
import ui.frmwork.Task;
import ui.frmwork.TaskEndedListener;
import ui.views.save.PlanAheadTab;

/**
 * Runs the cross-probe selection task once the design it needs has been opened, in the same task
 * dialog that is used when the design is open already.
 */
class ParametersMap implements TaskEndedListener {
    final PlanAheadTab tab;
    final Task task;

    ParametersMap(PlanAheadTab tab, Task task) {
        this.tab = tab;
        this.task = task;
    }

    /**
     * Nothing is selected when the design failed to open.
     */
    @Override
    public void taskEnded(int code) {
        if (code == TaskStatus.FAILED)
            return;
        // A new dialog is built on each successful call, so every such end starts the task again.
        new TaskDialog(tab.getMainWindow(), task).startLongTask();
    }
}
