/*
 * Attaches the action's selected pins and ports to its selected net, inside a TaskDialog. The two
 * flags only choose the dialog wording. The work is one call into the fed command layer: the task
 * cannot be cancelled, and endTask does nothing.
 */
package ui.views.edit.actions;

import ui.frmwork.Task;

class ConnectTask implements Task {
	final ConnectPinsAction owner;
	final boolean hasPins;
	final boolean hasPorts;


	ConnectTask(ConnectPinsAction owner, boolean hasPins, boolean hasPorts) {
		this.owner = owner;
		this.hasPins = hasPins;
		this.hasPorts = hasPorts;
	}


	/**
	 * When neither flag is set, the last branch applies and the text reads as ports only.
	 */
	public String getTaskTitle() {
		return (hasPins && hasPorts) ? "Connect Pins and& Ports" :
						hasPins ? "Connect Pins" :
											"Connect Ports";
	}


	public String getTaskInitialMessage() {
		return (hasPins && hasPorts) ? "Connecting pins and ports..." :
									hasPins ? "Connecting pins..." :
									"Connecting ports...";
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
		owner.view.getFedCmds().addPinsOrPorts(owner.getSelectedObject(), owner.getSelectedPins(), owner.getSelectedPorts(), true);
	}


	public void endTask(int status) {}
}
