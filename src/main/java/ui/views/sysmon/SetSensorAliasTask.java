/*
 * Task started by SetSensorAliasAction. It implements Task directly rather than extending
 * BackgroundTask. runTask only posts its status message as indeterminate, and endTask clears the
 * hardware view's busy flag for every end id.
 */
package ui.views.sysmon;

import ui.data.common.TaskStatus;
import ui.frmwork.ActionCommand;
import ui.frmwork.Task;

class SetSensorAliasTask implements Task {
	
	final SetSensorAliasAction owner;
	private static final String SET_ALIAS_MESSAGE = "Setting System Monitor Sensor alias...";
	
	SetSensorAliasTask(SetSensorAliasAction owner) {
		this.owner=owner;
	}

	public String getTaskTitle() {
		return ActionCommand.SET_SYSMON_SENSOR_ALIAS.getShortName(true);
	}

	public String getTaskInitialMessage() {
		return SET_ALIAS_MESSAGE;
	}

	public boolean canCancelTask() {
		return false;
	}

	public void runTask() {
		new TaskStatus(SET_ALIAS_MESSAGE).setDeterminate(false);
	}

	public void endTask(int id) {
		owner.context.getHardwareView().setBusy(false);
	}

	public boolean isIndeterminate() {
		return false;
	}

	public boolean showProgressBarImmediately() {
		return false;
	}

}
