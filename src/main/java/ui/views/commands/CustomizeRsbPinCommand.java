/*
 * Handler named CustomizeRSBPin that does no editing itself: it checks the cursor's type and then
 * runs the workspace Properties command.
 */
package ui.views.commands;

import ui.data.Selectable;
import ui.data.model.Attachment;
import ui.data.model.Interface;
import ui.frmwork.CommandHandler;
import ui.frmwork.WorkspaceCommand;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

/**
 * Customizes the pin or port under the cursor of a block design: opens its properties, where its
 * settings are edited.
 */
public class CustomizeRsbPinCommand extends ViewCommand {

	public CustomizeRsbPinCommand(ViewContext2 view) {
		super(view);
	}

	/**
	 * Enabled only when the cursor is a pin, port or interface.
	 */
	@Override
	protected boolean canRun() {
		Selectable cursor = mainWindowContext.getSelection().getCursor();
		// Attachment and Interface both pass; anything else, including a null cursor, fails the
		// instanceof tests.
		return cursor instanceof Attachment || cursor instanceof Interface;
	}

	@Override
	public String getHandlerName() {
		return "CustomizeRSBPin";
	}

	@Override
	protected void run() {
		CommandHandler properties = mainWindowContext.findCommand(WorkspaceCommand.PROPERTIES);
		// If Properties is not registered or cannot run for this selection, the command quietly
		// does nothing.
		if (properties != null && properties.canRunCommand())
			properties.runCommand();
	}
}
