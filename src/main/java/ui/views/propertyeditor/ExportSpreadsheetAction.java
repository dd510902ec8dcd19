/*
 * Action that exports the editor table to a spreadsheet. It wraps the table in an
 * ExportTableModel, places that model in a new SortableTable and hands the table to
 * SpreadsheetExportDialog.
 */
package ui.views.propertyeditor;

import com.jidesoft.grid.SortableTable;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.dlg.common.SpreadsheetExportDialog;
import ui.resource.RdiResource;
import ui.resource.utils.HResourceUtils;

public class ExportSpreadsheetAction extends AbstractAction {

    final PropertyEditorPanel editor;

    public ExportSpreadsheetAction(PropertyEditorPanel editor) {
        super();
        this.editor = editor;
        putValue(Action.NAME, "Export to Spreadsheet...");
        putValue(SHORT_DESCRIPTION, "Export");
        putValue(LONG_DESCRIPTION, HResourceUtils.getDescription(RdiResource.PropertyEditor_EXPORT_TO_SPREADSHEET));

        // Enabled only if the editor table has at least one row when the action is built.
        setEnabled(editor.table.getRowCount() > 0);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Create new SortableTable with ExportTableModel as model
        SortableTable table = new SortableTable(new ExportTableModel(this));
        // The output-format client property is set on the export table before the dialog receives
        // it; key and value are used exactly as written.
        table.putClientProperty("ExcelOutputFormat:", "2007");

        // Call SpreadsheetExportDialog
        SpreadsheetExportDialog dlg = new SpreadsheetExportDialog(editor, table);
        // The wrapper model reads the editor table on each call, so the dialog sees the table's
        // state at the time it reads it.
        dlg.showDialog();
    }
}
