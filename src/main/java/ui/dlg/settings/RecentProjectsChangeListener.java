/*
 * Change listener for the recent-projects spinner; any change in its value enables the settings
 * page's Apply button.
 */
package ui.dlg.settings;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class RecentProjectsChangeListener implements ChangeListener {
	final ProjectSettingsPage owner;

	RecentProjectsChangeListener(ProjectSettingsPage owner) {
		this.owner = owner;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		owner.enableApplyButton();
	}
}
