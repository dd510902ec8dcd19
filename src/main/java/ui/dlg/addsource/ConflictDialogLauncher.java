/*
 * Starts the actual add step once the conflict check has passed or been confirmed. It builds an
 * AddSourcesTask from the check task's dialog, tab, project and checked files, and runs it in a
 * TaskDialog over the dialog's window.
 */
package ui.dlg.addsource;

import ui.dlg.common.TaskDialog;

class ConflictDialogLauncher implements Runnable {

  final ConflictCheckTask task; //reference to outer scope

  ConflictDialogLauncher(ConflictCheckTask task) {
    this.task = task;
  }

  @Override
  public void run() {
    AddSourcesTask sourcesTask = new AddSourcesTask(task.dialog, task.m_planAheadTab, task.m_project, task.checkedFiles);
    // Passes the check task's end listener on, so whoever waited for the check also hears when
    // adding ends.
    if (task.m_endTask != null) {
      sourcesTask.addTaskListener(task.m_endTask);
    }
    TaskDialog dialog = new TaskDialog(task.dialog.dialog, sourcesTask);
    dialog.startLongTask();
  }
}
