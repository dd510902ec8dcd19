/*
 * Background task that creates an empty project from the dialog's chosen name and location. Once
 * finished, it either reports the failure or hands the new project and the ISE path to
 * IseImportLauncher. runTask stores its outcome in importedProject or failure and endTask reads
 * them, so endTask must follow runTask.
 */
package ui.dlg.ipsettings;

import javax.swing.JOptionPane;

import ui.cmd.ProjectCommands;
import ui.dlg.export.IseImportLauncher;
import ui.frmwork.CommandFailedException;
import ui.frmwork.Task;
import ui.project.Project;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;

/** Creates the new project and starts the ISE import into it. */
class ImportTask implements Task {
  Project importedProject;
  final ImportIseProjectDialog owner;
  ImportTask(ImportIseProjectDialog iip) {
    owner = iip;
  }

  public CommandFailedException failure;

  @Override
  public String getTaskTitle() {
    return ImportIseProjectDialog.dialogTitle;
  }

  @Override
  public String getTaskInitialMessage() {
    return "Preparing for ISE project import...";
  }

  @Override
  public boolean canCancelTask() {
    return false;
  }

  @Override
  public void runTask() {
    try {
      importedProject = ProjectCommands.createProject2(owner.locationPanel.getProjectName(),
                                                                owner.locationPanel.getProjectLocation(true),
                                                                null, null, false);
    } catch (CommandFailedException cfe) {
      // The exception is kept rather than thrown so that endTask can report it.
      failure = cfe;
    }
  }

  @Override
  public void endTask(int cause) {
    if (failure != null) {
      // A blank message gets a generic text; otherwise newlines in the message become spaces so it
      // shows on one line.
      if (!Strings.isValid(failure.getMessage())) {
        MessageDialogs.showMessage(owner.projectTab.getTopLevelFrame(),
                     "Failed to create project.",ImportIseProjectDialog.dialogTitle,
                     JOptionPane.ERROR_MESSAGE);
      } else {
        MessageDialogs.showMessage(owner.projectTab.getTopLevelFrame(),
                     "Unable to create project: " + Strings.stripNewLines(failure.getMessage(), " "),
                     ImportIseProjectDialog.dialogTitle,
                     JOptionPane.ERROR_MESSAGE);
      }
    } else {
      // If there is no failure but the project is null, nothing is imported and no message is
      // shown.
      if (importedProject != null) {
        IseImportLauncher.importProject(importedProject, owner.iseProjectPath);
      }
    }
  }

  @Override
  public boolean isIndeterminate() {
    return true;
  }

  @Override
  public boolean showProgressBarImmediately() {
    return true;
  }

}
