/*
 * Tree-table row for one IP choice, either an existing block or a new core summary. Column 1 shows
 * the VLNV given at construction. The connections map, interface name to bus interface, is filled
 * by TreeTableCell.buildFromSelection and read by BoardConnectTask.
 */
package ui.views.blockdesign;

import java.util.HashMap;

import ui.data.Selectable;
import ui.data.model.Block;

public class SelectableRow extends TreeRow {

    final RsbInterfaceTreeView controller;

    String interfaceName;
    Selectable selectable;
    /**
     * getConnections hands out this map itself, not a copy.
     */
    private HashMap connections = new HashMap();

    public SelectableRow(RsbInterfaceTreeView controller, Selectable selectable, String boardInterface) {
        super(controller);
        this.controller = controller;
        this.selectable = selectable;
        this.interfaceName = boardInterface;
    }

    public void addConnection(String key, String value) {
        // A repeated key replaces the earlier bus interface for that interface.
        connections.put(key, value);
    }

    public HashMap getConnections() {
        return connections;
    }

    @Override
    public Object getRowValueAt(int iCol) {
        if (iCol == 1) {
            return interfaceName;
        }
        // Column 0 returns the row itself, so the column-0 renderer receives the whole row.
        return this;
    }

    @Override
    public Selectable getSelectable() {
        return selectable;
    }

    @Override
    public String getName(boolean displayCount) {
        // Blocks show their full hierarchical name; other selectables show getName.
        if (selectable instanceof Block) {
            return ((Block) selectable).getFullName();
        }

        return selectable.getName();
    }
}
