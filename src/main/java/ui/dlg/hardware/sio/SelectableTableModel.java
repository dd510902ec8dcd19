/*
 * Backs a one-column Swing table whose rows are LinkState objects. replaceItems swaps the whole
 * row list and fires one change event, after which getRowCount, getValueAt and getItemAt all read
 * from the same items list in the order the iterator gave.
 */
package ui.dlg.hardware.sio;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

import ui.data.Selectable;
import ui.data.labtools.siolink.LinkState;

class SelectableTableModel extends AbstractTableModel
{
    private static final int NAME_COLUMN = 0;
    private static final int UNUSED_COLUMN = 1;
    ArrayList items = new ArrayList();

    @Override
    public int getRowCount()
    {
        return items.size();
    }

    @Override
    public String getColumnName(int column)
    {
        switch (column) {
            case NAME_COLUMN:
                return "Name";

            default:
                return " ";
        }
    }

    @Override
    public Class getColumnClass(int column)
    {
        switch (column) {
            default:
                return String.class;
        }
    }

    @Override
    public int getColumnCount()
    {
        return 1;
    }

    @Override
    public Object getValueAt(final int row, final int column)
    {
        // Column 0 returns the LinkState object itself, leaving its display to the table's
        // renderer; any other column yields null.
        LinkState item = (LinkState) items.get(row);
        LinkState value = null;

        switch (column) {
            case NAME_COLUMN:
                value = item;
                break;

            case UNUSED_COLUMN:
                break;
        }

        return value;
    }

    public Selectable getItemAt(final int rowIndex)
    {
        return (Selectable) items.get(rowIndex);
    }

    public void replaceItems(final Iterator iter)
    {
        items.clear();
        while (iter.hasNext()) {
            // A non-LinkState element throws ClassCastException here, leaving the list holding
            // only the elements copied so far and firing no change event.
            items.add((LinkState) iter.next());
        }

        // A TableModelEvent built from the source alone tells listeners that all row data may have
        // changed.
        fireTableChanged(new TableModelEvent(this));
    }
}
