/*
 * Enumerates the six timing table columns in display order, each with a header name. A static
 * block gives each constant its ordinal as its column index. Other classes map a table column
 * number to a constant through getColumns, and findColumn locates a constant's live TableColumn by
 * matching header text against the constant's name.
 */
package ui.data.coregen.clockconfig;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public enum TimingColumn {

    NAME (""),
    CS0 ("CS0 (ns)"),
    CS1 ("CS1 (ns)"),
    CS0_C ("CS0 Cycles"),
    CS1_C ("CS1 Cycles"),
    DESC ("Description");

    private static final List ALL_COLS;
    private String m_name;
    /**
     * Holds -1 only until the static block runs, so once the class is initialised isValid is true
     * for every constant.
     */
    private int m_columnIndex = -1;

    static {
        List columns = new ArrayList();
        int colIndex = 0;
        for (TimingColumn column: values()) {
            columns.add(column);
            column.m_columnIndex = colIndex++;
        }
        ALL_COLS = columns;
    }

    TimingColumn(String name) {
        m_name = name;
    }

    public String getName() {
        return m_name;
    }

    /**
     * Renaming a constant changes what findColumn matches, because matching goes by header text.
     */
    public void setName(String name) {
        m_name = name;
    }

    public TableColumn findColumn(TableColumnModel columnModel) {
        // traverse the columns of the table column model
        // and attempt to match by name.
        Enumeration columns = columnModel.getColumns();
        while (columns.hasMoreElements()) {
            TableColumn column = (TableColumn) columns.nextElement();
            Object value = column.getHeaderValue();
            if (value instanceof String) {
                String name = value.toString();
                // Headers that are not strings are skipped and the first equal header wins. When
                // nothing matches, the method returns null, which getModelIndex turns into -1.
                if (name.equals(getName())) {
                    return column;
                }
            }
        }
        return null;
    }

    public int getModelIndex(TableColumnModel columnModel) {
        TableColumn column = findColumn(columnModel);
        return (column != null) ? column.getModelIndex() : -1;
    }

    public int getColumnIndex() {
        return m_columnIndex;
    }

    public boolean isValid() {
        return getColumnIndex() != -1;
    }

    public static List getColumns() {
        return ALL_COLS;
    }
}
