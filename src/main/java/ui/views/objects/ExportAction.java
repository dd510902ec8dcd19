/*
 * Action that opens a spreadsheet export dialog on whichever property table of the owning view is
 * showing, the flat table pane or the tree pane. Its enabled state is set once, at construction,
 * from whether that table has any rows.
 */
package ui.views.objects;

import com.jidesoft.grid.SortableTable;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.dlg.common.SpreadsheetExportDialog;
import ui.resource.PaResourceKeysTtoZ;
import ui.resource.utils.HResourceUtils;

class ExportAction extends AbstractAction {
    final PropertiesView owner;

    ExportAction(PropertiesView owner) {
        super();
        this.owner = owner;

        putValue(NAME, "Export to Spreadsheet...");
        putValue(SHORT_DESCRIPTION, "Export");

        String mnes = "Export to Spreadsheet";

        putValue(LONG_DESCRIPTION, HResourceUtils.getDescription(PaResourceKeysTtoZ.TclObjectView_EXPORT_TO_SPREADSHEET));

        // The flat table wins when it is showing; otherwise the tree panel is taken, and the
        // assertion expects it to be showing.
        PropertyTablePanel panel = owner.tablePane.isShowing() ? owner.tablePane : owner.treePane;
        assert panel.isShowing();
        setEnabled(panel.getTable().getRowCount() > 0);
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        PropertyTablePanel panel = owner.tablePane.isShowing() ? owner.tablePane : owner.treePane;
        assert panel.isShowing();
        // The table is tagged with an output-format client property before the dialog opens on it.
        // The dialog takes a SortableTable, so the cast fails for any other table type.
        panel.getTable().putClientProperty("ExcelOutputFormat:", "2007");

        new SpreadsheetExportDialog(owner, (SortableTable) panel.getTable()).showDialog();
    }
}
