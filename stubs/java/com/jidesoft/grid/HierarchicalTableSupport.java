/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

/** A table that draws tree lines beside its rows. */
public interface HierarchicalTableSupport {
    int getHorizontalLegPosition(int rowHeight);
}