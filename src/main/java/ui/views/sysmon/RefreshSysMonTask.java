/*
 * Background task that refreshes the selected System Monitor session and, when it ends, clears the
 * busy flag that RefreshSysMonAction set on the hardware view. The session is looked up inside
 * runTask, so it reflects the selection at the time the task runs.
 */
package ui.views.sysmon;

import ui.cmd.HwCommands;
import ui.data.common.TaskStatus;
import ui.data.labtools.LabTools;
import ui.data.labtools.sysmon.LabConfig;
import ui.frmwork.ActionCommand;
import ui.views.messages.BackgroundTask;

class RefreshSysMonTask extends BackgroundTask {
	
	final RefreshSysMonAction owner;
	static final String REFRESH_MESSAGE = "Refreshing System Monitor...";
	
	RefreshSysMonTask(RefreshSysMonAction owner) {
		this.owner=owner;
	}

	public String getTaskTitle() {
		return ActionCommand.REFRESH_SYSMON.getShortName(true);
	}

	public String getTaskInitialMessage() {
		return REFRESH_MESSAGE;
	}

	public boolean canCancelTask() {
		return false;
	}

	public void runTask() {
		new TaskStatus(REFRESH_MESSAGE).setDeterminate(false);		
		LabConfig session = LabTools.getSelectedSysmon(owner.context);
		HwCommands.refreshSysMon(session);
	}
	
	public void endTask(int id) {
		// Runs for every end id, so the busy flag is cleared whatever way the refresh ended.
		owner.context.getHardwareView().setBusy(false);
	}
	
	public boolean isIndeterminate() {
		return false;
	}

	public boolean showProgressBarImmediately() {
		return false;
	}

}
