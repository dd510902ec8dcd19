/*
 * Action listener that deselects every entry of the owning DeleteConfirmDialog's objectList
 * whenever its action fires.
 */
package ui.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearSelectionListener implements ActionListener {

	final DeleteConfirmDialog owner;

	ClearSelectionListener(DeleteConfirmDialog dialog) {
		owner = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.objectList.deselectAll();
	}

}
