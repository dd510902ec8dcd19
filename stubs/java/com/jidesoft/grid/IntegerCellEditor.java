/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

/** Edits an integer cell. */
public class IntegerCellEditor extends NumberCellEditor {
    public IntegerCellEditor() {
        super(Integer.class);
    }
}