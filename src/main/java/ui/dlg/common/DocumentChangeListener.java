package ui.dlg.common;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Fires a selection listener callback if the field value is changed.
 */
class DocumentChangeListener implements DocumentListener {

	final FileChooserField owner;

	DocumentChangeListener(final FileChooserField owner) {
		this.owner = owner;
	}

	@Override
	public void insertUpdate(DocumentEvent documentEvent) {
		notifyOwner();
	}

	@Override
	public void removeUpdate(DocumentEvent documentEvent) {
		notifyOwner();
	}

	@Override
	public void changedUpdate(DocumentEvent documentEvent) {
		notifyOwner();
	}

	private void notifyOwner() {
    	// Notify change listener of text field change.
		if (owner.changeListener != null) {
			owner.changeListener.onAfterSelect(null);
		}
	}
}
