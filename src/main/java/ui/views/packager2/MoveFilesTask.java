/*
 * Non-cancellable, indeterminate task that reorders files within a group. It uses the target
 * group, target file, before flag and moving selectables that importData left in its
 * FileTableTransferHandler.
 */
package ui.views.packager2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ui.data.Selectable;
import ui.data.coregen.ProjectCommands;
import ui.dlg.packaging.tasks.FamilyEntryConverter;
import ui.frmwork.Task;

class MoveFilesTask implements Task {

	MoveFilesTask(FileTableTransferHandler owner) {
		this.owner = owner;
	}

	public boolean canCancelTask() {
		return false;
	}

	/**
	 * Nothing is done on completion, whatever the reason.
	 */
	public void endTask(int completionReason) {
	}

	public void runTask() {
		// Collects the names of the moving selectables in transfer order; this list becomes the
		// queue handed to ProjectCommands.reorderFiles.
		List tableSelection = new ArrayList(owner.movingFiles.size());

		for (Iterator selectionator = owner.movingFiles.iterator(); selectionator.hasNext();) {
			Selectable selectable = (Selectable)selectionator.next();
			String fileName = selectable.getName();
			tableSelection.add(fileName);
		}

		ProjectCommands.reorderFiles(owner.targetGroup, FamilyEntryConverter.toQueue(tableSelection),
				owner.targetFile, owner.dropBefore);
	}

	public boolean showProgressBarImmediately() {
		return false;
	}

	public String getTaskInitialMessage() {
		return "Moving IP files ...";
	}

	public String getTaskTitle() {
		return "Move IP Files";
	}

	public boolean isIndeterminate() {
		return true;
	}

	final FileTableTransferHandler owner;
}
