/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import javax.swing.event.ChangeEvent;

/** An edit of one cell starting or stopping: the view row and column come with it. */
public class CellChangeEvent extends ChangeEvent {
    private final int _row;
    private final int _column;

    public CellChangeEvent(Object source, int row, int column) {
        super(source);
        _row = row;
        _column = column;
    }

    public int getRow() {
        return _row;
    }

    public int getColumn() {
        return _column;
    }
}