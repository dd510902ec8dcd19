/*
 * Keeps the owning dialog's OK button and title in step with the check-box list selection.
 */
package ui.dialog;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionChangeListener implements ListSelectionListener {

	final DeleteConfirmDialog owner;

	SelectionChangeListener(DeleteConfirmDialog dialog) {
		owner = dialog;
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		// No selection gives -1, which disables OK; an index at or beyond typesByIndex.size() also
		// disables it.
		int i = owner.objectList.getCheckBoxListSelectionModel().getMinSelectionIndex();
		owner.m_okButton.setEnabled(i >= 0 && i < owner.typesByIndex.size());
		owner.updateTitle();
	}
}
