/*
 * Handles the dialog's OK step in the background, first applying the auto-incremental run property
 * and then checking the chosen checkpoint for import conflicts. When the dialog offers auto-use,
 * runTask sends one Tcl set_property command for each run whose AUTO_INCREMENTAL_CHECKPOINT
 * setting differs from the choice. If auto-use is selected, it stops there. Otherwise it wraps the
 * chosen file in a SrcImporter and asks the active design group whether that file can be imported.
 * endTask then reads noConflicts, needsDialog and checkpointDesign, which runTask has just filled
 * in. It either notifies the dialog's listener, queues a conflict dialog, or starts
 * ImportCheckpointTask.
 */
package ui.dlg.incremental;

import java.io.File;
import java.util.Iterator;

import javax.swing.SwingUtilities;

import ui.CommandsProcessor;
import ui.data.common.TaskStatus;
import ui.data.design.DesignGroup;
import ui.data.design.SrcImporter;
import ui.data.experiment.ExperimentRun;
import ui.dlg.common.TaskDialog;
import ui.project.Project;
import ui.utils.file.HFileUtils;
import ui.views.messages.BackgroundTask;

class ConflictCheckTask
  extends BackgroundTask
{
  final IncrementalCheckpointDialog dialog;

  ConflictCheckTask(IncrementalCheckpointDialog dialog, Project project)
  {
    this.dialog = dialog;
    m_project = project;
  }

  private Project m_project;
  boolean noConflicts;
  boolean needsDialog = false;
  SrcImporter checkpointDesign;

  public String getTaskTitle() {
    return "Checking for Conflicts";
  }

  public String getTaskInitialMessage() {
    return "Checking for conflicts...";
  }

  public void runTask()
  {
    // The property is changed only when the dialog was built to show the auto-use option.
    if (this.dialog.autoIncremental) {
      Iterator it = this.dialog.runs.iterator();

      if (this.dialog.checkpointPanel.isAutoUseSelected()) {
        while (it.hasNext()) {
          ExperimentRun run = (ExperimentRun)it.next();



          String name = run.getName();
          // Runs that already have the property on are skipped, so no command is sent for them.
          if (!run.isAutoIncremental()) {
            CommandsProcessor.sharedInstance()
              .execTclCommand("set_property AUTO_INCREMENTAL_CHECKPOINT 1 [get_runs " + name + "]");
          }
        }

        // Returning here skips the conflict check and leaves checkpointDesign null, which is fine
        // because endTask's auto-use branch does not read it.
        return;
      }

      // When auto-use is not selected, the property is turned off only on runs that have it on,
      // and control then falls through to the checkpoint check.
      while (it.hasNext()) {
        ExperimentRun run = (ExperimentRun)it.next();



        String name = run.getName();
        if (run.isAutoIncremental()) {
          CommandsProcessor.sharedInstance()
            .execTclCommand("set_property AUTO_INCREMENTAL_CHECKPOINT 0 [get_runs " + name + "]");
        }

      }

    }

    // A conflict dialog can be needed only when an existing checkpoint is to be copied into the
    // project.
    if ((this.dialog.checkpointPanel.isExistingCheckpointSelected()) && 
      (this.dialog.checkpointPanel.isCopySourcesSelected())) {
      this.needsDialog = true;
    }
    this.checkpointDesign = new SrcImporter();
    File file = this.dialog.checkpointPanel.getFile();
    // With no file chosen, the importer stays empty and has no path to check.
    if (file != null) this.checkpointDesign.addPath(HFileUtils.getAbsolutePath(file));

    if (this.dialog.checkpointPanel.isExistingCheckpointSelected())
    {
      DesignGroup group = this.m_project.getDesignMgr().getActiveGroup();

      // A project with no active design group counts as conflict-free.
      this.noConflicts = ((group == null) || (group.canImport(this.checkpointDesign, false)));
    } else {
      // Any choice other than an existing checkpoint never reports a conflict.
      this.noConflicts = true;
    }
  }

  public void endTask(int status) {
    // On cancel nothing further happens, and the task listener is not called.
    if (status != TaskStatus.CANCELED)
    {
      if (this.dialog.checkpointPanel.isAutoUseSelected())
      {
        if (this.dialog.taskListener != null)
          this.dialog.taskListener.taskEnded(status);
      }
      else if ((!this.noConflicts) && (this.needsDialog) && (this.dialog.checkpointPanel.getFile() != null))
      {
        // Conflicts with copy-sources selected open ImportConflictDialog on the Swing event
        // thread, and that dialog decides whether the import goes ahead.
        SwingUtilities.invokeLater(new ShowConflictDialogTask(this));
      }
      else showImportTask();
    }
  }

  /**
   * Called directly from endTask, or by ShowConflictDialogTask after the user has chosen to
   * overwrite.
   */
  final void showImportTask()
  {
    BackgroundTask dlacTask = new ImportCheckpointTask(this.dialog, this.m_project, this.checkpointDesign);

    // The listener is attached to the import task, so it is told when the import ends and not when
    // this check ends.
    if (this.dialog.taskListener != null)
      dlacTask.addTaskListener(this.dialog.taskListener);
    TaskDialog taskDlg = new TaskDialog(this.dialog.owner, dlacTask);

    taskDlg.startLongTask();
  }
}
