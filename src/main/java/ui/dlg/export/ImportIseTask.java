/*
 * Runs an ISE project import as a long task that cannot be cancelled, and reports the outcome on
 * the main window. runTask records either the boolean result of ProjectCommands.importXise or the
 * CommandFailedException it throws. endTask then shows an error message for a failure, or shows
 * the result dialog when the task status is not FAILED. The result dialog can open the import log
 * in an editor and, for an upgraded project, shows a post-upgrade dialog.
 */
package ui.dlg.export;

import java.io.File;

import javax.swing.JOptionPane;

import ui.MainWindow;
import ui.cmd.ProjectCommands;
import ui.data.common.TaskStatus;
import ui.dlg.common.MessageWithOptionDialog;
import ui.dlg.ip.ProjectUpgradedDialog;
import ui.frmwork.CommandFailedException;
import ui.frmwork.Task;
import ui.project.Project;
import ui.project.XiseImport;
import ui.resource.PaResourceKeys;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;

class ImportIseTask implements Task {
  final String projectPath;
  final boolean forceImport;
  final MainWindow mainWindow;
  final Project project;
  /**
   * Set by runTask in place of letting the exception escape, so that endTask can report it.
   */
  public CommandFailedException failure;
  /**
   * Stays false both when the import returned false and when it threw.
   */
  boolean success;
  
  ImportIseTask(String projectPath, boolean forceImport, MainWindow mainWindow, Project project) {
    this.projectPath = projectPath;
    this.forceImport = forceImport;
    this.mainWindow = mainWindow;
    this.project = project;
  }
  
  @Override
  public String getTaskTitle() {
    return "Import ISE Project";
  }

  @Override
  public String getTaskInitialMessage() {
    return "Importing ISE project...";
  }

  @Override
  public boolean canCancelTask() {
    return false;
  }

  @Override
  public void runTask() {
    try {
      success = ProjectCommands.importXise(projectPath, forceImport);
    } catch (CommandFailedException ex) {
      failure = ex;
    }
  }

  @Override
  public void endTask(int status) {
    // An invalid or empty failure message gets a generic hint. Otherwise the message is shown on
    // one line, with newlines turned into spaces.
    if (failure != null) {
      if (!Strings.isValid(failure.getMessage())) {
        MessageDialogs.showMessage(mainWindow, 
            "Failed to import ISE project.  Please verify the project name, " +
            "location, product family and project sources.", 
            "Import ISE Project", JOptionPane.ERROR_MESSAGE);
      } else {
        MessageDialogs.showMessage(mainWindow, 
            "Unable to import ISE project: " +
            Strings.stripNewLines(failure.getMessage(), " "), 
            "Import ISE Project", JOptionPane.ERROR_MESSAGE);
      }
    } else {
      if (status != TaskStatus.FAILED) {
        showResultDialog();
      }
    }
  }

  public void showResultDialog() {
    String text;
    // "Completed with errors" means importXise returned false without throwing.
    if (success) {
      text = " " + "Reading the ISE project completed successfully.";
    } else {
      text = " " + "Reading the ISE project completed with errors.";
    }
    text += "\nReview the log file for details.";
   
    String completedText = "Reading the ISE project completed successfully. Review the log file for details.";
    String hasErrorsText = "Reading the ISE project completed with errors. Review the log file for details.";

    String logFileLabel = "View the log file"; 
    MessageWithOptionDialog dialog = new MessageWithOptionDialog(mainWindow, 1, 
        text, "Import ISE Project", true, 
        (success ? 
            PaResourceKeys.ImportISEProject_READING_ISE_PROJECT_COMPLETED_SUCCESSFULLY
            : PaResourceKeys.ImportISEProject_READING_ISE_PROJECT_COMPLETED_WITH));
    dialog.setCheckBoxCaption(logFileLabel);
    // The log checkbox starts checked and Cancel is hidden, so the dialog offers only OK.
    dialog.setCheckBoxValue(true);
    dialog.getCancelButton().setVisible(false);
    dialog.showDialog();
    
    // The log path is taken from a temporary XiseImport, which is released with deleteCObject
    // before the file is opened. Nothing is opened without a main window.
    if (dialog.isOK() && dialog.getCheckBoxValue() && (mainWindow != null) ) {
      XiseImport iseImport = new XiseImport(projectPath, project);
      String logFilePath = iseImport.getSummaryFile("");
      iseImport.deleteCObject();
      mainWindow.getActiveTab().getWorkspace().openFileEditor(new File(logFilePath), true, false, false, "ISE Import Log", null, 0, true);
    }
    
    // Skipped in regression or robot mode and when there is no active project tab.
    if (project.wasUpgraded() && mainWindow != null && mainWindow.getActiveProjectTab() != null && !HSystem.isRegressionOrRobotMode()) {
      // Post-upgrade processing modal dialog
      new ProjectUpgradedDialog(mainWindow.getActiveProjectTab()).showDialog();
    }
  }

  @Override
  public boolean isIndeterminate() {
    return true;
  }

  @Override
  public boolean showProgressBarImmediately() {
    return false;
  }
}
