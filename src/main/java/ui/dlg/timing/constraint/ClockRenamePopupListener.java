/*
 * Opens a context menu on the clock table when a mouse press is the platform's popup trigger, and
 * lets the searchable panel fill the menu.
 */
package ui.dlg.timing.constraint;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

import ui.actions.ContextMenu;
import ui.utils.swing.SwingUtils;

class ClockRenamePopupListener extends MouseAdapter {

	final ClockRenameSearchablePanel owner;

	ClockRenamePopupListener(ClockRenameSearchablePanel owner) {
		this.owner = owner;
	}

	@Override
	public void mousePressed(MouseEvent me) {
		if (!SwingUtils.isPopupTrigger(me)) {
			return;
		}

		JPopupMenu menu = new ContextMenu();
		// Populate the popup
		owner.initPopup(menu);

		// A menu with no items is not shown.
		if (menu.getComponentCount() > 0) {
			SwingUtils.showPopup(menu, me);
		}
	}

}
