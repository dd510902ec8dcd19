/*
 * Opens the connection test dialog for the selected hosts when Test is pressed, but only if
 * HSystem.checkLongTaskRunning returns false for the page's owner.
 */
package ui.dlg.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.HSystem;

/**
 * Tests the connection to the selected hosts.
 *
 */
class TestHostAction implements ActionListener {

	final ManualConfigPage owner;
	
	TestHostAction(ManualConfigPage owner) {
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		if (!HSystem.checkLongTaskRunning(owner.owner)) {
			owner.showHostConfigDialog();
		}
	}
}
