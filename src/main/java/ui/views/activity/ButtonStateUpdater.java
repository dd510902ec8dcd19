/*
 * Re-enables toolbar buttons when a monitor task ends, choosing them by the finished task's type
 * code.
 */
package ui.views.activity;

class ButtonStateUpdater implements ChangeCallback {

	final HbmLogView monitorPanel;

	ButtonStateUpdater(HbmLogView activityMonitor) {
		monitorPanel = activityMonitor;
	}

	@Override
	public void onTaskFinished(int taskType) {
		// 10 = start, 11 = pause, 12 = resume
		if (taskType == 10) {
			monitorPanel.pauseButton.setEnabled(true);
			monitorPanel.stopButton.setEnabled(true);
		} else if (taskType == 11 || taskType == 12) {
			monitorPanel.pauseButton.setEnabled(true);
		} else {
			// Stop (13) and any other code re-enable only the start button.
			monitorPanel.startButton.setEnabled(true);
		}
	}

}
