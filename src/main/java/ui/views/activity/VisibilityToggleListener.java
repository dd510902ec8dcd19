/*
 * Shows the channel tree while the status button is selected and hides it when the button is not,
 * on each action.
 */
package ui.views.activity;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class VisibilityToggleListener implements ActionListener {
	VisibilityToggleListener(HbmLogView activityMonitor) {
		monitorPanel = activityMonitor;
	}

	final HbmLogView monitorPanel;

	@Override
	public void actionPerformed(ActionEvent e) {
		monitorPanel.channelTree.setVisible(monitorPanel.statusButton
				.isSelected());
	}

}
