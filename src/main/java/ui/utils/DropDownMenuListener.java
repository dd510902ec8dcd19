/*
 * Rebuilds the owner's items each time its menu opens; closing or cancelling the menu does
 * nothing.
 */
package ui.utils;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * Builds the drop-down's items anew each time its menu opens, so they show the commands' current
 * enabled and visible states.
 */
class DropDownMenuListener implements MenuListener {
	final CommandDropDownMenu owner;

	DropDownMenuListener(CommandDropDownMenu owner) {
		this.owner = owner;
	}

	public void menuSelected(MenuEvent e) {
		// removeAll comes first, or each opening would append another full set of items.
		owner.removeAll();
		owner.createMenuItems();
	}

	public void menuDeselected(MenuEvent e) {
	}

	public void menuCanceled(MenuEvent e) {
	}
}
