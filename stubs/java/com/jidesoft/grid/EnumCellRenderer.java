/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

/** Renders an enum constant by its text. */
public class EnumCellRenderer extends ContextSensitiveCellRenderer {
    public EnumCellRenderer() {
    }
}