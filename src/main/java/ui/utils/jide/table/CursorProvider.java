package ui.utils.jide.table;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Provides cursors for points within a component.
 */
public interface CursorProvider {

	/**
	 * Returns the cursor for the argument point.
	 * 
	 * @param p the point
	 * @param rect bounding rectangle of the mouse event area.
	 */
	public Cursor getCursorForPoint(Point p, Rectangle rect, boolean marginsOdd);
}
