/*
 * Popup menu listener that updates the auto update check box from the view just before the menu
 * shows. Only the will-become-visible event is handled.
 */
package ui.views;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import ui.utils.swing.checkbox.ResourceCheckBox;

/**
 * Brings the "Automatically update" check box in line with the view's auto update toggle each
 * time the settings menu opens; while the view is modified the toggle is disabled, and so is the
 * check box.
 */
class PopupMenuSyncListener implements PopupMenuListener {
	final PropertiesView2 view;
	final ResourceCheckBox autoUpdate;

	PopupMenuSyncListener(PropertiesView2 view, ResourceCheckBox autoUpdate) {
		this.view = view;
		this.autoUpdate = autoUpdate;
	}

	@Override
	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
		// The check box is read from the view each time the menu opens, so a toggle changed
		// elsewhere shows up in the menu.
		autoUpdate.setSelected(view.isAutoUpdate());
		// It follows the toolbar button's enabled state, so while that button is disabled the menu
		// item is disabled too.
		autoUpdate.setEnabled(view.autoUpdateButton.isEnabled());
	}

	/**
	 * Closing the menu leaves the check box as it is.
	 */
	@Override
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
	}

	/**
	 * Cancelling the menu leaves the check box as it is.
	 */
	@Override
	public void popupMenuCanceled(PopupMenuEvent e) {
	}
}
