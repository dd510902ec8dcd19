/*
 * Builds a task through the panel's createSimpleTask from a finished conflict check's project,
 * importer and replace flag, then starts it as a long task in a TaskDialog owned by the panel's
 * dialog.
 */
package ui.dlg.constraints2;

import ui.dlg.common.TaskDialog;
import ui.frmwork.Task;

/**
 * Runs the add-constraints task in a task dialog.
 */
class ShowTaskResultRunnable implements Runnable {
   final ConflictCheckTask task;

   ShowTaskResultRunnable(ConflictCheckTask task) {
      this.task = task;
   }

   public void run() {
      Task t = task.dialog.createSimpleTask(task.m_project, task.fileList, task.replaceSources);
      TaskDialog taskDialog = new TaskDialog(task.dialog.dialog, t);
      taskDialog.startLongTask();
   }
}
