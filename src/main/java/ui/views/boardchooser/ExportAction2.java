/*
 * Action behind the board table's context-menu item; each invocation opens a new spreadsheet
 * export dialog for that table.
 */
package ui.views.boardchooser;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.dlg.common.SpreadsheetExportDialog;

class ExportAction2 extends AbstractAction {

    final BoardTable table;

    ExportAction2(BoardTable table) {
        this.table = table;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        new SpreadsheetExportDialog(table).showDialog();
    }
}
