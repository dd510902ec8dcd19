/*
 * Checks whether the dialog's chosen files can be added without conflict. runTask collects their
 * canonical paths into an SrcImporter and asks the target file set whether it can import them. The
 * target is chosen once at construction from the dialog's mode: the selected simulation set, the
 * reconfigurable set, or the project's default source set. If the task was not canceled, endTask
 * hands off to ConflictDialogLauncher to add the files, first asking the user through
 * ImportConflictDialog when conflicts were found. ConflictDialogLauncher reads m_project,
 * checkedFiles and dialog directly.
 */
package ui.dlg.addsource;

import java.io.File;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

import ui.PlanAhead;
import ui.data.common.TaskStatus;
import ui.data.design.DesignGroup;
import ui.data.design.SrcImporter;
import ui.project.Project;
import ui.utils.file.HFileUtils;
import ui.views.messages.BackgroundTask;

public class ConflictCheckTask extends BackgroundTask {

  Project m_project;
  /**
   * Written by runTask and read by endTask to decide whether the user must confirm.
   */
  public boolean noConflicts;
  SrcImporter checkedFiles;
  private DesignGroup targetDesign;
  final SourceChooserPanel dialog;

  public ConflictCheckTask(SourceChooserPanel dialog, Project project) {
    // The base task is tied to the active main window's tab, not to a view passed in by the
    // caller.
    super(PlanAhead.sharedInstance().getActiveMainWindow().getPlanAheadTab());
    this.dialog = dialog;
    m_project = project;
    // The target is fixed here, so changing the dialog's set selection after construction does not
    // change what this task checks.
    if (dialog.mode.isSimulationSources() || dialog.mode.isSimulationElfs()) {
      targetDesign = dialog.simSetCombo.getSelectedSimulationSet();
    }
    else if (dialog.mode.isReconfig()) {
      targetDesign = dialog.reconfigurableSetField.getReconfigurableSet();
    }
    else {
      targetDesign = m_project.getDesignMgr().getDefaultSrcSet();
    }
  }

  @Override
  public String getTaskTitle() {
    return "Checking for Conflicts";
  }

  @Override
  public String getTaskInitialMessage() {
    return "Checking for conflicts...";
  }

  @Override
  public boolean canCancelTask() {
    return true;
  }

  public SrcImporter getCheckedFiles() {
    return checkedFiles;
  }

  public Project getProject() {
    return m_project;
  }

  @Override
  public void runTask() {
    super.runTask();

    checkedFiles = new SrcImporter();
    ArrayList<File> files = dialog.getFiles(true);
    for (File file : files) {
      checkedFiles.addPath(HFileUtils.getCanonicalPath(file, false));
    }

    // With no target set, the files count as conflict-free and go straight to adding.
    if (targetDesign != null) {
      // The subdirectory flag is true only when the checkbox exists and is ticked; in dialogs
      // without the checkbox it is false.
      noConflicts = targetDesign.canImport(checkedFiles, (dialog.addSubdirsCheckBox != null && dialog.addSubdirsCheckBox.isSelected()));
    }
    else {
      noConflicts = true;
    }
  }

  @Override
  public void endTask(int endState) {
    super.endTask(endState);
    // A canceled check adds nothing.
    if (endState != TaskStatus.CANCELED) {
      Runnable runnable = new ConflictDialogLauncher(this);

      // Conflicts must be confirmed by the user before the files are added
      if (!noConflicts) {
        // The confirmation dialog is posted to the Swing event thread, and adding continues there
        // only after it closes.
        SwingUtilities.invokeLater(() -> {
          ImportConflictDialog conflictDialog = new ImportConflictDialog(dialog.dialog, checkedFiles);
          conflictDialog.showDialog();
          // If the user declines, the launcher never runs and no files are added.
          if (!conflictDialog.isOK()) {
            return;
          }
          runnable.run();
        });
      }
      else {
        // With no conflicts, the launcher runs immediately on the thread that called endTask.
        runnable.run();
      }
    }

  }

}
