/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import java.util.List;

import javax.swing.table.TableModel;

/** A table model whose rows form a tree. */
public interface ITreeTableModel extends TableModel {
    Row getRowAt(int rowIndex);

    int getRowIndex(Row row);

    List getRows();

    Object getRoot();

    void expandRow(ExpandableRow row, boolean expanded);
}
