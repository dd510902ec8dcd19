/*
 * Non-cancellable design task that closes a hardware target if it is open.
 * DeviceTableModel.setTarget starts it in a TaskDialog after reading the target's devices, so a
 * target opened for listing is not left open.
 */
package ui.dlg.ibert;

import ui.data.design.DesignTask;
import ui.data.labtools.HwTarget;
import ui.frmwork.ActionCommand;

class CloseTargetTask extends DesignTask {

    private HwTarget target;
    DeviceTableModel model;

	final DeviceTable owner;

	public CloseTargetTask(DeviceTable owner, HwTarget target, DeviceTableModel model) {
		this.owner = owner;
        this.target = target;
        this.model = model;
    }

    @Override
    public String getTaskTitle() {
        return ActionCommand.CLOSE_TARGET.getCaption();
    }

    @Override
    public String getTaskInitialMessage() {
        return "Closing target after identifying devices...";
    }

    @Override
    public boolean canCancelTask() {
        return false;
    }

    @Override
    public void runTask() {
        // The isOpened check makes the task do nothing when the target is already closed.
        if (target.isOpened()) {
            target.close();
        }
    }

	@Override
	public boolean showProgressBarImmediately() {
		return true;
	}
}
