/*
 * Switches the export dialog between its tree and flat tables when either view button is pressed,
 * shows the max levels spinner and its label only in tree view, then recounts rows.
 * setFlatViewTable must have stored both tables first.
 */
package ui.dlg.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ViewModeListener implements ActionListener {
	final SpreadsheetExportDialog dialog;

	ViewModeListener(SpreadsheetExportDialog spreadsheetExportDialog) {
		dialog = spreadsheetExportDialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if(dialog.flatViewButton.isSelected())
				dialog.table = dialog.flatViewTable;
		else
				dialog.table = dialog.treeViewTable;
		
		dialog.maxLevelsSpinner.setVisible(dialog.treeViewButton.isSelected());
		dialog.maxLevelsSpinner.getLabelForComponent().setVisible(dialog.treeViewButton.isSelected());

		dialog.updateRowLabels();
	}
}
