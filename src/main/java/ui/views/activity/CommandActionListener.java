/*
 * Calls the view's start handler directly, without the long-task check that ToolbarActionListener
 * makes first.
 */
package ui.views.activity;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CommandActionListener implements ActionListener {
	CommandActionListener(HbmLogView activityMonitor) {
		monitorPanel = activityMonitor;
	}

	final HbmLogView monitorPanel;

	@Override
	public void actionPerformed(ActionEvent e) {
		monitorPanel.onStartClicked();
	}
}
