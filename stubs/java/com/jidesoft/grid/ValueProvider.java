/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

/** Gives the value of a cell, as a filterable model reads it. */
public interface ValueProvider {
    Object getValueAt(int rowIndex, int columnIndex);
}
