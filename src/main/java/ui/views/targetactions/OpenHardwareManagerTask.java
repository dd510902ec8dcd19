/*
 * Background job that opens the hardware session on behalf of OpenHardwareManagerCommand. It is
 * bound to the owner's main-window tab and shows its progress bar at once.
 */
package ui.views.targetactions;

import ui.cmd.HwCommands;
import ui.frmwork.ActionCommand;
import ui.views.messages.BackgroundTask;

class OpenHardwareManagerTask extends BackgroundTask {

	final OpenHardwareManagerCommand owner;

	public OpenHardwareManagerTask(OpenHardwareManagerCommand owner) {
		super(owner.m_mainWindow.getPlanAheadTab());
		this.owner = owner;
	}

	public String getTaskTitle() {
		return ActionCommand.OPEN_HARDWARE_MANAGER.getShortName(true);
	}

	@Override
	public String getTaskInitialMessage() {
		return "Opening Hardware Manager...";
	}

	@Override
	public void runTask() {
		// The base task work runs first, then the hardware open command is issued.
		super.runTask();
		
		HwCommands.openHardware();
	}

	@Override
	public boolean showProgressBarImmediately() {
		return true;
	}
}
