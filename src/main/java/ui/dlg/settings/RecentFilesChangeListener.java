/*
 * Change listener for the recent-files spinner; any change in its value enables the settings
 * page's Apply button.
 */
package ui.dlg.settings;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class RecentFilesChangeListener implements ChangeListener {
	final ProjectSettingsPage owner;

	RecentFilesChangeListener(ProjectSettingsPage owner) {
		this.owner = owner;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		owner.enableApplyButton();
	}
}
