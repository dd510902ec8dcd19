/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

/** A block of cells shown as one: first row and column, and how many of each. */
public class CellSpan {
    private int _row;
    private int _column;
    private int _rowSpan;
    private int _columnSpan;

    public CellSpan() {
        this(0, 0, 1, 1);
    }

    public CellSpan(int row, int column, int rowSpan, int columnSpan) {
        _row = row;
        _column = column;
        _rowSpan = rowSpan;
        _columnSpan = columnSpan;
    }

    public CellSpan(CellSpan span) {
        this(span.getRow(), span.getColumn(), span.getRowSpan(), span.getColumnSpan());
    }

    public int getRow() {
        return _row;
    }

    public void setRow(int row) {
        _row = row;
    }

    public int getColumn() {
        return _column;
    }

    public void setColumn(int column) {
        _column = column;
    }

    public int getRowSpan() {
        return _rowSpan;
    }

    public void setRowSpan(int rowSpan) {
        _rowSpan = rowSpan;
    }

    public int getColumnSpan() {
        return _columnSpan;
    }

    public void setColumnSpan(int columnSpan) {
        _columnSpan = columnSpan;
    }

    public boolean contains(int row, int column) {
        return row >= _row && row < _row + _rowSpan && column >= _column && column < _column + _columnSpan;
    }

    public String toString() {
        return "[" + _row + "," + _column + " " + _rowSpan + "x" + _columnSpan + "]";
    }
}
