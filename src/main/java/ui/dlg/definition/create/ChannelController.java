/*
 * Recomputes which of the bus dialog's buttons are enabled each time a mouse button is released
 * over the component this listener is added to.
 */
package ui.dlg.definition.create;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse listener of the bus parameter table: a click changes the table's selection, so the move
 * buttons are enabled again from it, as the tree's selection handler does for the other side.
 */
class ChannelController extends MouseAdapter {
	final BusDialog dialog;

	ChannelController(BusDialog busDialog) {
		dialog = busDialog;
	}

	@Override
	public void mouseReleased( MouseEvent e ) {
		this.dialog.updateButtonStates();
	}
}
