/*
 * Tests the selected hosts, unless HSystem reports a long task already running for the active host
 * settings dialog.
 */
package ui.dlg.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.HSystem;

class TestHostsButtonListener implements ActionListener {

	final RemoteHostsPage page;

	TestHostsButtonListener(RemoteHostsPage page) {
		this.page = page;
	}

	public void actionPerformed(ActionEvent e) {
		if (!HSystem.checkLongTaskRunning(HostSettingsDialog.getActiveDialog())) {
			// Test selected hosts
			page.testSelectedHosts();
		}
	}
}
