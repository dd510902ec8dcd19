package ui.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Clears every selection in the owner's object list when the action fires.
 */
class ClearSelectionListener implements ActionListener {

	final DeleteConfirmDialog owner;

	ClearSelectionListener(DeleteConfirmDialog deleteconfirmdialog) {
		owner = deleteconfirmdialog;
	}

	@Override
	public void actionPerformed(ActionEvent actionevent) {
		owner.objectList.deselectAll();
	}

}
