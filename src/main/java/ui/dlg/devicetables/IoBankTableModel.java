/*
 * Table model that lists I/O banks with their name and pin count, and serves IoBankTable through
 * the IoBankModel interface. setObjects goes to setRows, and both setRows and clear replace the
 * row contents and then fire a full table-changed event. getSiteAt and getObjectAt both index the
 * same list, one typed as IoBank and one as Selectable.
 */
package ui.dlg.devicetables;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

import ui.data.Selectable;
import ui.data.device.IoBank;

class IoBankTableModel extends AbstractTableModel implements IoBankModel {
    private static final int COL_NAME = 0;
    /**
     * The Sites column shows the result of countAllPins for each bank.
     */
    private static final int COL_SITES = 1;
    /**
     * Two columns, Name and Sites.
     */
    private static final int COLUMN_COUNT = COL_SITES + 1;

    private ArrayList rows = new ArrayList();

    public IoBankTableModel() {
    }

    public void setObjects(Iterator objs) {
        setRows(objs);
    }

    public void clear() {
        // Fires a change event so that listeners see the empty table.
        rows.clear();
        fireTableChanged(new TableModelEvent(this));
    }

    public IoBank getSiteAt(int row) {
        // Works because setRows casts every stored element to IoBank; an index out of range
        // throws.
        return (IoBank) getObjectAt(row);
    }

    public int getRowCount() {
        return rows.size();
    }

    public String getColumnName(int col) {
        switch (col) {
            case COL_NAME:
                return "Name";
            case COL_SITES:
                return "Sites";
        }
        return " ";
    }

    public Class getColumnClass(int col) {
        switch (col) {
            case COL_SITES:
                // Sites is reported as Integer so it is treated as a number; Name and any unknown
                // index are String.
                return Integer.class;
        }
        return String.class;
    }

    public int getColumnCount() {
        return COLUMN_COUNT;
    }

    public Object getValueAt(int row, int col) {

        // A row outside 0..size-1 throws IndexOutOfBoundsException.
        IoBank site = (IoBank) rows.get(row);
        Object value = null;

        switch (col) {

            case COL_NAME:
                value = site.getName();
                break;

            case COL_SITES:
                // The pin count is reported under the Integer column class declared for this
                // column.
                value = site.countAllPins();
                break;
        }
        // An unknown column index leaves value at null.
        return value;
    }

    public Selectable getObjectAt(int row) {
        return (Selectable) rows.get(row);
    }

    /**
     * Sets all the rows of the table.
     *
     * @param iter The iterator to the I/O banks.
     */
    public void setRows(Iterator iter) {

        // The list is emptied before reading, so an element that is not an IoBank throws midway
        // and leaves a partial list with no event fired.
        rows.clear();
        while (iter.hasNext()) {
            IoBank site = (IoBank) iter.next();
            rows.add(site);
        }
        // A full-table event, so any sorting wrapper and the view refresh every row.
        fireTableChanged(new TableModelEvent(this));
    }

}
