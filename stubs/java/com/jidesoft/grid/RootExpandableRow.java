/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

/** The invisible root row above the top rows of a tree table model. */
public class RootExpandableRow extends DefaultExpandableRow {
    public RootExpandableRow() {
        _expanded = true;
    }
}
