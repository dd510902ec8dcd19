/*
 * Table model that lists pip junctions with their name and the name of the node returned by
 * getPipInfo. Rows can be refilled in place from an iterator or replaced by a copy of a list. Both
 * paths fire a full table-changed event.
 */
package ui.dlg.devicetables;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

import ui.data.Selectable;
import ui.data.device.PipJunction;
import ui.data.device.nodes.Node2;

class PipJunctionTableModel extends AbstractTableModel {

    private static final int COL_NAME = 0;
    private static final int COL_NODE = 1;


    private static final int COLUMN_COUNT = COL_NODE + 1;

    ArrayList rows = new ArrayList();

    public int getRowCount() {
        return rows.size();
    }

    public String getColumnName(int col) {
        switch (col) {
            case COL_NAME:
                return "Name";

            case COL_NODE:
                return "Node";
        }
        return " ";
    }

    public Class getColumnClass(int col) {
        // Both columns hold text, so every index reports String.
        return String.class;

    }

    public int getColumnCount() {
        return COLUMN_COUNT;
    }

    public Object getValueAt(int row, int col) {

        PipJunction junction = (PipJunction) rows.get(row);
        // Typed String because both columns produce names.
        String value = null;

        switch (col) {

            case COL_NAME:
                value = junction.getName();
                break;

            case COL_NODE:

                Node2 node = junction.getPipInfo();
                // A junction without a node shows an empty cell, not null.
                value = node == null ? "" : node.getName();
                break;
        }
        return value;
    }

    public Selectable getObjectAt(int row) {
        return (Selectable) rows.get(row);
    }

    public void replaceRows(ArrayList rows) {

        // The argument is copied into a new list, so later edits to the caller's list do not reach
        // the table.
        this.rows = new ArrayList(rows);
        fireTableChanged(new TableModelEvent(this));
    }

    public void setRows(Iterator iter) {
        // Refilled in place: whatever list the field currently refers to is emptied and reused.
        rows.clear();
        while (iter.hasNext()) {
            PipJunction pipJ = (PipJunction) iter.next();
            rows.add(pipJ);
        }

        fireTableChanged(new TableModelEvent(this));
    }

}
