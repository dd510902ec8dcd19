/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

/** A node of a tree table: knows its parent. */
public interface Node {
    Expandable getParent();

    void setParent(Expandable parent);

    int getLevel();

    Node getNextSibling();

    Node getPreviousSibling();
}
