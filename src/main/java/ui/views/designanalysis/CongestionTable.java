/*
 * Table for the congestion panel that picks a renderer and an editor per cell from the panel's
 * column names, column classes and model values. View column indices are turned into model indices
 * before any lookup, so the choice follows a column after it is dragged. Top Cell columns get the
 * module renderer and editor.
 */
package ui.views.designanalysis;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

class CongestionTable extends ExtendedTable {
    final CongestionTablePanel panel;

    CongestionTable(CongestionTablePanel panel, TableModel model, HResource resource) {
        super(model, resource);
        this.panel = panel;
    }

    @Override
    public TableCellRenderer getCellRenderer(int row, int column) {
        //translate to the correct renderer;
        TableColumn tableColumn = this.getColumnModel().getColumn(column);
        int modelIndex = tableColumn.getModelIndex();
        // A null class also differs from String.class, so such a column falls through to the
        // numeric renderer unless an earlier rule matches.
        Class colClass = panel.columnClasses[modelIndex];

        String columnName = panel.tableModel.getColumnName(modelIndex);
        if (columnName.contains(AbstractRowModel.topCellPrefix)) {
            Object value = panel.tableModel.getValueAt(row, modelIndex);
            if (value instanceof ModuleItem) {
                return new ModuleCellEditorRenderer(panel);
            }
        } else {
            columnName = panel.tableModel.getColumnName(modelIndex);
            // Level is tested before model column 0 and before the class test, so a Level column
            // at index 0 still gets the color renderer.
            if (columnName.equals(AbstractRowModel.levelColumn)){
                return new ColorValueRenderer(this.panel, panel, true);
            }
            if (modelIndex == 0) {
                return new SelectableIconRenderer2(this.panel, panel);
            }

            if (colClass != String.class) {
                return new NumericCellRenderer(this.panel, panel);
            }
        }
        return new IconCellRenderer(panel);
    }

    @Override
    public TableCellEditor getCellEditor(int row, int column) {
        TableColumn tableColumn = this.getColumnModel().getColumn(column);
        int modelIndex = tableColumn.getModelIndex();

        String columnName = panel.tableModel.getColumnName(modelIndex);
        if (columnName.contains(AbstractRowModel.topCellPrefix)) {
            return new ModuleCellEditorRenderer(panel);
        }
        // Columns that are not Top Cell columns use the base table's editor.
        return super.createTableColumnCellEditor(column);
    }
}
