/*
 * Refills every file chooser from the newly chosen run each time the run combo box fires an
 * action.
 */
package ui.dlg.export;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RunSelectionListener implements ActionListener {
	final ExportLabEditionDialog dialog;
	
	RunSelectionListener(ExportLabEditionDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		dialog.updateFileSelections();
	}
}
