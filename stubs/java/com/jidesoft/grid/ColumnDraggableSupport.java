/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

/** A table model that says which columns the user may drag. */
public interface ColumnDraggableSupport {
    boolean isColumnDraggable(int columnIndex);
}
