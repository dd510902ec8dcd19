/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

/** A tree table model that expands and collapses all its rows. */
public interface IExpandableTreeTableModel extends ITreeTableModel {
    void expandAll();

    void collapseAll();
}
