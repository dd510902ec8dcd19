/*
 * Drives Redo through the shared command processor. canRun checks the redo stack. run locks the
 * properties view, suspends the floorplan if there is one, and starts a RedoTask, whose endTask
 * releases both.
 */
package ui.views.editactions;

import ui.CommandsProcessor;
import ui.dlg.common.TaskDialog;
import ui.views.ViewContext2;
import ui.views.projectcommands.ViewCommand;

public class RedoHandler extends ViewCommand {

	/**
	 * Holds the redo size captured at creation; when undo is limited, only redo entries added
	 * since then enable the command, and an empty stack resets the baseline to 0.
	 */
	private int lastRedoSize = CommandsProcessor.sharedInstance().redoSize();
	
	public RedoHandler(ViewContext2 viewContext) {
		super(viewContext);
	}

	@Override
	public boolean canRun() {
		CommandsProcessor processor = CommandsProcessor.sharedInstance();
		if (m_project.isUndoLimited()) {
			if (processor.redoSize() != 0) {
				return processor.redoSize() > lastRedoSize;
			} else {
				lastRedoSize = 0;
			}
		}
		return processor.canRedo();
	}

	@Override
	protected void run() {
		RedoTask task = new RedoTask(this);
		TaskDialog dialog = new TaskDialog(m_mainWindow, task);
		
		m_mainWindow.getPlanAheadTab().getActiveProjectTab().getPropertiesView().setLocked(true);
		if (floorplanTab != null) {
			floorplanTab.getFloorplan().setSuspended(true);
		}
		
		dialog.startLongTask();
	}

	@Override
	public String getHandlerName() {
		return "EditRedo";
	}

	@Override
	public boolean getUpdateGuiOnRun() {
		return true;
	}

}
