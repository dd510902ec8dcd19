/*
 * Table model with three columns, name, radix and value, over a list of LabtoolItem rows. Reads
 * and writes go straight to the row object; the radix column shows the radix description and is
 * set back through NumberBase.fromDescription. Bulk adds sort the whole list afterwards, while
 * single adds append at the end.
 */
package ui.dlg.ibert;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.table.AbstractTableModel;

import ui.data.labtools.LabtoolItem;
import ui.views.hardware.value.NumberBase;

class EnumTableModel extends AbstractTableModel {

    private static final int COLUMN_NAME = 0;
    private static final int COLUMN_RADIX = 1;
    private static final int COLUMN_VALUE = 2;
    private static final int COLUMN_COUNT = 3;

    /**
     * Package-visible and returned unchanged by getEnums, so callers that change it directly must
     * fire their own change events.
     */
    ArrayList rows = new ArrayList();

    @Override
    public int getColumnCount() {
        return COLUMN_COUNT;
    }

    @Override
    public int getRowCount() {
        return rows.size();
    }

    @Override
    public Object getValueAt(int row, int column) {
        LabtoolItem enumObj = (LabtoolItem) rows.get(row);
        switch (column) {
            case COLUMN_NAME:
                return enumObj.getDisplayName();
            case COLUMN_RADIX:
                return enumObj.getTypedValue().getRadix().getDescription();
            case COLUMN_VALUE:
                return enumObj.getValue();
            default:
                return "";
        }
    }

    @Override
    public String getColumnName(int column) {
        switch (column) {
            case COLUMN_NAME:
                return "Name";
            case COLUMN_RADIX:
                return "Radix";
            case COLUMN_VALUE:
                return "Value";
            default:
                return "";
        }
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        // Every cell, including the name, is editable.
        return true;
    }

    @Override
    public Class getColumnClass(int column) {
        switch (column) {
            case COLUMN_NAME:
            case COLUMN_VALUE:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        LabtoolItem enumObj = (LabtoolItem) rows.get(row);
        switch (column) {
            case COLUMN_NAME:
                enumObj.setName((String) aValue);
                break;
            case COLUMN_RADIX:
                enumObj.setRadix(NumberBase.fromDescription((String) aValue));
                break;
            case COLUMN_VALUE:
                enumObj.setValue((String) aValue);
                break;
        }
        // A column outside the three still fires the update without changing anything.
        fireTableRowsUpdated(row, row);
    }

    public LabtoolItem getEnumAt(int row) {
        // Out-of-range indexes, including -1, give null instead of throwing.
        if (row < 0 || row >= rows.size()) {
            return null;
        }
        return (LabtoolItem) rows.get(row);
    }

    public ArrayList getEnums() {
        return rows;
    }

    public void addEnum(LabtoolItem enumObj, boolean refresh) {
        rows.add(enumObj);
        if (refresh) {
            fireTableDataChanged();
        }
    }

    public void addEnums(Collection enums) {
        for (Iterator i = enums.iterator(); i.hasNext();) {
            LabtoolItem enumObj = (LabtoolItem) i.next();
            addEnum(enumObj, false);
        }
        // Requires the rows to be Comparable; the whole list is re-sorted, not just the new rows,
        // with one change event at the end.
        Collections.sort(rows);
        fireTableDataChanged();
    }

    public void removeEnums(Collection enums) {
        for (Iterator i = enums.iterator(); i.hasNext();) {
            LabtoolItem enumObj = (LabtoolItem) i.next();
            // Removal uses equals and drops only the first match for each item.
            rows.remove(enumObj);
        }
        fireTableDataChanged();
    }

    /**
     * Last in list order, which after addEnum is the newest row but after addEnums is the highest
     * in sort order; null when the list is empty.
     */
    public LabtoolItem getLastEnum() {
        if (!rows.isEmpty()) {
            return (LabtoolItem) rows.get(rows.size() - 1);
        } else {
            return null;
        }
    }
}
