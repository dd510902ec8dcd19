/*
 * Task that EcoTipBaseAction runs through a TaskDialog to disconnect the selected objects. It
 * keeps the list it is given at construction. After the base task setup, it passes that list and
 * the owner's current floorplan to TclCommands.disconnectNets.
 */
package ui.views.eco;

import java.util.List;

import ui.cmd.TclCommands;
import ui.views.ViewContext;

class DisconnectNetTask extends EcoMessageTask {
	private List          nets;
	final EcoTipBaseAction owner;

	public DisconnectNetTask(EcoTipBaseAction tipBaseAction, ViewContext context,
	                               List nets) {
		super(context);

		owner = tipBaseAction;
		this.nets = nets;
	}

	@Override
	public String getTaskTitle() {
		return "Disconnect Net";
	}

	@Override
	public String getTaskInitialMessage() {
		return "Disconnecting nets...";
	}

	@Override
	public void runTask() {
		super.runTask();

		TclCommands.disconnectNets(owner.app.getFloorplan(), nets);
	}

}
