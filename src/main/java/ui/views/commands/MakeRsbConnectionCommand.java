/*
 * Opens the connection dialog of a block design window for the object that was selected first. The
 * window is kept under its own type because MakeConnectionDialog is built from a
 * BlockDesignWindow. The command stays disabled while a long task runs.
 */
package ui.views.commands;

import ui.data.Selectable;
import ui.data.model.Attachment;
import ui.data.model.Interface;
import ui.data.model.Net;
import ui.utils.HSystem;
import ui.views.blockdesign.BlockDesignWindow;
import ui.views.blockdesign.MakeConnectionDialog;
import ui.views.commands.base.ViewCommand;

/**
 * Connects the selected pin, interface or net of a block design through MakeConnectionDialog.
 */
public class MakeRsbConnectionCommand extends ViewCommand {
	private final BlockDesignWindow window;

	public MakeRsbConnectionCommand(BlockDesignWindow view) {
		super(view);
		window = view;
	}

	/**
	 * Runs when the first selected object is a pin, an interface or a net, the objects the dialog
	 * takes its connection target from.
	 */
	@Override
	protected boolean canRun() {
		// Only the first object of the selection is tested, and a null there fails all three
		// instanceof checks.
		Selectable object = window.getSelection().getFirst();
		return !HSystem.isLongTaskRunning()
				&& (object instanceof Attachment || object instanceof Interface || object instanceof Net);
	}

	@Override
	public String getHandlerName() {
		return "MakeRsbConnection";
	}

	@Override
	protected void run() {
		MakeConnectionDialog dialog = new MakeConnectionDialog(window);
		// When reportNoValidConnections returns true, the command ends without showing the dialog.
		if (!dialog.reportNoValidConnections()) {
			dialog.showDialog();
		}
	}
}
