/*
 * Performs a redo in the background for RedoHandler. runTask opens a source command on the shared
 * processor before redoing, and endTask closes it. endTask then unlocks the properties view,
 * resumes the floorplan that the handler suspended, and refreshes the menu.
 */
package ui.views.editactions;

import ui.CommandsProcessor;
import ui.cmd.UndoRedoCommands;
import ui.data.common.TaskStatus;
import ui.views.messages.BackgroundTask;

class RedoTask extends BackgroundTask {
	final RedoHandler owner;
	
	RedoTask(RedoHandler owner) {
		this.owner = owner;
	}
	
	public String getTaskTitle() {
		return "Redo";
	}

	public String getTaskInitialMessage() {
		return "Redo...";
	}

	public boolean canCancelTask() {
		return false;
	}

	public void runTask() {
		CommandsProcessor.sharedInstance().startSourceCommand();
		TaskStatus status = new TaskStatus("Redo");
		status.setDeterminate(false);
		UndoRedoCommands.redo();
	}

	public void endTask(int i) {
		CommandsProcessor.sharedInstance().finishSourceCommand();
		
		owner.m_mainWindow.getPlanAheadTab().getActiveProjectTab().getPropertiesView().setLocked(false);
		if (owner.floorplanTab != null) {
			owner.floorplanTab.getFloorplan().setSuspended(false);
		}
		
		owner.m_mainWindow.updateMenu();
	}

	public boolean isIndeterminate() {
		return false;
	}

	public boolean showProgressBarImmediately() {
		return false;
	}
}
