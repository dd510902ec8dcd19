/*
 * Sends every insert, remove and attribute change of a text document to the owning field's
 * updateValidity, passing the changed document, so validity is rechecked after each edit.
 */
package ui.utils.swing.textfield;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Listener that forwards all document changes to the {@link OverlayTextField2}'s
 * {@link OverlayTextField2#updateValidity(javax.swing.text.Document) updateValidity}
 * method.
 *
 */
class DocumentChangeListener implements DocumentListener {
	final OverlayTextField2 owner;
	
	DocumentChangeListener(OverlayTextField2 textField) {
		owner = textField;
	}

	@Override
	public void insertUpdate(DocumentEvent e) {
		owner.updateValidity(e.getDocument());
	}
	@Override
	public void removeUpdate(DocumentEvent e) {
		owner.updateValidity(e.getDocument());
	}
	/**
	 * Attribute-only changes are forwarded as well, so a style change also triggers a validity
	 * check.
	 */
	@Override
	public void changedUpdate(DocumentEvent e) {
		owner.updateValidity(e.getDocument());
	}
}
