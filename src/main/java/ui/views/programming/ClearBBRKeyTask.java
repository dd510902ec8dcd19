/*
 * Background task that clears the BBR key on its owner action's device and then refreshes that
 * device, with indeterminate progress while it runs.
 */
package ui.views.programming;

import ui.CommandsProcessor;
import ui.cmd.HwCommands;
import ui.views.messages.BackgroundTask;

public class ClearBBRKeyTask extends BackgroundTask {

	final ClearBBRKeyAction owner;

	protected ClearBBRKeyTask(ClearBBRKeyAction owner) {
		this.owner = owner;
	}

	public void runTask() {
		CommandsProcessor.getTaskStatus().setDeterminate(false);

		HwCommands.clearBbrKey(this.owner.device);
		HwCommands.refreshDevice(this.owner.device,true);
	}

	public String getTaskTitle() {
		return "Clear BBR Key";
	}

	public String getTaskInitialMessage() {
		return "Clear BBR Key";
	}

}
