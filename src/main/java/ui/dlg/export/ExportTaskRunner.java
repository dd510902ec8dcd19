/*
 * Deferred action given to UnsavedChangesGuard. When the guard runs it, it opens a TaskDialog on
 * the main frame and starts the export task.
 */
package ui.dlg.export;

import ui.dlg.common.TaskDialog;
import ui.frmwork.Task;

class ExportTaskRunner implements Runnable {

    final Task task;
    final ExportHardwareDialog dialog;

    ExportTaskRunner(ExportHardwareDialog dialog, Task task) {
        this.dialog = dialog;
        this.task = task;
    }

    @Override
    public void run() {
        TaskDialog taskDialog = new TaskDialog(this.dialog.view.getTopLevelFrame(), this.task);
        taskDialog.startLongTask();
    }
}
