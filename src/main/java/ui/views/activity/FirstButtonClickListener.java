/*
 * Forwards an action to the pause button through doClick, so that button's own listeners run as if
 * it had been clicked.
 */
package ui.views.activity;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FirstButtonClickListener implements ActionListener {
	FirstButtonClickListener(HbmLogView activityMonitor) {
		monitorPanel = activityMonitor;
	}

	final HbmLogView monitorPanel;

	@Override
	public void actionPerformed(ActionEvent e) {
		monitorPanel.pauseButton.doClick();
	}

}
