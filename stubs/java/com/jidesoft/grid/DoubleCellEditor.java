/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

/** Edits a double cell. */
public class DoubleCellEditor extends NumberCellEditor {
    public DoubleCellEditor() {
        super(Double.class);
    }
}