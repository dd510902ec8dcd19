/*
 * Removes the ConnectPinsAction's selected pins and ports from their nets inside a TaskDialog.
 * runTask suspends the floorplan before the delete call, and endTask lifts the suspension, so the
 * two calls form a pair. The flags only choose the dialog wording.
 */
package ui.views.edit.actions;

import ui.frmwork.Task;

class DisconnectTask implements Task {
	final ConnectPinsAction owner;
	final boolean hasPins;
	final boolean hasPorts;


	DisconnectTask(ConnectPinsAction owner, boolean hasPins, boolean hasPorts) {
		this.owner = owner;
		this.hasPins = hasPins;
		this.hasPorts = hasPorts;
	}


	public String getTaskTitle() {
		return (hasPins && hasPorts) ? "Disconnect Cell Pins and Ports" :
				hasPins ? "Disconnect Cell Pins" :
						"Disconnect Ports";
	}


	public String getTaskInitialMessage() {
		return (hasPins && hasPorts) ? "Disconnecting Cell Pins and Ports" :
				hasPins ? "Disconnecting Cell Pins" :
						"Disconnecting Ports";
	}


	public boolean isIndeterminate() {
		return true;
	}


	public boolean canCancelTask() {
		return false;
	}


	public boolean showProgressBarImmediately() {
		return false;
	}


	public void runTask() {
		// The suspension set here is released only in endTask, so this step relies on endTask
		// running after runTask.
		owner.view.getFloorplan().setSuspended(true);
		owner.view.getFedCmds().deletePinsOrPorts(owner.getSelectedPins(), owner.getSelectedPorts(), true);
	}


	public void endTask(int status) {
		owner.view.getFloorplan().setSuspended(false);
	}
}
