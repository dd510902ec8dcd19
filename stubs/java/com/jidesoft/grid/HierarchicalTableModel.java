/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

/** A table model whose rows may open a child component below them. */
public interface HierarchicalTableModel {
    /** Whether the row has a child component. */
    boolean hasChild(int row);

    /** Whether the row can be expanded to show it. */
    boolean isExpandable(int row);

    /** Whether the column shows the expand icon. */
    boolean isHierarchical(int column);

    /** The value the child component of the row is made from. */
    Object getChildValueAt(int row);
}