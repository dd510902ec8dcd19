/*
 * Attached to the panel toggle button created only under Synthetica; each click flips the filter
 * side panel's visibility and does nothing if the dialog owner is null.
 */
package ui.views.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Toggles the visibility of the filter options panel.
 */
class ToggleToolbarListener implements ActionListener {

	final CoreBrowserView	browser;

	ToggleToolbarListener(CoreBrowserView coreBrowserView) {
		browser = coreBrowserView;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (browser.treeSelection != null) {
			browser.treeSelection.setSidePanelVisible(!browser.treeSelection.isSidePanelVisible());
		}
	}
}
