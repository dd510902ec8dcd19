/*
 * Table model that lists clock regions, one per row, with each region's name, row index, column
 * index and the comma-separated ids of the I/O banks it offers for the owner's device. The owning
 * panel's floorplan supplies the device info, and the bank list is rebuilt on every getValueAt
 * call rather than cached. setRows replaces the whole row list and fires a full table-changed
 * event so that views rebuild.
 */
package ui.dlg.devicetables;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

import ui.data.Selectable;
import ui.data.device.ClockRegion;
import ui.data.device.IoBank;

class IoBankRowModel extends AbstractTableModel  {
    private static final int COL_NAME = 0;
    private static final int COL_ROW = 1;
    private static final int COL_COLUMN = 2;
    private static final int COL_IO_BANKS = 3;
    /**
     * Derived from the last column index, so a column added after COL_IO_BANKS needs this constant
     * changed as well.
     */
    private static final int COLUMN_COUNT = COL_IO_BANKS + 1;

    ArrayList rows = new ArrayList();
    final ClockRegionTablePanel owner;

    public IoBankRowModel(ClockRegionTablePanel owner) {
        this.owner = owner;
    }

    public int getRowCount() {
        return rows.size();
    }

    public String getColumnName(int col) {
        switch (col) {
        case COL_NAME:
            return "Name";
        case COL_ROW:
            return "Row";
        case COL_COLUMN:
            return "Column";
        case COL_IO_BANKS:
            return "I/O Banks";
        }
        return " ";
    }

    public Class getColumnClass(int col) {
        switch (col) {
            case COL_ROW:
            case COL_COLUMN:
                // Row and column indices are reported as Integer so the table treats them as
                // numbers; every other column is text.
                return Integer.class;
            default:
                return String.class;
        }
    }

    public int getColumnCount() {
        return COLUMN_COUNT;
    }

    public Object getValueAt(int row, int col) {

        // setRows casts each element to ClockRegion as it stores it, so this cast holds; a row
        // outside 0..size-1 throws IndexOutOfBoundsException.
        ClockRegion r = (ClockRegion) rows.get(row);
        Object value = null;

        switch (col) {

            case COL_NAME:
                value = r.getName();
                break;

            case COL_ROW:
                value = r.getRowIdx();
                break;

            case COL_COLUMN:
                value = r.getColumnIdx();
                break;

            case COL_IO_BANKS:
                ArrayList b = r.getAvailableItems(owner.floorplan.getDeviceInfo());
                // The initial capacity allows two characters per bank and grows as needed. For
                // banks with ids 3 and 7 the result is "3, 7", and an empty list gives "".
                StringBuilder xs = new StringBuilder(b.size() * 2);
                for (IoBank ioBank : (ArrayList<IoBank>) b) {
                    // The separator goes in only before the second and later ids, so there is
                    // never a leading comma.
                    if (xs.length() > 0)
                        xs.append(", ");
                    xs.append(Integer.toString(ioBank.getId()));
                }
                value = xs.toString();
                break;
        }
        // A column index outside the four known ones falls through and returns null.
        return value;
    }

    public Selectable getObjectAt(int row) {
        return (Selectable) rows.get(row);
    }

    /**
     * Sets all the rows of the table.
     *
     * @param iter The iterator to the rows.
     */
    public void setRows(Iterator iter) {

        // Old rows are dropped before the iterator is drained, so the table shows only the new
        // set; a non-ClockRegion element throws partway, leaving the rows filled up to that point
        // and no event fired.
        rows.clear();
        while (iter.hasNext()) {
            ClockRegion r = (ClockRegion) iter.next();
            rows.add(r);
        }
        // A TableModelEvent built from the model alone means all rows may have changed, so
        // listeners redraw everything.
        fireTableChanged(new TableModelEvent(this));
    }

}
