/*
 * When the max levels spinner changes, asks the dialog to recount rows, which refreshes labels,
 * spinner range and sheet count.
 */
package ui.dlg.common;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class MaxLevelsListener implements ChangeListener {
	final SpreadsheetExportDialog dialog;

	MaxLevelsListener(SpreadsheetExportDialog spreadsheetExportDialog) {
		dialog = spreadsheetExportDialog;
	}

	@Override
  public void stateChanged(ChangeEvent e) {
		dialog.updateRowLabels();
	}

}
