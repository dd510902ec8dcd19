/*
 * Table model whose columns are the PinProperty constants in declaration order. Every column
 * reports String as its class, and an out-of-range column has an empty name.
 */
package ui.data.coregen.clockconfig;

import java.util.List;

import ui.utils.jide.table.HTreeTableModel;

/**
 * Tree table model whose columns are the pin properties.
 */
@SuppressWarnings("serial")
class PinColumnTreeModel extends HTreeTableModel {

    public PinColumnTreeModel(List aList) {
        super(aList);
    }

    public static List getColumns() {
        List cols = PinProperty.getColumns();
        return cols;
    }

    @Override
    public int getColumnCount() {
        return PinProperty.getColumns().size();
    }

    @Override
    public String getColumnName(int column) {
        // For example, column 3 gives "IO Type", while -1 or 8 gives "".
        return (column >= 0 && column < PinProperty.getColumns().size() ? true : false) ? ((PinProperty) PinProperty
                .getColumns().get(column)).getName() : "";
    }

    @Override
    public Class getColumnClass(int column) {
        // Every column reports String, even those whose cell values are row objects.
        return String.class;
    }
}
