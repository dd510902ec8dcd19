/*
 * Background task that stops the named ILA cores through HwCommands.stopUploadIla, using the given
 * command mode and force flag and null for the third argument. It cannot be cancelled and shows
 * its progress bar immediately.
 */
package ui.views.targetactions;

import java.util.ArrayList;

import ui.CommandsProcessor;
import ui.cmd.HwCommands;
import ui.views.messages.BackgroundTask;

class StopTriggerTask extends BackgroundTask {

	private ArrayList coreNames;
	private String taskTitle;
	private int cmdMode;
	private boolean force;

	//////////////////////////////////////////////////////////////////////////////
	// CONSTRUCTORS
	//////////////////////////////////////////////////////////////////////////////

	public StopTriggerTask(final String taskTitle, final ArrayList coreNames, final int cmdMode, final boolean force) {
		super();
		this.taskTitle = taskTitle;
		this.coreNames = coreNames;
		this.cmdMode = cmdMode;
		this.force = force;
	}

	@Override
	public String getTaskTitle() {
		return this.taskTitle;
	}

	@Override
	public String getTaskInitialMessage() {
		return "Stopping trigger";
	}

	@Override
	public boolean canCancelTask() {
		return false;
	}

	@Override
	public void runTask() {
		// Progress is marked non-determinate on the shared task status before the hardware call
		// starts.
		CommandsProcessor.getTaskStatus().setDeterminate(false);
		HwCommands.stopUploadIla(coreNames, cmdMode, null, force);
	}

	@Override
	public boolean isIndeterminate() {
		return false;
	}

	@Override
	public boolean showProgressBarImmediately() {
		return true;
	}

} // end StopTriggerTask class
