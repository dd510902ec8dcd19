/*
 * Chooses renderers and editors per column. View column 0 gets the name renderer. Other columns
 * are mapped through the view and wrapper indexes to a model column whose class picks the
 * component. Double columns, which ReportTableModel builds from DOUBLE value types, get
 * ReportLinkEditor as both renderer and editor.
 */
package ui.views.report;

import com.jidesoft.grid.NumberCellRenderer;
import com.jidesoft.grid.TableModelWrapperUtils;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.dlg.common.selectablepanel.CheckboxCellRenderer;
import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.swing.renderer.NameColumnRenderer;

/**
 * ExtendedTable subclass that picks the cell renderer and editor of each
 * column based on the column's data class.
 *
 */
class ReportTable extends ExtendedTable {

    final ReportTablePanel reportPanel;

    public ReportTable(ReportTablePanel panel, HResource resource) {
        super(resource);

        this.reportPanel = panel;
    }

    public TableCellRenderer createTableColumnCellRenderer(int colInd) {

        // This check uses the view index before any conversion; the model keeps column 0 from
        // being dragged, so the name column stays first.
        if (colInd == 0)
            return new ReportNameRenderer(reportPanel,
                    reportPanel);

        int modelCol = TableModelWrapperUtils.getActualColumnAt(reportPanel.table.getModel(),
                reportPanel.table.convertColumnIndexToModel(colInd));
        Class columnClass = reportPanel.table.getModel().getColumnClass(modelCol);
        if (columnClass == String.class) {
            return new NameColumnRenderer(reportPanel);
        } else if (columnClass == Double.class) {
            return new ReportLinkEditor(reportPanel);
        } else if (columnClass == Integer.class) {
            return new NumberCellRenderer();
        } else if (columnClass == Boolean.class) {
            return new CheckboxCellRenderer(reportPanel);
        } else {
            // Any class other than the four above, Object included, falls back to the icon
            // renderer.
            return new IconCellRenderer(reportPanel);
        }
    }

    public TableCellEditor getCellEditor(int row, int col) {

        int modelCol = TableModelWrapperUtils.getActualColumnAt(reportPanel.table.getModel(),
                reportPanel.table.convertColumnIndexToModel(col));

        Class columnClass = reportPanel.table.getModel().getColumnClass(modelCol);
        if (columnClass == Double.class) {
            // A new editor is made on every call, so no editor state survives from one edit to the
            // next.
            return new ReportLinkEditor(reportPanel);
        } else {
            return super.createTableColumnCellEditor(col);
        }
    }
}
