/*
 * Wraps a task so it opens in a TaskDialog over the export dialog's top-level frame;
 * ExportHardwareDialog2 passes it to UnsavedChangesGuard.confirmThenRun.
 */
package ui.dlg.export;

import ui.dlg.common.TaskDialog;
import ui.frmwork.Task;

/** Runs the task in a task dialog */
class TaskDialogRunner implements Runnable {
    final Task task;
    final ExportHardwareDialog2 dialog;
    
    TaskDialogRunner(ExportHardwareDialog2 dialog, Task task) {
        this.dialog = dialog;
        this.task = task;
    }

    @Override
    public void run() {
        // The frame is read from the dialog's tab when run() is called, not when the runner is
        // built.
        TaskDialog dlg = new TaskDialog(dialog.tab.getTopLevelFrame(), task);
        dlg.startLongTask();
    }
}
