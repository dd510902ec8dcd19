package ui.utils.jide.table;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Point;

/**
 * This interface defines the methods that a table
 * needs to implement to support drag and drop.
 */
public interface CursorAwareTable
{
    /**
     * Besides the drag hooks, this mirrors JTable methods so drag code can query cells, cursor and
     * selection.
     */
    public Point getDragStartPoint();

    public void setDragStartPoint(Point pt);

    public Point getCellUnderCursor();

    public void setDragEndPoint(Point dragDropEndPoint);

    public boolean isCellEditable(int row, int column);

    public Color getForeground();

    int rowAtPoint(Point curMousePoint);

    int columnAtPoint(Point loc);

    Cursor getCursor();

    void setCursor(Cursor cursor);

    boolean isRowSelected(int rowIndex);
}
