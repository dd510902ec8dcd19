/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import java.awt.event.MouseEvent;

import javax.swing.JTable;

/** An editor-renderer that reacts while the mouse is over its cell. */
public interface CellRolloverSupport {
    boolean isRollover(JTable table, MouseEvent e, int row, int column);
}