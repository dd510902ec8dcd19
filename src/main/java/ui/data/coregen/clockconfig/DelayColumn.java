package ui.data.coregen.clockconfig;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * This enum is used to represent columns in the delay tree table.
 */
public enum DelayColumn {
    PINGRP("Pin Group"),
    LENGTH("Length (mm)"),
    PKG_LENGTH("Package Delay (ps)"),
    PROP_DELAY("Propagation Delay (ps/inch)"),
    DQS2CLK_DELAY("DQS to CLK Delay (ns)"),
    BOARD_DELAY("Board Delay (ns)");

    private static final List ALL_COLS;

    static {
        int i = 0;
        List templist = new ArrayList();

        for (DelayColumn col : DelayColumn.values()) {
            templist.add(col);
            col.m_columnIndex = i++;
        }

        ALL_COLS = templist;
    }

    private int m_columnIndex = -1;

    private String m_name;

    private DelayColumn(String name) {
        m_name = name;
    }

    /**
     * Gets the name of this column. This name will be displayed in the column
     * header.
     * 
     * @return the name of this column
     */
    public String getName() {
        return m_name;
    }

    // convenience method to find table column by model index using COLUMN enum
    public int getModelIndex(TableColumnModel columnModel) {
        TableColumn column = findColumn(columnModel);

        return (column != null) ? column.getModelIndex() : -1;
    }

    // convenience method to find table column by name
    public TableColumn findColumn(TableColumnModel columnModel) {
        for (Enumeration e = columnModel.getColumns(); e.hasMoreElements(); ) {
            TableColumn column = (TableColumn)e.nextElement();
            Object columnValue = column.getHeaderValue();

            if (columnValue instanceof String && columnValue.toString().equals(getName())) {
                return column;
            }
        }

        // didn't find it
        return null;
    }

    public int getColumnIndex() {
        return m_columnIndex;
    }

    public boolean isValid() {
        return getColumnIndex() != -1;
    }

    /**
     * Gets the list of all columns.
     * 
     * @return the list of all columns
     */
    public static List getColumns() {
        return ALL_COLS;
    }
}
