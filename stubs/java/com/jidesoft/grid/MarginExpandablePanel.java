/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import javax.swing.JTable;

/** The expandable panel of a table that shows its tree in a margin (a property table). */
public class MarginExpandablePanel extends TreeExpandablePanel {
    public MarginExpandablePanel(JTable table) {
        super(table);
    }
}