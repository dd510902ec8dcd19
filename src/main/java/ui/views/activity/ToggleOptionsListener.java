/*
 * Flips the chart pane between open and closed on each action; when no chart pane is set, the
 * action does nothing.
 */
package ui.views.activity;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleOptionsListener implements ActionListener {
	ToggleOptionsListener(HbmLogView activityMonitor) {
		monitorPanel = activityMonitor;
	}

	final HbmLogView monitorPanel;

	@Override
	public void actionPerformed(ActionEvent e) {
		if (monitorPanel.chartPane != null) {
			monitorPanel.chartPane.setOpen(!monitorPanel.chartPane.isOpen());
		}
	}

}
