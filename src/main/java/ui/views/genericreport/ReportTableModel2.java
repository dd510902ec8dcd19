/*
 * Read-only Swing table model over a list of row lists, where the value at (row, column) is
 * element column of list row. The row count is fixed at construction from the list's size. Column
 * count, names and classes come from a ColumnModel that must be set through setColumns before the
 * table asks for them. The constructor also registers a natural-order String comparator under the
 * natural order context.
 */
package ui.views.genericreport;

import com.jidesoft.comparator.ObjectComparatorManager;
import com.jidesoft.grid.CellStyle;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import ui.utils.Strings;
import ui.utils.table.ColumnModel;

public class ReportTableModel2 extends AbstractTableModel {
    private int rowCount;
    private ColumnModel columns;
    private ArrayList rows;
    private CellStyle[] cellStyles = null;

    public ReportTableModel2(ArrayList arrayList) {
        // Later changes to the list's length are not reflected in getRowCount.
        rowCount = arrayList.size();
        rows = arrayList;

        ObjectComparatorManager.registerComparator(String.class, Strings.getNaturalComparator(), NaturalOrderProvider.naturalOrderContext);
    }

    @Override
    public int getRowCount() {
        return rowCount;
    }

    public CellStyle[] getCellStyles() {
        return cellStyles;
    }

    public void setColumns(ColumnModel columnModel) {
        columns = columnModel;
    }

    @Override
    public int getColumnCount() {
        return columns.getColumnCount();
    }

    @Override
    public String getColumnName(int column) {
        return columns.getColumnName(column);
    }

    @Override
    public Class getColumnClass(int column) {
        return columns.getColumnClass(column);
    }

    @Override
    public Object getValueAt(int row, int column) {
        ArrayList rowElements = (ArrayList)rows.get(row);
        return rowElements.get(column);
    }
}
