/*
 * Framework task that opens an IP configuration GUI with a single Tcl command. It can't be
 * cancelled, uses an indeterminate progress bar and does nothing when it ends.
 */
package ui.flow.actions;

import ui.CommandsProcessor;
import ui.frmwork.Task;

class RtlKernelWizardTask implements Task {

	@Override
	public boolean canCancelTask() {
		return false;
	}

	@Override
	public void endTask(int i) {

	}

	@Override
	public String getTaskInitialMessage() {
		return "Opening RTL Kernel Wizard";
	}

	@Override
	public String getTaskTitle() {
		return "Open RTL Kernel Wizard";
	}

	@Override
	public boolean isIndeterminate() {
		return true;
	}

	@Override
	public void runTask() {
		CommandsProcessor.sharedInstance().
				execTclCommand("start_ip_gui -vlnv xilinx.com:ip:sdx_kernel_wizard:1.0");
	}

	@Override
	public boolean showProgressBarImmediately() {
		return false;
	}
}
