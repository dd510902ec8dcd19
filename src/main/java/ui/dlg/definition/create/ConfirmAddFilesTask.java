/*
 * Runs the inherited name-collision check before an add that copies files. When the check ends
 * without being cancelled, it shows the conflict dialog if conflicts were found. Unless that
 * dialog is declined, it starts an AddFilesTask with the checked files in a long-task dialog.
 */
package ui.dlg.definition.create;

import javax.swing.SwingUtilities;

import ui.data.common.TaskStatus;
import ui.dlg.common.TaskDialog;
import ui.dlg.addsource.ConflictCheckTask;
import ui.dlg.addsource.ImportConflictDialog;
import ui.project.Project;

/**
 * Check for name collisions before performing the actual add
 */
class ConfirmAddFilesTask extends ConflictCheckTask {
	final AddFilesDialog addFilesDialog;

	public ConfirmAddFilesTask(AddFilesDialog addFilesDialog, Project project) {
		super(addFilesDialog,project);
		this.addFilesDialog = addFilesDialog;
	}

	@Override
	public void endTask(int status) {
		if (status == TaskStatus.CANCELED)
			return;
		// stop blocking the thread, and show the dialog
		SwingUtilities.invokeLater(() -> {
            if (!noConflicts) {
                // getCheckedFiles supplies both the list shown in the conflict dialog and the
                // importer handed to the add task.
                ImportConflictDialog dialog = new ImportConflictDialog(addFilesDialog.dialog, getCheckedFiles());
                dialog.showDialog();
                if (!dialog.isOK()) {
                    return;
                }
            }
            AddFilesTask task = new AddFilesTask(addFilesDialog,getProject(), getCheckedFiles(), addFilesDialog.designFile);
            new TaskDialog(addFilesDialog.dialog,task).startLongTask();
        });
	}

}
