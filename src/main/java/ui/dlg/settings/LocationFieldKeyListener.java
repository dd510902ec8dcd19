/*
 * Key listener that enables the settings page's Apply button after each key release in the project
 * directory text field.
 */
package ui.dlg.settings;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class LocationFieldKeyListener extends KeyAdapter {
	final ProjectSettingsPage owner;

	LocationFieldKeyListener(ProjectSettingsPage owner) {
		this.owner = owner;
	}

	@Override
	public void keyReleased(KeyEvent e) {
		owner.enableApplyButton();
	}
}
