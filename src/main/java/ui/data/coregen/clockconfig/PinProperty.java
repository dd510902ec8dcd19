/*
 * Defines the eight MIO tree columns with their header captions, and relates each one to a
 * position both in declaration order and in a live TableColumnModel. The static block numbers the
 * constants 0 to 7. findTableColumn and findModelIndex instead locate a column by matching its
 * header text, so they still work after columns are reordered.
 */
package ui.data.coregen.clockconfig;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public enum PinProperty {
    PERIPHERAL("Peripheral"), IO("IO"), SIGNAL("Signal"), IOTYPE("IO Type"), SPEED("Speed"), PULLUP("Pullup"), DIRECTION(
            "Direction"), POLARITY("Polarity");
    private String m_name;
    /**
     * Starts at -1. Enum constants are constructed before the static block runs, so the block sets
     * this for every constant before any caller can read it.
     */
    private int m_columnIndex = -1;

    private PinProperty(String name) {
        m_name = name;
    }

    public String getName() {
        return m_name;
    }

    /**
     * Returns the matched column's model index, or -1 when no header matches.
     */
    public int findModelIndex(TableColumnModel colmodel) {
        TableColumn m = findTableColumn(colmodel);
        int modelIndex;
        if (m != null) {
            modelIndex = m.getModelIndex();
        } else {
            modelIndex = -1;
        }
        return modelIndex;
    }

    public TableColumn findTableColumn(TableColumnModel colmodel) {
        // columns in view order
        Enumeration<TableColumn> e = colmodel.getColumns();
        // Walks the columns in view order and returns the first whose header is a String equal to
        // this caption. A column whose header text differs is never matched.
        while (e.hasMoreElements()) {
            TableColumn col = e.nextElement();
            Object header = col.getHeaderValue();
            if (header instanceof String && header.toString().equals(getName())) {
                return col;
            }
        }
        return null;
    }

    private static final List ALL_COLS;
    static {
        // Indexes follow declaration order: PERIPHERAL 0, SIGNAL 2, POLARITY 7.
        List cols = new ArrayList();
        int columnIndex = 0;
        for (PinProperty col : PinProperty.values()) {
            cols.add(col);
            col.m_columnIndex = columnIndex++;
        }
        ALL_COLS = cols;
    }

    public int getColumnIndex() {
        return m_columnIndex;
    }

    /**
     * Once the class is initialized every constant has an index, so this returns true for all
     * eight.
     */
    public boolean isValid() {
        return getColumnIndex() != -1;
    }

    public static List getColumns() {
        return ALL_COLS;
    }
}
