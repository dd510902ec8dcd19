/*
 * Runs on the Swing event thread after a conflict is found. It shows ImportConflictDialog for the
 * checkpoint importer, then starts the import only if the importer was marked overwrite once
 * showDialog returns; otherwise the import task is never started.
 */
package ui.dlg.incremental;

import java.awt.Component;

import ui.dlg.addsource.ImportConflictDialog;

class ShowConflictDialogTask
  implements Runnable
{
  final ConflictCheckTask conflictTask;

  ShowConflictDialogTask(ConflictCheckTask conflictTask)
  {
    this.conflictTask = conflictTask;
  }

  public void run() {
    ImportConflictDialog dialog = new ImportConflictDialog(this.conflictTask.dialog.owner, this.conflictTask.checkpointDesign, 0);

    dialog.showDialog();
    if (this.conflictTask.checkpointDesign.isOverwrite())
      this.conflictTask.showImportTask();
  }
}
