/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.table.JTableHeader;

/** Paints something more in a header cell (a filter button ...), in the room its insets take. */
public interface TableHeaderCellDecorator {
    Insets getInsets(Graphics g, JTableHeader header, int column, Rectangle cellRect);

    void paint(Graphics g, JTableHeader header, int column, Rectangle cellRect);
}