package ui.views.designanalysis;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

/**
 * Table for the design analysis panel that picks a cell renderer from the panel's column classes
 * on each call, so it follows the model column behind any reordered view column.
 */
class DesignAnalysisJideTable extends ExtendedTable {
    final DesignAnalysisTablePanel panel;

    DesignAnalysisJideTable(DesignAnalysisTablePanel panel, TableModel model, HResource resource) {
        super(model, resource);
        this.panel = panel;
    }

    @Override
    public TableCellRenderer getCellRenderer(int row, int column) {
        // Converts the view column to its model index, since columnClasses is indexed by model
        // column.
        int modelColumn = getColumnModel().getColumn(column).getModelIndex();
        Class colClass = panel.columnClasses[modelColumn];
        TableCellRenderer rend = null;
        // Model column 0 holds the row object and gets its icon; other columns use the numeric
        // renderer unless their class is String, and a null class also counts as numeric. A new
        // renderer is built on every call.
        if (modelColumn == 0) {
            rend = new SelectableIconRenderer(panel, panel);
        } else {
            if (colClass != String.class)
                rend = new NumericCellRenderer(panel, panel);
            else rend = new IconCellRenderer(panel);

        }
        return rend;
    }

    @Override
    public TableCellEditor getCellEditor(int row, int column) {
        // The column index given here is the view column.
        return super.createTableColumnCellEditor(column);
    }

}
