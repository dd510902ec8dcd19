/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.table.JTableHeader;

/** Paints the filter button at the right of each header cell of an auto filter header. */
public class FilterableTableHeaderCellDecorator implements TableHeaderCellDecorator {
    static final int WIDTH = 12;
    private boolean _showVerticalLine = true;

    public boolean isShowVerticalLine() {
        return _showVerticalLine;
    }

    public void setShowVerticalLine(boolean showVerticalLine) {
        _showVerticalLine = showVerticalLine;
    }

    public Insets getInsets(Graphics g, JTableHeader header, int column, Rectangle cellRect) {
        if (!(header instanceof AutoFilterTableHeader) || !((AutoFilterTableHeader) header).isAutoFilterable(column)) {
            return new Insets(0, 0, 0, 0);
        }
        return new Insets(0, 0, 0, WIDTH);
    }

    public void paint(Graphics g, JTableHeader header, int column, Rectangle cellRect) {
        if (!(header instanceof AutoFilterTableHeader) || !((AutoFilterTableHeader) header).isAutoFilterable(column)) {
            return;
        }
        AutoFilterTableHeader h = (AutoFilterTableHeader) header;
        int x = cellRect.x + cellRect.width - WIDTH;
        int y = cellRect.y + cellRect.height / 2 - 2;
        if (_showVerticalLine) {
            g.setColor(Color.LIGHT_GRAY);
            g.drawLine(x, cellRect.y + 2, x, cellRect.y + cellRect.height - 3);
        }
        g.setColor(h.isColumnFiltered(column) ? Color.BLUE : Color.DARK_GRAY);
        g.fillPolygon(new int[] {x + 3, x + 10, x + 6}, new int[] {y, y, y + 4}, 3);
    }
}