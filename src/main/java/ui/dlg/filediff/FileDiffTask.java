/*
 * Long-running task that computes the diff for FileDiffDialog; it cannot be cancelled and shows
 * indeterminate progress.
 */
package ui.dlg.filediff;

import java.awt.Dimension;

import ui.data.common.TaskStatus;
import ui.frmwork.Task;

class FileDiffTask implements Task {
	FileDiffTask(FileDiffDialog dialog) {
		this.dialog = dialog;
	}

	final FileDiffDialog dialog;

	public String getTaskTitle() {
		return "File Diff";
	}

	public String getTaskInitialMessage() {
		return "Diffing selecting files...";
	}

	public boolean canCancelTask() {
		return false;
	}

	public boolean showProgressBarImmediately() {
		return false;
	}

	public boolean isIndeterminate() {
		return true;
	}

	public void runTask() {
		dialog.diffPanel.diff();
	}

	public void endTask(int term) {
		// Only a task that ended as DONE opens the dialog.
		if (term != TaskStatus.DONE)
			return;

		Dimension parentSize = dialog.m_baseTab.getMainWindow().getSize();
		// The dialog gets three quarters of the main window's width and its height less 100, e.g.
		// 1600x1000 gives 1200x900.
		int width = parentSize.width - parentSize.width / 4;
		int height = parentSize.height - 100;

		dialog.setPreferredSize(width, height);
		dialog.showBaseDialog();
	}
}
