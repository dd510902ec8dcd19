/*
 * Drives Undo through the shared command processor. canRun checks the undo stack. run locks the
 * properties view, suspends the floorplan if there is one, and then starts an UndoTask in a
 * long-task dialog.
 */
package ui.views.editactions;

import ui.CommandsProcessor;
import ui.dlg.common.TaskDialog;
import ui.views.ViewContext2;
import ui.views.projectcommands.ViewCommand;

public class EditActionsView extends ViewCommand {

	/**
	 * Holds the undo stack size captured when the handler is created; when undo is limited, only
	 * entries pushed after that point enable the command.
	 */
	private int lastUndoSize = CommandsProcessor.sharedInstance().undoSize();
	
	public EditActionsView(ViewContext2 viewContext) {
		super(viewContext);
	}

	@Override
	public boolean canRun() {
		CommandsProcessor processor = CommandsProcessor.sharedInstance();
		// Example: if the handler is created with size 3, canRun is true only once the size
		// reaches 4; if the stack empties, the baseline resets to 0 and canUndo decides.
		if (m_project.isUndoLimited()) {
			if (processor.undoSize() != 0) {
				return processor.undoSize() > lastUndoSize;
			} else {
				lastUndoSize = 0;
			}
		}
		return processor.canUndo();
	}

	@Override
	protected void run() {
		UndoTask task = new UndoTask(this);
		TaskDialog dialog = new TaskDialog(m_mainWindow, task);
		
		m_mainWindow.getPlanAheadTab().getActiveProjectTab().getPropertiesView().setLocked(true);
		if (floorplanTab != null) {
			floorplanTab.getFloorplan().setSuspended(true);
		}
		
		dialog.startLongTask();
	}

	@Override
	public String getHandlerName() {
		return "EditUndo";
	}

	@Override
	public boolean getUpdateGuiOnRun() {
		return true;
	}

}
