/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import javax.swing.JSplitPane;

/** Table scroll panes side by side; each table knows its split pane by the client property "TableSplitPane.Parent". */
public class TableSplitPane extends JSplitPane {
    /**
     * Built on JSplitPane, so this stub holds at most two panes, unlike the library's table split
     * pane, which holds any number of table scroll panes.
     */
    public TableSplitPane() {
        super(JSplitPane.HORIZONTAL_SPLIT);
    }

    /** The table scroll panes in the split pane. */
    public TableScrollPane[] getTableScrollPanes() {
        java.util.List<TableScrollPane> list = new java.util.ArrayList<>();
        for (java.awt.Component c : getComponents()) {
            if (c instanceof TableScrollPane) {
                list.add((TableScrollPane) c);
            }
        }
        return list.toArray(new TableScrollPane[0]);
    }
}
