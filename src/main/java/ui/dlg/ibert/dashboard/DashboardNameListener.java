/*
 * Keeps the new-dashboard dialog's OK button in step with its name field by calling updateButtons
 * on every insert, removal or attribute change in the field's document.
 */
package ui.dlg.ibert.dashboard;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/* package */ class DashboardNameListener implements DocumentListener {

	final NewDashboardDialog dialog;

	DashboardNameListener(NewDashboardDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		dialog.updateButtons();
	}
	
	@Override
	public void insertUpdate(DocumentEvent e) {
		dialog.updateButtons();
	}

	@Override
	public void changedUpdate(DocumentEvent e) {
		dialog.updateButtons();
	}
}
