/*
 * Tree-table model that takes its column count and its column names from the TimingColumn
 * declaration order. Every column reports String as its class, and the supplied row list goes to
 * the superclass.
 */
package ui.data.coregen.clockconfig;

import java.util.List;

import ui.utils.jide.table.HTreeTableModel;

class ColumnTreeTableModel extends HTreeTableModel {

    public ColumnTreeTableModel(List l) {
        super(l);
    }

    public static List getColumns() {
        return TimingColumn.getColumns();
    }

    @Override
    public int getColumnCount() {
        return TimingColumn.getColumns().size();
    }

    @Override
    public String getColumnName(int col) {
        // An index outside the range, including a negative one, gives an empty name and does not
        // throw.
        boolean valid = (col >= 0) && (col < TimingColumn.getColumns().size());
        return valid ? ((TimingColumn) TimingColumn.getColumns().get(col)).getName(): "";
    }

    @Override
    public Class getColumnClass(int col) {
        return String.class;
    }
}
