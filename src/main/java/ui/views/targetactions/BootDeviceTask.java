/*
 * Background task that boots the owner's device from configuration memory and then refreshes that
 * device. It reads owner.device at run time. It cannot be cancelled, and after a DONE status it
 * runs a status check for the owner's view.
 */
package ui.views.targetactions;

import ui.cmd.HwCommands;
import ui.data.common.TaskStatus;
import ui.frmwork.ActionCommand;
import ui.views.messages.BackgroundTask;

/**
 * Boots a device in a background task.
 */
class BootDeviceTask extends BackgroundTask {

	private static final String BOOTING_MESSAGE = "Booting device ";

	final BootDevice owner;
 
	public BootDeviceTask(BootDevice owner) {
		super(owner.wp.getPlanAheadTab());
		this.owner = owner;
	}

	@Override
	public String getTaskTitle() {
		return ActionCommand.BOOT_DEVICE.getShortName(true);
	}
 
	@Override
	public String getTaskInitialMessage() {
		return BOOTING_MESSAGE;
	}

	@Override
	public boolean canCancelTask() {
		return false;
	}

	@Override
	public void runTask() {
		super.runTask();
		TaskStatus status = new TaskStatus(BOOTING_MESSAGE);
		status.setDeterminate(false);
		// Uses the device field as BootDevice.run left it before starting this task.
		HwCommands.bootFromCfgMem(owner.device, true);
		HwCommands.refreshDevice(owner.device, true);
	}
 
	@Override
	public void endTask(int status) {
		super.endTask(status);
		if (status == TaskStatus.DONE) { 
			// The status check runs only after success.
			StatusChecker.checkStatus(owner.wp);
		}
	}

	@Override
	public boolean isIndeterminate() {
		return false;
	} 

	@Override
	public boolean showProgressBarImmediately() {
		return false;
	}

}
