package ui.views.edit.actions;

import ui.frmwork.Task;
import ui.views.fed.util.FedUtils;

/**
 * Looks the single instance up again from the owner's selection when it runs, rather than storing
 * it, then locks its LUT inputs with the progress bar shown at once. The task cannot be cancelled,
 * and endTask does nothing.
 */
class LockLutInputPinsTask implements Task {
	final LockLutInputPinsAction owner;


	LockLutInputPinsTask(LockLutInputPinsAction owner) {
		this.owner = owner;
	}


	public String getTaskTitle() {
		return "Lock LUT Input Cell Pins";
	}


	public String getTaskInitialMessage() {
		return "Locking LUT input cell pins...";
	}


	public boolean isIndeterminate() {
		return true;
	}


	public boolean canCancelTask() {
		return false;
	}


	public boolean showProgressBarImmediately() {
		return true;
	}


	public void runTask() {
		owner.view.getFedCmds().lockLUTInputs(
				FedUtils.singleInstance(owner.getSelection(), true));
	}


	public void endTask(int status) {}
}
