/*
 * Menu action that empties the stored list of recently opened hardware targets.
 */
package ui.views.targetactions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.dlg.ibert.RecentTargets;

class ClearRecentTargetsListener implements ActionListener {

	@Override
	public void actionPerformed(ActionEvent e) {
		RecentTargets.clearRecentHardwareTargets();
	}
}
