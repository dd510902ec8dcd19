/*
 * Background task that drops any current server connection, auto-connects to a target, assigns
 * program files and refreshes device states, in that order. A non-null Runnable given to the
 * constructor runs after a DONE status; a null one is skipped.
 */
package ui.views.targetactions;

import ui.data.common.TaskStatus;
import ui.data.labtools.LabTools;
import ui.data.labtools.LinkKey;
import ui.frmwork.ActionCommand;
import ui.cmd.HwCommands;
import ui.views.ViewContext2;
import ui.views.messages.BackgroundTask;

/**
 * Runs the auto connect in a background task.
 */
public class AutoConnectTask extends BackgroundTask {

	private static final String CONNECTING_MESSAGE = "Connecting to target...";
	
	private ViewContext2 window;
	private Runnable onConnected;

	public AutoConnectTask(ViewContext2 planAheadTab, Runnable onConnected) {
		super(planAheadTab.getPlanAheadTab());
		this.window = planAheadTab; 
		this.onConnected = onConnected;
	}

	@Override
	public String getTaskTitle() {
		return ActionCommand.AUTO_CONNECT_TARGET.getCaption();
	}
  
	@Override
	public String getTaskInitialMessage() {
		return CONNECTING_MESSAGE;
	}

	@Override
	public void runTask() {
		super.runTask();
		TaskStatus status = new TaskStatus(CONNECTING_MESSAGE);
		status.setDeterminate(false);
		// With no current server the connect step starts directly.
		LinkKey key = LabTools.getCurrentServer();
		if (key != null) {
			// disconnect the server first
			HwCommands.closeServer(key.getServerName());
		}
		
		HwCommands.autoConnectTarget();
		// Program files are assigned only after the connect step, and device states are refreshed
		// last, after both.
		ProgramDeviceCommand.assignProgramFiles(window);
		HwCommands.refreshDeviceStates();
	}
 
	@Override
	public void endTask(int status) {
		super.endTask(status);
		// A failed or cancelled task never runs the callback.
		if (onConnected != null && status == TaskStatus.DONE) {
			onConnected.run();
		}
	}
	  
}
