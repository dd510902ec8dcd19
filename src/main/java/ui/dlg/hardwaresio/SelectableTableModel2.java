/*
 * A table model holding SioGtCommon objects in a list, one row each, with a single "Name" column
 * whose cell value is the object itself for renderers to display.
 */
package ui.dlg.hardwaresio;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

import ui.data.Selectable;
import ui.data.labtools.siolink.SioGtCommon;

class SelectableTableModel2 extends AbstractTableModel {

    private static final int COLUMN_NAME = 0;
    private static final int COLUMN_VALUE = 1;

    /**
     * Package-visible so HardwareSioGtTablePanel2.clearTable can empty it directly; rows follow
     * list order.
     */
    ArrayList items = new ArrayList();

    @Override
    public int getRowCount() {
        return items.size();
    }

    @Override
    public String getColumnName(int column) {
        switch (column) {
            case 0:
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
        // Only COLUMN_NAME is exposed; COLUMN_VALUE is never reached through this column count.
        return 1;
    }

    @Override
    public Object getValueAt(int row, int column) {
        // Returns the GT object for column 0 and null for any other column.
        SioGtCommon cmn = (SioGtCommon) items.get(row);

        SioGtCommon rv = null;

        switch (column) {
            case COLUMN_NAME:
                rv = cmn;
                break;
            default:
                break;
        }

        return rv;
    }

    public Selectable getItem(int row) {
        return (Selectable) items.get(row);
    }

    /**
     * Replaces the contents. An empty iterator leaves zero rows, and a non-SioGtCommon element
     * throws ClassCastException, keeping the items copied before it.
     */
    public void setItems(Iterator it) {
        items.clear();

        while (it.hasNext()) {
            items.add((SioGtCommon) it.next());
        }

        // An event built from the model alone tells listeners that every row may have changed.
        fireTableChanged(new TableModelEvent(this));
    }
}
