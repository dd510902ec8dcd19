/*
 * Holds the label rectangles of one paint pass.
 */
package ui.views.fed.paint;

import java.util.ArrayList;

/**
 * State gathered while one view is painted: the rectangles of the labels drawn so far, so later
 * labels can be moved clear of them.
 */
public class PaintContext
{
	private final ArrayList labelRects = new ArrayList();

	/**
	 * The label rectangles of the current paint, in the order they were drawn.
	 */
	public ArrayList getLabelRects()
	{
		// The list itself is returned, so rectangles added by callers are seen by later labels in
		// the same paint.
		return labelRects;
	}
}
