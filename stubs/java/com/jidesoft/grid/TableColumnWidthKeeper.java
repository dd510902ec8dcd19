/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import javax.swing.JTable;

/** Saves the column widths of a table and restores them after its columns are made again. */
public interface TableColumnWidthKeeper {
    Object saveTableColumnWidth(JTable table);

    void restoreTableColumnWidth(JTable table, Object saved);
}