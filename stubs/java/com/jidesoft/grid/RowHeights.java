/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

/** The heights of the rows of a table whose rows differ in height. */
public class RowHeights {
    private int[] _heights;

    public RowHeights(int[] heights) {
        _heights = heights == null ? new int[0] : heights;
    }

    public int[] getRowHeights() {
        return _heights;
    }

    public void setRowHeights(int[] heights) {
        _heights = heights == null ? new int[0] : heights;
    }

    public int getRowHeight(int row) {
        return row >= 0 && row < _heights.length ? _heights[row] : -1;
    }
}
