/*
 * Opens the view's popup beside the add button, passing the button's screen location and size,
 * unless HSystem reports a long task running for this view.
 */
package ui.views.activity;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.HSystem;

class ShowPositionListener implements ActionListener {
	ShowPositionListener(HbmLogView activityMonitor) {
		monitorPanel = activityMonitor;
	}

	final HbmLogView monitorPanel;

	@Override
	public void actionPerformed(ActionEvent e) {
		if (!HSystem.checkLongTaskRunning(monitorPanel)) {
			// getLocationOnScreen requires the button to be showing on screen.
			Point p = monitorPanel.addButton.getLocationOnScreen();
			Dimension d = monitorPanel.addButton.getSize();
			monitorPanel.showPopup(p, d);
		}
	}
}
