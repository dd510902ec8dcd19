/*
 * Mouse listener that opens an HList's popup menu at the pointer. Presses and releases both go
 * through the same check, because platforms differ in which of the two reports isPopupTrigger.
 */
package ui.utils.swing.list;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PopupListener extends MouseAdapter {

	// ----------------------------------------------------------------------------
	// Constructor
	// ----------------------------------------------------------------------------

	PopupListener(final HList list) {
		this.list = list;
	}

	// ----------------------------------------------------------------------------
	// Public
	// ----------------------------------------------------------------------------

	@Override
	public void mouseReleased(final MouseEvent event) {
		showPopup(event);
	}

	@Override
	public void mousePressed(final MouseEvent event) {
		showPopup(event);
	}

	// ----------------------------------------------------------------------------
	// Private
	// ----------------------------------------------------------------------------

	private void showPopup(final MouseEvent event) {
		// The menu shows only for a popup trigger raised by this very list while at least one
		// value is selected. createPopupMenu is called anew on each such event.
		if (event.isPopupTrigger()
				&& list.equals(event.getSource())
				&& !list.getSelectedValuesList().isEmpty()) {
			list.createPopupMenu().show(list, event.getX(), event.getY());
		}
	}

	// ----------------------------------------------------------------------------
	// Fields
	// ----------------------------------------------------------------------------

	final HList list;

}
