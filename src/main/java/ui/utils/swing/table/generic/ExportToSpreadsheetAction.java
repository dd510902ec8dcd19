/*
 * Opens a spreadsheet export dialog for the table of the view's first tree table panel, with the
 * view's parent window as owner. The constructor sets the command, tooltip and icon that a toolbar
 * button built from this action shows.
 */
package ui.utils.swing.table.generic;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.dlg.common.SpreadsheetExportDialog;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;

/**
 * Action to show a file dialog to export table contents to file.
 */
@SuppressWarnings("serial")
class ExportToSpreadsheetAction extends AbstractAction {

    final HGenericTreeTableView treeTableView;

    ExportToSpreadsheetAction(HGenericTreeTableView treeTableView) {
        super();
        this.treeTableView = treeTableView;
        putValue(ACTION_COMMAND_KEY, "Export to Spreadsheet");
        putValue(SHORT_DESCRIPTION, "Export to Spreadsheet");
        putValue(LONG_DESCRIPTION, (HResource) null);
        putValue(SMALL_ICON, HIcon.EXPORT_TO_XLS.getIcon());
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The dialog is built on each click, so it always sees the table the first panel holds at
        // that moment.
        new SpreadsheetExportDialog(this.treeTableView.parentWindow, this.treeTableView.getFirstTreeTablePanel().getTable()).showDialog();
    }
}
