/*
 * Selection listener for the project directory chooser: it does nothing before a selection, and
 * after one it enables the settings page's Apply button.
 */
package ui.dlg.settings;

import ui.dlg.common.SelectionListener;
import ui.dlg.common.SelectionPanel;

class LocationChangeWatcher implements SelectionListener {
	final ProjectSettingsPage owner;

	LocationChangeWatcher(ProjectSettingsPage owner) {
		this.owner = owner;
	}

	@Override
	public void onBeforeSelect(SelectionPanel panel) {
	}

	@Override
	public void onAfterSelect(SelectionPanel panel) {
		owner.enableApplyButton();
	}
}
