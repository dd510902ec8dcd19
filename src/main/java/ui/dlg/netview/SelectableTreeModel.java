/*
 * Tree-table model whose rows are SelectableRow objects over Selectable nodes, with five fixed
 * columns: name, cell-pin count, flat-pin count, driver flag and route status. Column count, names
 * and classes come from the ColumnModel filled in the constructor, and every row gets the host
 * panel.
 */
package ui.dlg.netview;

import java.util.List;

import ui.data.Selectable;
import ui.utils.table.ColumnDefinition;
import ui.utils.table.ColumnModel;
import ui.utils.jide.table.HTreeTableModel;

class SelectableTreeModel extends HTreeTableModel {

    public SelectableTreeModel(NetTreeTablePanel host, List nodes) {
        super(nodes);
        this.host = host;
        initColumns();
    }

    /**
     * Columns are added in index order; SelectableRow.getRowValueAt uses the same indices 0 to 4,
     * so the two must change together.
     */
    private void initColumns() {
        this.columns = new ColumnModel();
        this.columns.addColumn(new ColumnDefinition(COL_NAME, String.class, "Name"));
        this.columns.addColumn(new ColumnDefinition(COL_CELL_PINS, Integer.class, "Cell Pins"));
        this.columns.addColumn(new ColumnDefinition(COL_FLAT_PINS, Integer.class, "Flat Pins"));
        this.columns.addColumn(new ColumnDefinition(COL_DRIVER, Boolean.class, "Driver"));
        this.columns.addColumn(new ColumnDefinition(COL_ROUTE_STATUS, String.class, "Route Status"));
    }

    @Override
    public int getColumnCount() {
        return this.columns.getColumnCount();
    }

    @Override
    public String getColumnName(int col) {
        return this.columns.getColumnName(col);
    }

    @Override
    public Class getColumnClass(int col) {
        return this.columns.getColumnClass(col);
    }

    /**
     * Each node object must be a Selectable; anything else fails the cast.
     */
    public SelectableRow createRow(Object obj) {
        return new SelectableRow(this.host, (Selectable) obj, this);
    }

    private ColumnModel columns;
    private static final int COL_NAME = 0;
    private static final int COL_CELL_PINS = 1;
    private static final int COL_FLAT_PINS = 2;
    private static final int COL_DRIVER = 3;
    private static final int COL_ROUTE_STATUS = 4;

    final NetTreeTablePanel host;
}
