/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

/** A table model that names each column with an identifier. */
public interface ColumnIdentifierTableModel {
    Object getColumnIdentifier(int columnIndex);
}
