/*
 * A sortable table that picks a renderer and editor per cell from the value behind it: report
 * cells with non-zero values get a hyperlink editor, other report cells a selectable renderer, and
 * non-report values the icon renderer.
 */
package ui.views.tablepopup;

import com.jidesoft.grid.TableModelWrapperUtils;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

class ClockUtilTable extends ExtendedTable {
    final ClockUtilPanel panel;

    ClockUtilTable(ClockUtilPanel panel, TableModel model, HResource resource) {
        super(model, resource);
        this.panel = panel;
    }

    /**
     * Converts the view position to a model row, then through any wrapping sort model to the row
     * of panel.tableModel, so the value tested is the one actually displayed.
     */
    @Override
    public TableCellRenderer getCellRenderer(int row, int column) {
        int modelIndex = this.getColumnModel().getColumn(column).getModelIndex();
        int modelRow = this.convertRowIndexToModel(row);
        int actualRow = TableModelWrapperUtils.getActualRowAt(this.getModel(), modelRow, panel.tableModel);
        Object value = panel.tableModel.getValueAt(actualRow, modelIndex);
        if (value instanceof ReportCell) {
            return ((ReportCell)value).hasNonZeroValues() ? new HyperlinkCellEditor(panel) : new SelectableCellRenderer(panel, panel);
        } else {
            return new IconCellRenderer(panel);
        }
    }

    @Override
    public TableCellEditor getCellEditor(int row, int column) {
        int modelIndex = this.getColumnModel().getColumn(column).getModelIndex();
        int modelRow = this.convertRowIndexToModel(row);
        int actualRow = TableModelWrapperUtils.getActualRowAt(this.getModel(), modelRow, panel.tableModel);
        Object value = panel.tableModel.getValueAt(actualRow, modelIndex);
        // Only report cells with non-zero values are edited through the hyperlink editor; every
        // other cell uses the column's default editor.
        return !(value instanceof ReportCell) || !((ReportCell)value).hasNonZeroValues() ? super.createTableColumnCellEditor(column) : new HyperlinkCellEditor(panel);
    }
}
