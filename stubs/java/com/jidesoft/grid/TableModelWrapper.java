/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import javax.swing.table.TableModel;

/** A table model shown through another model. */
public interface TableModelWrapper extends TableModel {
    TableModel getActualModel();
}
