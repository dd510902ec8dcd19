/*
 * Loads the log panel, then makes the log overlay the selected chart tab; the load comes first so
 * the overlay can be selected.
 */
package ui.views.activity;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowTabListener implements ActionListener {
	ShowTabListener(HbmLogView activityMonitor) {
		monitorPanel = activityMonitor;
	}

	final HbmLogView monitorPanel;

	@Override
	public void actionPerformed(ActionEvent e) {
		monitorPanel.loadLogPanel(true);
		monitorPanel.chartTabs.setSelectedComponent(monitorPanel.logOverlay);
	}

}
