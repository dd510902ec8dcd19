package ui.views.designanalysis;

import ui.data.Selectable;
import ui.utils.jide.table.HTreeTableModel;

class NamedTreeRow extends DesignAnalysisTreeRow {
    private String name;

    /** Ctor */
    public NamedTreeRow(HTreeTableModel rowModel, Selectable owner, String name, DesignAnalysisContext analysisData) {
        super(rowModel, owner, analysisData);
        this.name = name;
    }

    /** get the name */
    public String getName(boolean displayName) {
        // The displayName flag is ignored; a null name is shown as an empty string.
        return ((name==null) ? "" : name);
    }

    /** get the value at a given column index */
    public Object getRowValueAt(int column) {
        // Column 0 yields the row itself so the tree renderer can draw the name and icon; other
        // columns are empty.
        if (column == 0) {
            return this;
        } else {
            return convertCellValue(column, "");
        }
    }

    /** get the column value from this row */
    public Object getColumnValue(int columnIndex) {
        return "";
    }
}
