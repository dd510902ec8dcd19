/*
 * Lists the clock tree table's columns with their header texts. A static block gives each constant
 * its declaration position as its column index and keeps all constants in a list in that order.
 * findColumn and getModelIndexIn look a column up in a Swing column model by matching header text,
 * so renaming a header changes what they find.
 */
package ui.data.coregen.clockconfig;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public enum TreeTableColumn {
    COMP("Component"),
    CLKSRC("Clock Source"),
    DIVISOR0("First Divisor"),
    DIVISOR1("Second Divisor"),
    ACT_FREQ("Actual Frequency(MHz)"),
    RANGE("Range(MHz)"),
    CLASS("Class");


    private static final List ALL_COLS;
    static {
        List cols = new ArrayList();
        int colIndex = 0;

        for (TreeTableColumn tableColumn : TreeTableColumn.values()) {
            cols.add(tableColumn);
            tableColumn.m_columnIndex = colIndex++;
        }
        ALL_COLS = cols;
    }

    private int m_columnIndex = -1;
    private String m_name;

    TreeTableColumn(String colName) {
        m_name = colName;
    }

    public String getName() {
        return m_name;
    }
    
    /**
     * Gets a column index within specified model of column with current TreeTableColumn name.
     * @param model column model
     * @return index valid column index or -1
     */
    public int getModelIndexIn(TableColumnModel model){
        TableColumn tableColumn = findColumn(model);
        return tableColumn != null ? tableColumn.getModelIndex() : -1;
    }

    /**
     * Returns the first column whose header value is a String equal to this constant's name, or
     * null if none matches; for example, CLKSRC matches the header "Clock Source" but never a
     * header value that is not a String.
     */
    public TableColumn findColumn(TableColumnModel model) {
        Enumeration columns = model.getColumns();
        while (columns.hasMoreElements()) {
            final TableColumn headerColumn = (TableColumn)columns.nextElement();
            final Object header = headerColumn.getHeaderValue();
            if (header instanceof String) {
                if (header.toString().equals(getName())) {
                    return headerColumn;
                }
            }

        }

        return null;
    }

    public int getIndex(){
        return m_columnIndex;
    }

    public boolean isValid(){
        return getIndex() != -1;
    }

    public static List getColumns(){
        return ALL_COLS;
    }

}
