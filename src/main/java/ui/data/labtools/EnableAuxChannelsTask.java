/*
 * Background task that passes a LabConfig of auxiliary channels to the hardware layer in a single
 * enable command. The shared task status is marked non-cancelable while the command runs.
 */
package ui.data.labtools;

import ui.CommandsProcessor;
import ui.cmd.HwCommands;
import ui.data.labtools.sysmon.LabConfig;
import ui.views.ViewContext2;
import ui.views.messages.BackgroundTask;

class EnableAuxChannelsTask extends BackgroundTask {
	private ViewContext2 parentView;
	private LabConfig auxChannels;

	public EnableAuxChannelsTask(ViewContext2 view, LabConfig auxChannels) {
		super(view);
		parentView = view;
		this.auxChannels = auxChannels;
	}
	
	@Override
	public String getTaskTitle() {
		return "Enable All Auxiliary Channels";
	}

	@Override
	public String getTaskInitialMessage() {		
		// Reuses the title, giving "Enable All Auxiliary Channels...".
		return getTaskTitle() + "...";
	}
	
	@Override
	public void runTask() {
		super.runTask();
		
		CommandsProcessor.getTaskStatus().setCancelable(false); // the task is unbreakable
		
		HwCommands.enableAuxChannels(auxChannels);
	}
}
