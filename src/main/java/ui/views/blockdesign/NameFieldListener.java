/*
 * Recomputes the dialog's save-path label on every edit to the design name field, whether text is
 * inserted or removed or its attributes change.
 */
package ui.views.blockdesign;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class NameFieldListener implements DocumentListener {
	final SaveBlockDesignDialog dialog;
	
	NameFieldListener(SaveBlockDesignDialog dialog){
		this.dialog = dialog;
	}
	public void insertUpdate(DocumentEvent e) {
		dialog.updateLocationLabel();
	}
	public void removeUpdate(DocumentEvent e) {
		dialog.updateLocationLabel();
	}
	public void changedUpdate(DocumentEvent e) {
		dialog.updateLocationLabel();
	}
}
