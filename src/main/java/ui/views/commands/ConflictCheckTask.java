/*
 * Checks a SrcImporter against the project's default source set on a task thread, then decides on
 * the AWT thread whether to go on to ImportSourcesTask2. ImportSourcesCmd builds it with the
 * importer and the per-group file map, and both are passed unchanged to the import task. runTask
 * must finish before endTask, since endTask reads the hasConflicts result that runTask stores.
 */
package ui.views.commands;

import java.util.HashMap;

import javax.swing.SwingUtilities;

import ui.data.common.TaskStatus;
import ui.data.design.SrcImporter;
import ui.dlg.common.TaskDialog;
import ui.dlg.addsource.ImportConflictDialog;
import ui.frmwork.Task;

/**
 * Checks the files to import for conflicts, then starts ImportSourcesTask2
 */
class ConflictCheckTask implements Task {
	final ImportSourcesCmd importCmd;
	final SrcImporter filesToImport;
	final HashMap sourcesByCell;

	ConflictCheckTask(
		final ImportSourcesCmd importCmd,
		final SrcImporter filesToImport,
		final HashMap sourcesByCell) {
		this.importCmd = importCmd;
		this.filesToImport = filesToImport;
		this.sourcesByCell = sourcesByCell;
	}

	/**
	 * Written by runTask and read later by endTask on the AWT thread; it holds the raw result of
	 * validateImport.
	 */
	public boolean hasConflicts;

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

	@Override
	public void runTask() {
		hasConflicts =
			importCmd.mainWindowContext
				.getProject()
				.getDesignMgr()
				.getDefaultSrcSet()
				.validateImport(filesToImport, false);
	}

	@Override
	public void endTask(int ret) {
		// A canceled check starts nothing; any other status continues.
		if (ret != TaskStatus.CANCELED) {
			// dialogs must be shown on the AWT thread
			SwingUtilities.invokeLater(() -> {
				// Only a false validateImport result shows the conflict dialog, and if the user
				// does not confirm it, the import is dropped.
				if (!hasConflicts) {
					ImportConflictDialog dlg =
						new ImportConflictDialog(importCmd.mainWindowContext.getTopLevelFrame(), filesToImport);
					dlg.showDialog();
					if (!dlg.isOK())
						return;
				}
				// the import runs as its own task with a progress dialog
				ImportSourcesTask2 addTask =
					new ImportSourcesTask2(this, sourcesByCell, filesToImport);
				TaskDialog dlg2 = new TaskDialog(importCmd.mainWindowContext.getTopLevelFrame(), addTask);
				dlg2.startLongTask();
			});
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
