/*
 * A table model holding a list of GT groups, with one Name column whose cell value is the group
 * object itself. setGroups replaces the whole list from an iterator and tells listeners that
 * everything changed.
 */
package ui.dlg.hardwaresio;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

import ui.data.Selectable;
import ui.data.labtools.siolink.LabtoolScan;

class SioGtGroupTableModel extends AbstractTableModel {

    private static final int COLUMN_NAME = 0;
    /**
     * Returned as the column count, so the model reports exactly one column.
     */
    private static final int COLUMN_EXTRA = 1;
    ArrayList groups = new ArrayList();

    @Override
    public int getRowCount() {
        return groups.size();
    }

    @Override
    public String getColumnName(int column) {
        switch (column) {
            case COLUMN_NAME:
                return "Name";
            default:
                return " ";
        }
    }

    @Override
    public Class getColumnClass(int column) {
        switch (column) {
            default:
                return String.class;
        }
    }

    @Override
    public int getColumnCount() {
        return COLUMN_EXTRA;
    }

    /**
     * Column 0 returns the group in that row, and any other column returns null. A row outside the
     * list throws from ArrayList.get.
     */
    @Override
    public Object getValueAt(int row, int column) {
        LabtoolScan group = (LabtoolScan) groups.get(row);
        LabtoolScan obj = null;
        switch (column) {
            case COLUMN_NAME:
                obj = group;
                break;
        }
        return obj;
    }

    public Selectable getGroupAt(int row) {
        return (Selectable) groups.get(row);
    }

    /**
     * Clears the list first, so an empty iterator leaves an empty table. Each element is cast to
     * LabtoolScan; a wrong type throws ClassCastException partway through, and the list keeps the
     * items read so far.
     */
    public void setGroups(Iterator it) {
        groups.clear();
        while (it.hasNext()) {
            groups.add((LabtoolScan) it.next());
        }
        fireTableChanged(new TableModelEvent(this));
    }
}
