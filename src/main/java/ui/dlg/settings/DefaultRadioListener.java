/*
 * Action listener that turns on the Apply button of its owning settings page each time the watched
 * control fires.
 */
package ui.dlg.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DefaultRadioListener implements ActionListener {
	final ProjectSettingsPage owner;

	DefaultRadioListener(ProjectSettingsPage owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.enableApplyButton();
	}
}
