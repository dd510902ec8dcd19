/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import javax.swing.JSplitPane;

/** Table scroll panes side by side; each table knows its split pane by the client property "TableSplitPane.Parent". */
public class TableSplitPane extends JSplitPane {
    public TableSplitPane() {
        super(JSplitPane.HORIZONTAL_SPLIT);
    }
}