/*
 * Background task that writes a probes file path to the owning panel's device and then refreshes
 * that device, updating the task status text before each step. applyProbesPath starts it in a
 * TaskDialog.
 */
package ui.dlg.ibert;

import ui.CommandsProcessor;
import ui.cmd.HwCommands;
import ui.views.messages.BackgroundTask;

class SavePropertiesTask extends BackgroundTask {

	private final String m_filename;
	final HardwareDevicePropPanel owner;

	public SavePropertiesTask(HardwareDevicePropPanel owner, final String filename) {
		this.owner = owner;
		m_filename = filename;
	}

	@Override
	public String getTaskTitle() {
		return "Save Properties";
	}

	@Override
	public String getTaskInitialMessage() {
		return "Saving Hardware Device properties...";
	}

	@Override
	public void runTask() {
		CommandsProcessor.getTaskStatus().changeStatus("Saving probes file...");
		HwCommands.setProbesFile(owner.device, m_filename);
		CommandsProcessor.getTaskStatus().changeStatus("Refreshing device...");
		// The refresh comes after the write, so the device reflects the new probes file.
		HwCommands.refreshDevice(this.owner.device, true);
	}
}
