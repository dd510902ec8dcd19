/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import javax.swing.table.TableModel;

/** Gives the style of a cell of a model. */
public interface CellStyleProvider {
    CellStyle getCellStyleAt(TableModel model, int rowIndex, int columnIndex);
}
