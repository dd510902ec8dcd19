/*
 * Tree-table model for the dual clock table, with a fixed set of five columns and a choice lookup
 * that the combo-box cell editor uses.
 */
package ui.data.coregen.dualclock;

import ui.utils.jide.table.HTreeTableModel;
import ui.utils.table.ColumnDefinition;
import ui.utils.table.ColumnModel;

public class DualTreeModel extends HTreeTableModel {
    private ColumnModel columns;
    final DualClockPanel panel;

    public DualTreeModel(DualClockPanel panel) {
        super();
        this.panel = panel;
        initColumns();
    }

    private void initColumns() {
        this.columns = new ColumnModel();

        // Column indices here must match the cases in DualRow.getRowValueAt and setValueAt: 0
        // name, 1 enable flag, 2 refclk source, 3 RX recovered clock output, 4 location.
        columns.addColumn(new ColumnDefinition(0, String.class, "Dual"));
        columns.addColumn(new ColumnDefinition(1, Boolean.class, "Enable"));
        columns.addColumn(new ColumnDefinition(2, String.class, "REFCLK Source"));
        columns.addColumn(new ColumnDefinition(3, String.class, "RXRECCLKOUT buffer"));
        columns.addColumn(new ColumnDefinition(4, String.class, "Location Details"));
    }

    @Override
    public int getColumnCount() {
        return columns.getColumnCount();
    }

    @Override
    public String getColumnName(int index) {
        return columns.getColumnName(index);
    }

    @Override
    public Class getColumnClass(int index) {
        return columns.getColumnClass(index);
    }

    /**
     * Casts the row to DualRow and delegates to it, so every row in this model must be a DualRow.
     */
    public Object[] getChoices(int row, int col) {
        return ((DualRow)getRowAt(row)).getChoices(col);
    }
}
