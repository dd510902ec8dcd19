/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

/** An expandable row without cells of its own. */
public class DefaultExpandableRow extends AbstractExpandableRow {
    public Object getValueAt(int column) {
        return null;
    }
}
