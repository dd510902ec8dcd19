/*
 * Non-cancellable task that opens the target held by the owner's DeviceTableModel. setTarget
 * stores the target before starting this task, which is required because runTask reads it back
 * from the model.
 */
package ui.dlg.ibert;

import ui.data.design.DesignTask;
import ui.frmwork.ActionCommand;

class OpenTargetTask2 extends DesignTask {

	final DeviceTable owner;

	OpenTargetTask2(DeviceTable owner) {
		this.owner = owner;
	}

    @Override
    public String getTaskTitle() {
        return ActionCommand.OPEN_TARGET.getShortName(true);
    }

    @Override
    public String getTaskInitialMessage() {
        return "Opening target to identify devices...";
    }

    @Override
    public boolean canCancelTask() {
        return false;
    }

    @Override
    public String getUserPreference() {
        return "SHOW_CW_MSG_DIALOG_DUMMY_ALWAYS_SHOW";
    }

    @Override
    public void runTask() {
        addMsgListener(true);
        owner.deviceModel.getTarget().open();
    }

    @Override
    public boolean isIndeterminate() { return false; }

    /**
     * Does nothing on completion; setTarget checks isOpened itself after the dialog returns.
     */
    @Override
    public void endTask(int nAction) {
    }

	@Override
	public boolean showProgressBarImmediately() {
		return true;
	}
}
