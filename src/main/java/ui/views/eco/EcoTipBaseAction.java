/*
 * Disconnects the selected nets, pins, ports and cells. validateSelection asks the floorplan for
 * the disconnect targets and whether they can be disconnected, and reports the collected errors or
 * an empty-target hint. Only when validation passes does run give the selection list to a
 * DisconnectNetTask inside a TaskDialog.
 */
package ui.views.eco;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import ui.data.Floorplan;
import ui.data.SelectionModel;
import ui.dlg.common.TaskDialog;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext;
import ui.views.commands.FloorplanBaseCommand;

public class EcoTipBaseAction extends FloorplanBaseCommand {

	public EcoTipBaseAction(ViewContext context) {
		super(context);
	}

	@Override
	protected boolean canRun() {
		return true;
	}

	@Override
	public String getHandlerName() {
		return "DisconnectNets";
	}
	
	@Override
	protected void run() {
		if (validateSelection()) {
			// The task receives the selection list itself, not the targets filtered in
			// validateSelection.
			List nets = app.getSelection().getSelectionList();

			DisconnectNetTask task = new DisconnectNetTask(this,
					app, nets);
			TaskDialog        dialog = new TaskDialog(task);

			dialog.startLongTask();
		}
	}

	/**
	 * Checks if the current selection is valid to apply the command to.
	 * @return true iff the selection validates
	 */
	private boolean validateSelection() {
		boolean     result  = true;
		Floorplan   fp      = app.getFloorplan();
		SelectionModel sel  = app.getSelection();
		List        selList = fp.collectDisconnectTargets((Object) sel.getSelectionList());
		ArrayList   errors  = new ArrayList();

		// canDisconnect is checked first, so its errors take precedence over the empty-target
		// hint.
		if (!fp.canDisconnect(selList, errors)) {
			// The collected errors are joined one per line into a single dialog.
			reportError(Strings.join(errors, "\n"));
			result = false;
		} else if (selList.isEmpty()) {
			reportError("Select nets, pins, ports, and cells to disconnect");
			result = false;
		}

		return result;
	}

	protected void reportError(String errorStr) {
		String title = "Disconnect Net";
		MessageDialogs.showTypedMessage(app.getTopLevelFrame(), errorStr, title, JOptionPane.INFORMATION_MESSAGE);
	}

}
