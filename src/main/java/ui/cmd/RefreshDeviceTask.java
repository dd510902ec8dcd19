/*
 * Runs the device state refresh as a background task with a fixed title and message, then calls an
 * optional callback once the task ends.
 */
package ui.cmd;

import ui.views.messages.BackgroundTask;

class RefreshDeviceTask extends BackgroundTask {
	private Runnable callback;
	
	public RefreshDeviceTask(Runnable callback) {
	    this.callback = callback;
	}

	@Override
	public void runTask() {
		HwCommands.refreshDeviceStates();
	}

	@Override
	public String getTaskTitle() {
		return "Refresh Device";
	}

	@Override
	public String getTaskInitialMessage() {
		return "Refreshing Device...";
	}

	@Override
	public void endTask(int reason) {
	    // The base class ends the task first; the callback then runs for any reason code, and a
	    // null callback is skipped.
	    super.endTask(reason);
	    if (callback != null) {
	        callback.run();
	    }
	}
}
