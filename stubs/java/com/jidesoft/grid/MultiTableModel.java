/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import javax.swing.table.TableModel;

/** A table model whose columns go to several tables: header, regular and footer columns. */
public interface MultiTableModel extends ContextSensitiveTableModel {
    int REGULAR_COLUMN = 0;
    int HEADER_COLUMN = 1;
    int FOOTER_COLUMN = 2;

    /** REGULAR_COLUMN, HEADER_COLUMN or FOOTER_COLUMN. */
    int getColumnType(int column);

    /** The table a row goes to; 0 for all. */
    int getTableIndex(int rowIndex);
}