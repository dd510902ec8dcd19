/*
 * Span-capable table model for NodeTable that keeps no data of its own. It reads rows from
 * owner.nodes and the net and conflict columns from owner.conflictResults. Its constructor creates
 * both lists on the owner, so it must be built before anything reads them. setRows refills the
 * nodes and triggers a conflict check. Pin nodes span the whole row.
 */
package ui.dlg.devicetables;

import com.jidesoft.grid.AbstractSpanTableModel;
import com.jidesoft.grid.CellSpan;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.event.TableModelEvent;

import ui.data.Selectable;
import ui.data.device.nodes.Node2;
import ui.utils.collection.couples.Pair;

class NodeTableModel extends AbstractSpanTableModel {
    private static final int COL_NAME = 0;
    private static final int COL_BASE_TILE = 1;
    private static final int COL_NET = 2;
    private static final int COL_NET_CONFLICTS = 3;
    /**
     * Base count of four columns; getColumnCount may report fewer.
     */
    private int COLUMN_COUNT = COL_NET_CONFLICTS + 1;

    final NodeTable owner;

    NodeTableModel(NodeTable table) {
        owner = table;
        // The owner's shared lists are created here, not in NodeTable.
        owner.nodes = new ArrayList();
        owner.conflictResults = new ArrayList();
    }

    public int getRowCount() {
        return owner.nodes.size();
    }

    public String getColumnName(int col) {

        switch (col) {
            case COL_NAME:
                return "Name";
            case COL_BASE_TILE:
                return "Base Tile";
            case COL_NET:
                return "Net";
            case COL_NET_CONFLICTS:
                return "Net Conflicts";
        }
        return " ";
    }

    public Class getColumnClass(int col) {

        switch (col) {
            case COL_NET_CONFLICTS:
                return Boolean.class;
        }
        return String.class;
    }

    public int getColumnCount() {
        // without a routing API the net columns are hidden
        if (owner.floorplan.getRouteApi() == null)
            return COLUMN_COUNT - 2;
        // With conflicts disabled the last two columns are dropped as well: 4 becomes 2, leaving
        // Name and Base Tile.
        if (!owner.netConflictsEnabled)
            return COLUMN_COUNT - 2;

        return COLUMN_COUNT;
    }

    public Object getValueAt(int row, int col) {

        // An empty node list yields null for every cell instead of indexing.
        if (owner.nodes.isEmpty())
            return null;

        Node2 node = (Node2) owner.nodes.get(row);
        Object value = null;

        switch (col) {

            case COL_NAME:
                value = node.getName();
                break;

            case COL_BASE_TILE:
                value = node.getTileName();
                break;

            case COL_NET:
                // While a check is in progress, the column shows a placeholder instead of stale
                // results.
                if (owner.worker != null)
                    value = "Updating...";
                else
                    value = (owner.conflictResults == null || owner.conflictResults.isEmpty() || row >= owner.conflictResults.size()) ? null : ((Pair) owner.conflictResults.get(row)).getObj1();
                break;

            case COL_NET_CONFLICTS:
                if (owner.worker != null)
                    value = "Updating...";
                else
                    value = (owner.conflictResults == null || owner.conflictResults.isEmpty() || row >= owner.conflictResults.size()) ? null : (Boolean) ((Pair) owner.conflictResults.get(row)).getObj2();
                break;
        }
        return value;
    }

    public boolean isCellSpanOn() {
        return true;
    }

    public CellSpan getCellSpanAt(int row, int column) {

        Node2 node = (Node2) owner.nodes.get(row);
        // A pin node spans from column 0 across every visible column, 4 or 2; returning null means
        // no span for other nodes.
        if (node.isPinNode())
            return new CellSpan(row, 0, 1, getColumnCount());

        return null;
    }

    public Selectable getObjectAt(int row) {
        return (Selectable) owner.nodes.get(row);
    }

    public void clearTable() {
        // An event fires only when rows were actually removed.
        if (owner.nodes.size() > 0) {
            owner.nodes.clear();
            fireTableDataChanged();
        }
    }

    /**
     * Sets all the rows of the table.
     *
     * @param iter The iterator to the nodes.
     */
    public void setRows(Iterator iter) {

        owner.nodes.clear();
        while (iter.hasNext()) {
            Node2 node = (Node2) iter.next();
            owner.nodes.add(node);
        }

        // The check starts before the change event, so when a worker is launched the redraw
        // already shows "Updating...".
        owner.startConflictCheck();
        fireTableChanged(new TableModelEvent(this));
    }
}
