/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

/** A table model whose column headers wrap onto several lines. */
public interface HeaderLineWrapModel {
    /** The most lines the header of the column takes. */
    int getMaximumRows(int columnIndex);
}
