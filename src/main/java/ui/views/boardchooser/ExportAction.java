/*
 * Action that opens a SpreadsheetExportDialog for the part table it was built with, each time it
 * fires.
 */
package ui.views.boardchooser;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.dlg.common.SpreadsheetExportDialog;

class ExportAction extends AbstractAction {

	final PartTable table;

	ExportAction(PartTable table) {
		this.table = table;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		SpreadsheetExportDialog dlg = new SpreadsheetExportDialog(table);
		dlg.showDialog();
	}
}
