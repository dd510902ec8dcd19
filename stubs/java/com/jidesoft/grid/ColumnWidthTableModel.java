/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

/** A table model that gives the widths of its columns; -1 leaves a width to the table. */
public interface ColumnWidthTableModel {
    default int getMinimumWidth(int columnIndex) {
        return -1;
    }

    default int getPreferredWidth(int columnIndex) {
        return -1;
    }

    default int getMaximumWidth(int columnIndex) {
        return -1;
    }
}
