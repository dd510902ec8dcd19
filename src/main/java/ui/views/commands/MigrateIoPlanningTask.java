/*
 * Background task that calls DesignCommands.migrateIoPlanningToRtl with the floorplan, the two
 * names and the overwrite flag fixed at construction. It cannot be cancelled and shows
 * indeterminate progress. Its title and initial message are both
 * PinPlanning2RtlCommand.migrateTitle, and it does nothing when it ends.
 */
package ui.views.commands;

import ui.cmd.DesignCommands;
import ui.data.Floorplan;
import ui.views.messages.BackgroundTask;

class MigrateIoPlanningTask extends BackgroundTask {
	private Floorplan floorplan;
	private String ioPlanningName;
	private String rtlName;
	private boolean overwrite;
	
	public MigrateIoPlanningTask(Floorplan floorplan, String ioPlanningName, String rtlName, boolean overwrite) {
		this.floorplan = floorplan;
		this.ioPlanningName = ioPlanningName;
		this.rtlName = rtlName;
		this.overwrite = overwrite;
	}

	@Override
	public String getTaskTitle() {
		return PinPlanning2RtlCommand.migrateTitle;
	}

	@Override
	public String getTaskInitialMessage() {
		return getTaskTitle();
	}

	@Override
	public boolean canCancelTask() {
		return false;
	}

	@Override
	public void runTask() {
		DesignCommands.migrateIoPlanningToRtl(this.floorplan, this.ioPlanningName, this.rtlName, this.overwrite);
	}

	@Override
	public void endTask(int result) {}

	@Override
	public boolean showProgressBarImmediately() {
		return false;
	}
	
	@Override
	public boolean isIndeterminate() {
		return true;
	}
}
