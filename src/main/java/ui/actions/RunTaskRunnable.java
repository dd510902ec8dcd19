/*
 * Runs a task through a new TaskDialog when no long task is active, or directly on the calling
 * thread when one is already running.
 */
package ui.actions;

import ui.data.common.TaskStatus;
import ui.dlg.common.TaskDialog;
import ui.frmwork.CommandFailedException;
import ui.frmwork.Task;
import ui.utils.HSystem;

class RunTaskRunnable implements Runnable {
    final Task task;
    final PrimitiveSelectionMenu owner;

    RunTaskRunnable(PrimitiveSelectionMenu owner, Task task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void run() {
        if (!HSystem.isLongTaskRunning()) {
            new TaskDialog(owner.m_mainWindow, task).startLongTask();
        } else {
            // On the direct path a CommandFailedException is swallowed and endTask still receives
            // DONE, so the task's results are applied even after a failed run.
            try {
                task.runTask();
            } catch (CommandFailedException e) {
                /*empty block*/
            }
            task.endTask(TaskStatus.DONE);
        }
    }
}
