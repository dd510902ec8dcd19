/*
 * Dispatches toolbar clicks by comparing the event source with the view's buttons, and ignores
 * every click while a long task runs. The add-channel and remove-channel buttons act only when
 * both the monitor panel and the channel list are present.
 */
package ui.views.activity;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import ui.utils.HSystem;

class ToolbarActionListener implements ActionListener {
	ToolbarActionListener(HbmLogView activityMonitor) {
		monitorPanel = activityMonitor;
	}

	final HbmLogView monitorPanel;

	@Override
	public void actionPerformed(ActionEvent e) {
		if (HSystem.isLongTaskRunning()) {
			return;
		}
		Object obj = e.getSource();
		if (monitorPanel.startButton.equals(obj)) {
			monitorPanel.onStartClicked();
		} else if (monitorPanel.pauseButton.equals(obj)) {
			// Pause is disabled before the task runs. A selected button sends 11 (pause); an
			// unselected one sends 12 (resume).
			monitorPanel.pauseButton.setEnabled(false);
			if (monitorPanel.pauseButton.isSelected()) {
				monitorPanel.runMonitorAction(11);
			} else {
				monitorPanel.runMonitorAction(12);
			}
		} else if (monitorPanel.stopButton.equals(obj)) {
			monitorPanel.restartMonitor();
		} else if (monitorPanel.addChannelButton.equals(obj)
				&& monitorPanel.monitorPanel != null
				&& monitorPanel.channelList != null) {
			monitorPanel.showPopupAtToolbar();
		} else if (monitorPanel.removeChannelButton.equals(obj)
				&& monitorPanel.monitorPanel != null
				&& monitorPanel.channelList != null) {
			ArrayList selected = monitorPanel.channelList
					.getSelectedModelObjects();
			// A null or empty selection sends nothing.
			if (selected != null && selected.size() > 0) {
				monitorPanel.createChannels(selected);
			}
		}
	}
}
