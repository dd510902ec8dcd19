/*
 * Change listener for the recent-directories spinner; any change enables the settings page's Apply
 * button.
 */
package ui.dlg.settings;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class RecentDirectoriesChangeListener implements ChangeListener {
	final ProjectSettingsPage owner;

	RecentDirectoriesChangeListener(ProjectSettingsPage owner) {
		this.owner = owner;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		owner.enableApplyButton();
	}
}
