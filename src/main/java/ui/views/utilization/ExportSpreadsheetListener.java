package ui.views.utilization;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.dlg.common.SpreadsheetExportDialog;

/**
 * An action listener used to export the table to a spreadsheet file.
 */
class ExportSpreadsheetListener implements ActionListener {
    final TableContextMenu owner;

    ExportSpreadsheetListener(TableContextMenu owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // The dialog opens over the table's own window and exports the whole table, not just the
        // selection.
        new SpreadsheetExportDialog(owner.table).showDialog();
    }
}
