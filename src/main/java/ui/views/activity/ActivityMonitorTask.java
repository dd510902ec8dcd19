/*
 * Runs one activity-monitor command for an HbmCell as a background task, chosen by a type code: 10
 * starts, 11 pauses, 12 resumes and 13 stops. The title and initial message use the same code.
 * runTask sends the matching HwCommands call. endTask passes the code to an optional
 * ChangeCallback after the base class has done its own handling.
 */
package ui.views.activity;

import ui.CommandsProcessor;
import ui.cmd.HwCommands;
import ui.data.labtools.buffer.HbmCell;
import ui.views.messages.BackgroundTask;

class ActivityMonitorTask extends BackgroundTask {
	public ActivityMonitorTask(HbmCell activity, int taskType,
			ChangeCallback callback) {
		this.activity = activity;
		this.taskType = taskType;
		this.callback = callback;
	}

	private final int taskType;
	private final HbmCell activity;

	private final ChangeCallback callback;

	@Override
	public String getTaskTitle() {
		// Codes outside 10 to 13 fall back to the start wording, but runTask sends no command for
		// them.
		switch (taskType) {
		case 10:
			return "Start Activity Monitor";
		case 11:
			return "Pause Activity Monitor";
		case 12:
			return "Resume Activity Monitor";
		case 13:
			return "Stop Activity Monitor";
		default:
			return "Start Activity Monitor";
		}
	}

	@Override
	public String getTaskInitialMessage() {
		switch (taskType) {
		case 10:
			return "Start Activity Monitor...";
		case 11:
			return "Pause Activity Monitor...";
		case 12:
			return "Resume Activity Monitor...";
		case 13:
			return "Stop Activity Monitor...";
		default:
			return "Start Activity Monitor...";
		}
	}

	@Override
	public void runTask() {
		// Cancelling is turned off before any hardware call is made.
		CommandsProcessor.getTaskStatus().setCancelable(false);
		switch (taskType) {
		case 10: {
			HwCommands.startHbmAmon(activity);
			break;
		}
		case 11: {
			HwCommands.pauseHbmAmon(activity);
			break;
		}
		case 12: {
			HwCommands.resumeHbmAmon(activity);
			break;
		}
		case 13: {
			HwCommands.stopHbmAmon(activity);
			break;
		}
		}
	}

	@Override
	public void endTask(int taskResult) {
		super.endTask(taskResult);
		// The callback is optional; when it is null, the task ends without notifying anything.
		if (callback != null) {
			callback.onTaskFinished(taskType);
		}
	}

}
