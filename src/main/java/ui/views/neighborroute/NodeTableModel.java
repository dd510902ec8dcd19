/*
 * Presents the owner's node list as a three-column span table, reading each cell straight from the
 * Node2 at that row. The constructor replaces the owner's list, so it must run before anything
 * reads owner.nodes. setItems is the only way rows are refilled, and it mutates that same list
 * object, so the owner and the renderers see the new rows without being handed a new list. After a
 * refill, the full-table event makes views ask again for row count, values and spans.
 */
package ui.views.neighborroute;

import com.jidesoft.grid.AbstractSpanTableModel;
import com.jidesoft.grid.CellSpan;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.event.TableModelEvent;

import ui.data.Selectable;
import ui.data.device.nodes.Node2;

/**
 * Table over the owner's node list: name, status and base tile. Pin-node rows span the whole row.
 */
class NodeTableModel extends AbstractSpanTableModel {

    private static final int COL_NAME = 0;
    private static final int COL_STATUS = 1;
    private static final int COL_BASE_TILE = 2;
    /**
     * COLUMN_COUNT is the last index plus one, 3 here; any index past it falls to the default
     * cases below.
     */
    private static final int COLUMN_COUNT = COL_BASE_TILE + 1;

    final NodeTable owner;

    NodeTableModel(NodeTable owner) {
        this.owner = owner;
        // The model and the renderers share the owner's node list from here on.
        owner.nodes = new ArrayList();
    }

    public int getRowCount() {
        return owner.nodes.size();
    }

    public String getColumnName(int column) {
        switch (column) {
            case COL_NAME:
                return "Name";
            case COL_STATUS:
                return "Status";
            case COL_BASE_TILE:
                return "Base Tile";
            default:
                return " ";
        }
    }

    public int getColumnCount() {
        return COLUMN_COUNT;
    }

    public Object getValueAt(int row, int column) {
        // An empty list yields null for every cell rather than an index error.
        if (owner.nodes.isEmpty()) {
            return null;
        }
        // The row is taken to be below getRowCount; only the empty case is guarded.
        Node2 node = (Node2) owner.nodes.get(row);
        switch (column) {
            case COL_NAME:
                return node.getName();
            case COL_STATUS:
                return node.getTieText();
            case COL_BASE_TILE:
                return node.getTileName();
            default:
                return null;
        }
    }

    @Override
    public boolean isCellSpanOn() {
        return true;
    }

    @Override
    public CellSpan getCellSpanAt(int row, int column) {
        // A pin-node row gets one span from column 0 across all 3 columns, so row 4 yields
        // CellSpan(4, 0, 1, 3); any other row returns null and keeps its separate cells.
        if (!owner.nodes.isEmpty() && ((Node2) owner.nodes.get(row)).isPinNode()) {
            return new CellSpan(row, 0, 1, getColumnCount());
        }
        return null;
    }

    public Selectable getSelectableAt(int row) {
        if (!owner.nodes.isEmpty()) {
            // Each element is cast to Selectable, so every node placed in the list must also be
            // one.
            return (Selectable) owner.nodes.get(row);
        }
        return null;
    }

    /**
     * Clears and refills the shared list in place, then fires a full-table change so views reload
     * rows and spans.
     */
    public void setItems(Iterator iterator) {
        // Refilling in place rather than assigning a new list keeps the object the owner and
        // renderers already hold.
        owner.nodes.clear();
        while (iterator.hasNext()) {
            owner.nodes.add((Node2) iterator.next());
        }
        fireTableChanged(new TableModelEvent(this));
    }
}
