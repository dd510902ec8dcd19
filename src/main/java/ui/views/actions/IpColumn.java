/*
 * Lists the columns of the IP table with their display names. A static block puts them in a shared
 * list in declaration order and gives each its position in that list.
 */
package ui.views.actions;

import java.util.ArrayList;
import java.util.List;

public enum IpColumn {

    NAME("Name"),

    VERSION("Version"),

    AXI("AXI4"),

    STATUS("Status"),

    LICENSE("License"),

    VENDOR("Vendor"),

    VLNV("VLNV"),

    REPOSITORY("External Repository");


    private String m_name;

    /**
     * Stays -1 while the constants are being built, because the static block runs only after all
     * of them exist.
     */
    private int m_columnIndex = -1;

    private static final List ALL_COLS = new ArrayList();

    static {
        int index = 0;
        // Indices follow declaration order, so NAME gets 0 and REPOSITORY gets 7.
        for (IpColumn column : IpColumn.values()) {
            ALL_COLS.add(column);
            column.m_columnIndex = index++;
        }
    }

    IpColumn(String name) {
        this.m_name = name;
    }

    public String getName() {
        return m_name;
    }

    public int getColumnIndex() {
        return m_columnIndex;
    }

    public boolean isValid() {
        return getColumnIndex() != -1;
    }

    /**
     * Returns the shared list itself, so callers see the same instance each time.
     */
    public static List getColumns() {
        return ALL_COLS;
    }

}
