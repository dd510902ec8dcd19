/*
 * Background task that disconnects from one server by name and then refreshes the owner's hardware
 * view. It cannot be cancelled.
 */
package ui.views.targetactions;

import ui.cmd.HwCommands;
import ui.data.common.TaskStatus;
import ui.data.labtools.LinkKey;
import ui.frmwork.ActionCommand;
import ui.views.messages.BackgroundTask;

/**
 * Disconnects from a server in a background task.
 */
class CloseServerTask extends BackgroundTask {

	/**
	 * Used both as the initial task message and as the status text.
	 */
	static final String DISCONNECTING_MESSAGE = "Disconnecting from server...";
	private LinkKey server;
	final CloseServer owner;
 
	public CloseServerTask(CloseServer owner,  LinkKey server) {
		super();
		this.owner = owner;
		this.server = server;
	}

	@Override
	public String getTaskTitle() {
		return ActionCommand.CLOSE_SERVER.getShortName(true);
	}
 
	@Override
	public String getTaskInitialMessage() {
		return DISCONNECTING_MESSAGE;
	}

	@Override
	public boolean canCancelTask() {
		return false;
	}

	@Override
	public void runTask() {
		TaskStatus status = new TaskStatus(DISCONNECTING_MESSAGE);
		status.setDeterminate(false);
		// The key must be non-null; CloseServer only builds this task with a key it has checked.
		HwCommands.closeServer(server.getServerName());
	}
 
	@Override
	public void endTask(int status) {
		// The refresh runs whatever the status, so the view also updates after a failed
		// disconnect.
		owner.wp.getHardwareView().refreshView();
	}

	@Override
	public boolean isIndeterminate() {
		return false;
	} 

	@Override
	public boolean showProgressBarImmediately() {
		return false;
	}

}
