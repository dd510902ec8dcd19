/*
 * Tree selection listener that recomputes the bus dialog's button states whenever the selection
 * changes.
 */
package ui.dlg.definition.create;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class TreeSelectionHandler implements TreeSelectionListener {
	final BusDialog dialog;

	TreeSelectionHandler(BusDialog busDialog) {
		dialog = busDialog;
	}

	@Override
	public void valueChanged( TreeSelectionEvent event ) {
		this.dialog.updateButtonStates();
	}
}
