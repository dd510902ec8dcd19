/*
 * Makes every change to a watched document, whether an insert, a removal or an attribute change,
 * ask the owner dialog to recompute its buttons.
 */
package ui.dlg.newproject;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class DocumentUpdateListener implements DocumentListener {
	final EducationalProjectDialog owner;

	DocumentUpdateListener(final EducationalProjectDialog owner) {
		this.owner = owner;
	}

	@Override
	public void removeUpdate(final DocumentEvent e) {
		this.owner.updateButtons();
	}

	@Override
	public void insertUpdate(final DocumentEvent e) {
		this.owner.updateButtons();
	}

	@Override
	public void changedUpdate(final DocumentEvent e) {
		this.owner.updateButtons();
	}
}
