/*
 * On choosing all or visible rows, recomputes the row count, rows-per-sheet range and sheet count
 * of the export dialog.
 */
package ui.dlg.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RowRangeListener implements ActionListener {
	final SpreadsheetExportDialog dialog;

	RowRangeListener(SpreadsheetExportDialog spreadsheetExportDialog) {
		this.dialog = spreadsheetExportDialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		dialog.refreshSheetSettings();
	}

}
