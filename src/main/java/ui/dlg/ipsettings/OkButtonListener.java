/*
 * Commits any cell still being edited in the synthesis, implementation and bitstream option tables
 * when OK is pressed.
 */
package ui.dlg.ipsettings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkButtonListener implements ActionListener {
	
	final ProjectSettingsDialog dialog;

	OkButtonListener(ProjectSettingsDialog dialog){
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		if (dialog.synthesisPage != null) {
			if (dialog.synthesisPage.getOptionsPanel() != null) {
				dialog.synthesisPage.getOptionsPanel().stopCellEditing();
			}
		}
		if (dialog.implementationPage != null) {
			if (dialog.implementationPage.getOptionsPanel() != null) {
				dialog.implementationPage.getOptionsPanel().stopCellEditing();
			}			
		}
        // The bitstream table goes last; its stopCellEditing also pushes its values into the
        // implementation table, after that table's own edit has been committed.
        if (dialog.bitstreamPage != null) {
            if (dialog.bitstreamPage.getOptionsTable() != null) {
                dialog.bitstreamPage.getOptionsTable().stopCellEditing();
            }
        }
	}
}
