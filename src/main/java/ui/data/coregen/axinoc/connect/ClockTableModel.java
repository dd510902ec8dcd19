/*
 * Supplies the clock grid, with connection names on one axis and bus-interface names on the other;
 * the owning panel's transposed flag decides which axis is which. setData rebuilds the column
 * list, the column definitions and one ButtonGroup of radio buttons per row, then fires structure
 * and data events. getValueAt and setValueAt turn a cell back into a (connection, bus interface)
 * pair and query or update the panel's data store. Column 0 holds the read-only row label, and the
 * row count comes from the panel's vectors rather than from this model's lists.
 */
package ui.data.coregen.axinoc.connect;

import com.jidesoft.comparator.AlphanumComparator;
import com.jidesoft.grid.AbstractMultiTableModel;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

import ui.utils.table.ColumnDefinition;
import ui.utils.table.ColumnModel;

class ClockTableModel extends AbstractMultiTableModel {
    private final int initialIndex = 0;
    private ColumnModel columnDefs;
    /**
     * rowNames holds the label of each row, and groups holds one ButtonGroup per row. Each group
     * has one radio button per data column.
     */
    private ArrayList rowNames = new ArrayList();
    private Vector groups = new Vector();
    /**
     * These are the names of the data columns. Table column c (c >= 1) reads m_columns.get(c - 1).
     */
    private ArrayList m_columns = new ArrayList();
    final ClockTablePanel owner;

    public ClockTableModel(ClockTablePanel owner) {
        this.owner = owner;
        buildColumns();
    }

    /**
     * Returns the button at enumeration position "column" in the row's group, or null when the row
     * or column is out of range. For example, column 2 runs the loop for idx 0, 1 and 2 and
     * returns the third button added to the group.
     */
    public JRadioButton getRadioButton(int row, int column) {
        if (row < rowNames.size()) {
            ButtonGroup group = (ButtonGroup) (groups.get(row));

            if (column < group.getButtonCount()) {
                Enumeration elements = group.getElements();
                JRadioButton button = null;
                int idx = 0;
                while (elements.hasMoreElements() && idx <= column) {
                    button = (JRadioButton) elements.nextElement();
                    idx++;
                }
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }

    /**
     * Nothing is fired when the model is already empty. The groups list is left as is until the
     * next setData replaces it.
     */
    public void clearTable() {
        if (rowNames.size() > 0) {
            rowNames.clear();
            m_columns.clear();
            fireTableDataChanged();
        }
    }

    public void setData(Vector rowObjects, Vector columnNames) {
        // All three lists are emptied first, so repeated calls rebuild rather than append.
        groups.clear();
        rowNames.clear();
        m_columns.clear();

        // Untransposed: the columns are the bus-interface names, sorted alphanumerically so that
        // "bus2" comes before "bus10". The rows are the connections, in input order.
        if (!owner.transposed) {
            m_columns.addAll(columnNames);
            m_columns.sort(new AlphanumComparator(false));

            // buildColumns must run after m_columns is filled. The structure event must fire
            // before the data event so that the view recreates its columns first.
            buildColumns();
            fireTableStructureChanged();

            int colsize = m_columns.size();

            for (Iterator iterator = rowObjects.iterator(); iterator.hasNext(); ) {
                ConnectionConfig parm = (ConnectionConfig) iterator.next();
                rowNames.add(parm.getName());

                ButtonGroup group = new ButtonGroup();
                for (int i = 0; i < colsize; i++) {
                    group.add(new JRadioButton());
                }
                groups.add(group);
            }

        } else {
            // Transposed: the columns are the connection names in input order, and the rows are
            // the bus-interface names.
            for (Iterator iterator = rowObjects.iterator(); iterator.hasNext(); ) {
                ConnectionConfig parm = (ConnectionConfig) iterator.next();
                m_columns.add(parm.getName());
            }
            buildColumns();
            fireTableStructureChanged();

            int colsize = m_columns.size();

            for (Iterator iterator = columnNames.iterator(); iterator.hasNext(); ) {
                String busName = (String) iterator.next();
                rowNames.add(busName);

                ButtonGroup group = new ButtonGroup();
                for (int i = 0; i < colsize; i++) {
                    group.add(new JRadioButton());
                }
                groups.add(group);
            }
            // The row names are sorted after the groups are built. This is harmless because every
            // group has the same colsize buttons.
            rowNames.sort(new AlphanumComparator(false));
        }

        fireTableDataChanged();
    }

    /**
     * Column 0 is a String column with an empty header, and then there is one Boolean column per
     * m_columns entry. For example, m_columns [a, b] gives ids 0, 1 and 2.
     */
    private void buildColumns() {
        columnDefs = new ColumnModel();

        int index = 0;
        columnDefs.addColumn(new ColumnDefinition(index++, String.class, ""));

        for (Iterator iterator = m_columns.iterator(); iterator.hasNext(); ) {
            String id = (String) iterator.next();
            columnDefs.addColumn(new ColumnDefinition(index++, Boolean.class, id));
        }
    }

    public int[] getDefaultHiddenColumns() {
        return new int[0];
    }

    @Override
    public int getRowCount() {
        // The count follows the panel's vectors, so it can be nonzero while rowNames is still
        // empty. getValueAt guards that case.
        if (owner.rowObjects == null)
            return 0;

        if (!owner.transposed)
            return owner.rowObjects.size();
        else
            return owner.columnNames.size();
    }

    @Override
    public int getColumnCount() {
        return columnDefs.getColumnCount();
    }

    @Override
    public String getColumnName(int column) {
        return columnDefs.getColumnName(column);
    }

    @Override
    public Class getColumnClass(int col) {
        return columnDefs.getColumnClass(col);
    }

    public int toModelColumn(int viewColumn) {
        return columnDefs.getColumnId(viewColumn);
    }

    public int toViewColumn(int modelColumn) {
        return columnDefs.findColumnIndex(modelColumn);
    }

    @Override
    public Object getValueAt(int row, int column) {
        // This returns null between clearTable and the next setData, when getRowCount may still
        // report rows.
        if (rowNames.size() == 0)
            return null;

        String rowName = (String) rowNames.get(row);

        switch (column) {
            case 0:
                return rowName;

            default:
                // The data store is always queried as (connection, bus interface). For example,
                // when transposed, row "busA" in column "conn1" calls isPortSelected("conn1",
                // "busA").
                if (!owner.transposed) {
                    String colsName = (String) m_columns.get(column - 1);
                    return owner.dataStore.isPortSelected(rowName, colsName);
                } else {
                    String colsName = (String) m_columns.get(column - 1);
                    return owner.dataStore.isPortSelected(colsName, rowName);
                }
        }
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        switch (column) {
            case 0:
                return false;
            default:
                return true;
        }
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        switch (column) {
            case 0:
                return;

            default:
                String rowName = (String) rowNames.get(row);
                String colsName = (String) m_columns.get(column - 1);

                if (!owner.transposed) {
                    owner.dataStore.selectPort(rowName, colsName);
                } else {
                    owner.dataStore.selectPort(colsName, rowName);
                }
                break;
        }
    }

    // the first column is the header column, all others are regular columns
    public int getColumnType(int col) {
        if (col < 1) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * All columns report table index 0.
     */
    public int getTableIndex(int col) {
        return 0;
    }
}
