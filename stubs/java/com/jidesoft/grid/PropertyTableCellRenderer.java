/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

/** Renders the name column of a property table, with the tree in its margin. */
public class PropertyTableCellRenderer extends TreeTableCellRenderer {
    public PropertyTableCellRenderer() {
    }

    protected MarginExpandablePanel createMarginExpandablePanel(CategorizedTable table) {
        return new MarginExpandablePanel(table);
    }

    protected TreeExpandablePanel createTreeExpandablePanel(TreeTable treeTable) {
        return createMarginExpandablePanel(treeTable);
    }
}