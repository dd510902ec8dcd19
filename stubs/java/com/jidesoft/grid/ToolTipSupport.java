/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

/** A table model that gives the tooltip of a column header. */
public interface ToolTipSupport {
    String getToolTipText(int columnIndex);
}
