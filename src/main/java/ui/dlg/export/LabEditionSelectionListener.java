/*
 * Enables or disables the dialog's file choosers to match their checkboxes whenever one of those
 * checkboxes is clicked.
 */
package ui.dlg.export;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LabEditionSelectionListener implements ActionListener {
	final ExportLabEditionDialog dialog;
	
	LabEditionSelectionListener(ExportLabEditionDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		dialog.selectionChanged();
	}
}
