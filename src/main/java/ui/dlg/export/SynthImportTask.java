/*
 * Imports an XST or Synplify project as a TaskDialog task. runTask calls the import command that
 * matches the tool, stores its boolean result, and keeps any CommandFailedException instead of
 * throwing it. endTask then reports a stored failure as an error message, or, when the status is
 * not FAILED, shows a success or with-errors dialog whose preset checkbox opens the import summary
 * log in the active tab's editor.
 */
package ui.dlg.export;

import java.io.File;

import javax.swing.JOptionPane;

import ui.MainWindow;
import ui.data.common.TaskStatus;
import ui.dlg.common.MessageWithOptionDialog;
import ui.frmwork.CommandFailedException;
import ui.frmwork.Task;
import ui.project.Project;
import ui.project.SynthImport;
import ui.project.SynthType;
import ui.resource.DialogResources;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;

/**
 * Launches Synth Import as a background Task, displaying progress. Shows
 * success or failure dialog and any details afterwards.
 */
class SynthImportTask implements Task {
    final SynthTool fSynthTool;
    /**
     * Stays false unless the import call returns true, and so also when it throws.
     */
    boolean fSucceeded;
    final String fSynthProjectPath;
    final boolean fReCreate;
    /**
     * Set only in runTask's catch; a non-null value takes priority over the status in endTask.
     */
    public /*internal*/CommandFailedException fFailure;
    final MainWindow fMainWindow;
    final Project fProject;

    SynthImportTask(
            SynthTool synthTool,
            String synthProjectPath,
            boolean recreate,
            MainWindow window,
            Project project)
    {
        fSynthTool = synthTool;
        fSynthProjectPath = synthProjectPath;
        fReCreate = recreate;
        fMainWindow = window;
        fProject = project;
    }

    @Override
    public String getTaskTitle() {
        return "Import Synthesis Project";
    }

    @Override
    public String getTaskInitialMessage() {
        return "Importing synthesis project...";
    }

    @Override
    public boolean canCancelTask() {
        return false;
    }

    @Override
    public void runTask() {
        try {
            // Every tool other than XST, including Synplicity, goes to the Synplify import.
            if (fSynthTool == SynthTool.XST) {
                fSucceeded = ui.cmd.ProjectCommands.importXst(fSynthProjectPath, fReCreate);
            }
            else {
                fSucceeded = ui.cmd.ProjectCommands.importSynplify(fSynthProjectPath, fReCreate);
            }
        }
        catch (CommandFailedException ex) {
            // Only CommandFailedException is caught; any other exception leaves both fields
            // unchanged.
            fFailure = ex;
        }
    }

    @Override
    public void endTask(int status) {
        if (null != fFailure) {
            // A generic hint is shown when the failure has no usable message.
            if (!Strings.isValid(fFailure.getMessage()))                
            {
                MessageDialogs.showTypedMessage(fMainWindow,
                        "Failed to import synthesis project.  Please verify the project name, location, product family and project sources.",
                        "Import Synthesis Project", JOptionPane.ERROR_MESSAGE);
            }
            else {
                // Newlines become spaces so the reason fits into the one-line error sentence.
                String message = Strings.stripNewLines(fFailure.getMessage(), " ");
                MessageDialogs.showTypedMessage(fMainWindow, 
                        "Unable to import synthesis project: " + message, 
                        "Import Synthesis Project",
                        JOptionPane.ERROR_MESSAGE);
            }
        }
        else if (status != TaskStatus.FAILED) {
            showResultDialog();         
        }
    }

    public void showResultDialog() {
        String resultMessage;
        if (fSucceeded)
            resultMessage = " Reading the synthesis project completed successfully.";
        else
            resultMessage = " Reading the synthesis project completed with errors.";

        resultMessage += "\nReview the log file for details.";
        String optionText = "View the log file";
        String consoleMessage = "Reading the synthesis project completed successfully. Review the log file for details.";
        String errorMessage = "Reading the synthesis project completed with errors. Review the log file for details.";

        MessageWithOptionDialog feedbackDialog = new MessageWithOptionDialog(fMainWindow,
                JOptionPane.INFORMATION_MESSAGE,
                resultMessage,
                "Import Synthesis Project",
                true,
                fSucceeded ? DialogResources.ImportSynthProject_READING_SYNTHESIS_PROJECT_COMPLETED : DialogResources.ImportSynthProject_READING_SYNTHESIS_PROJECT_COMPLETED_WITH);
        feedbackDialog.setCheckBoxCaption(optionText);
        // The "view log" option starts checked and only the OK button is visible.
        feedbackDialog.setCheckBoxValue(true);
        feedbackDialog.getCancelButton().setVisible(false);
        feedbackDialog.showDialog();
        // Returning here skips opening the log even when the box is checked.
        if (!feedbackDialog.isOK())
            return;

        // A null main window also skips opening the log.
        if (feedbackDialog.getCheckBoxValue() && (null != fMainWindow)) {
            SynthImport importObj = new SynthImport(fSynthProjectPath, fProject);
            String summary = "";
            // An empty summary string is passed; XST uses the XST summary type and every other
            // tool uses Synplicity.
            String logfile = (fSynthTool == SynthTool.XST) ?
                    importObj.getSummaryFile(SynthType.XST, summary) :
                    importObj.getSummaryFile(SynthType.Synplicity, summary);
            // The native import object is released after its summary path has been read and before
            // the file is opened.
            importObj.deleteCObject();
            fMainWindow.getActiveTab().getWorkspace().openFileEditor(new File(logfile), true, false, false, "Synthesis Import Log", null, 0, true);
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
