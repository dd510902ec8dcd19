/*
 * Supplies a JIDE span table whose rows are the nodes in the list held by NeighborRouteState. The
 * constructor gives that list a fresh empty value, and setItems refills it. Renderers that share
 * the same owner read the same list. Rows show an icon, name, base tile and, when delay display
 * was on at construction, a delay read from the owner's solders. Pin-node rows merge into one cell
 * spanning every column.
 */
package ui.views.routing.netgap.neighborroute;

import com.jidesoft.grid.AbstractSpanTableModel;
import com.jidesoft.grid.CellSpan;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.event.TableModelEvent;

import ui.data.Selectable;
import ui.data.device.nodes.Node2;
import ui.icon.HIcon;

class NeighborRouteTableModel extends AbstractSpanTableModel {

    private static final int COL_ICON = 0;
    private static final int COL_NAME = 1;
    private static final int COL_BASE_TILE = 2;
    private static final int COL_DELAY = 3;

    final NeighborRouteState owner;
    private final int columnCount;

    NeighborRouteTableModel(NeighborRouteState owner) {
        super();
        this.owner = owner;
        // The count is fixed here, so changing showDelay later has no effect on this model. For
        // example, with showDelay false there are 3 columns and the delay column is never
        // requested.
        this.columnCount = owner.showDelay ? 4 : 3;

        // The list lives on the owner, not the model, so replacing it here also affects anything
        // else that reads owner.nodes.
        owner.nodes = new ArrayList<Node2>();
    }

    public int getRowCount() {
        return owner.nodes.size();
    }

    public String getColumnName(int column) {
        switch (column) {
            case COL_ICON:
                return "Icon";
            case COL_NAME:
                return "Name";
            case COL_BASE_TILE:
                return "Base Tile";
            case COL_DELAY:
                return "Delay (ps)";
            default:
                // Any column beyond the four known ones gets a blank header.
                return " ";
        }
    }

    @Override
    public Class getColumnClass(int column) {
        switch (column) {
            case COL_ICON:
                return Icon.class;
            case COL_DELAY:
                return Integer.class;
            default:
                return String.class;
        }
    }

    public int getColumnCount() {
        return columnCount;
    }

    public Object getValueAt(int row, int column) {
        // With no nodes there are no rows, so this only returns null if a caller asks anyway.
        if (owner.nodes.isEmpty()) {
            return null;
        }
        Node2 node = owner.nodes.get(row);
        switch (column) {

            case COL_ICON:
                if (node.isPinNode()) {
                    return HIcon.NET_GAP.getSmallIcon();
                }
                return null;

            case COL_NAME:
                return node.getName();

            case COL_BASE_TILE:
                return node.getTileName();
            case COL_DELAY:
                // Expects owner.solders to give a value with a delay for every listed node.
                return owner.solders.get(node).getDelay();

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
        if (!owner.nodes.isEmpty() && owner.nodes.get(row).isPinNode()) {
            // The span starts at column 0, is one row tall and is as wide as the table. With 4
            // columns, row 2 becomes a single cell covering columns 0 to 3.
            return new CellSpan(row, 0, 1, getColumnCount());
        }
        return null;
    }

    public Selectable getSelectableAt(int row) {
        if (!owner.nodes.isEmpty()) {
            return owner.nodes.get(row);
        }
        return null;
    }

    public void setItems(Iterator<Node2> iterator) {
        this.owner.nodes.clear();
        while (iterator.hasNext()) {
            Node2 selectable = iterator.next();
            this.owner.nodes.add(selectable);
        }
        // An event built from only the source tells listeners that all rows may have changed, so
        // the table rereads every row and its count.
        this.fireTableChanged(new TableModelEvent(this));
    }
}
