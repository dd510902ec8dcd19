/*
 * Recomputes the export dialog's sheet count whenever the rows-per-sheet spinner value changes,
 * keeping the shown number of sheets current.
 */
package ui.dlg.common;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class RowsPerSheetListener implements ChangeListener {

	final SpreadsheetExportDialog dialog;

	RowsPerSheetListener(SpreadsheetExportDialog spreadsheetExportDialog) {
		dialog = spreadsheetExportDialog;
	}

	@Override
  public void stateChanged(ChangeEvent evt) {
		dialog.updateSheetCount();
	}
	
}
