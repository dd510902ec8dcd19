/*
 * Recomputes the export dialog's sheet count whenever the text in the rows-per-sheet spinner
 * changes.
 */
package ui.dlg.common;

import ui.utils.swing.spinner.SpinnerTextListener;

class SpinnerValueListener implements SpinnerTextListener {
	final SpreadsheetExportDialog dialog;

	SpinnerValueListener(SpreadsheetExportDialog spreadsheetExportDialog) {
		dialog = spreadsheetExportDialog;
	}

	@Override
	public void onTextChanged() {
		dialog.updateSheetCount();
	}

}
