/*
 * Holds two maps passed in by the caller and stored as given, plus helpers for drawing them. inset
 * shrinks a region's rectangle, and formatRow builds one row's label. A row's value is found by
 * position, so each region's list must follow the key order of rows.
 */
package ui.data.device;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * The clock distribution table a device view overlays on its clock regions: for each clock region
 * the list of its values, one per row, and the rows with whether each is shown.
 */
public class PropertyTable {

	private final HashMap clockValues;

	private final LinkedHashMap rows;

	public PropertyTable(HashMap clockValues, LinkedHashMap rows) {
		this.clockValues = clockValues;
		this.rows = rows;
	}

	/**
	 * Clock region to the ArrayList of its values, in row order.
	 */
	public HashMap getClockValues() {
		return clockValues;
	}

	/**
	 * Row name to Boolean, whether the row is shown, in row order.
	 */
	public LinkedHashMap getRows() {
		return rows;
	}

	/**
	 * The rectangle shrunk by dx on the left and right and by dy on the top and bottom.
	 */
	public Rectangle inset(Rectangle r, int dx, int dy) {
		// For example, (10,10,100,50) with dx 4 and dy 2 gives (14,12,92,46). Insets larger than
		// half the size give a negative width or height.
		return new Rectangle(r.x + dx, r.y + dy, r.width - 2 * dx, r.height - 2 * dy);
	}

	/**
	 * One shown row as "name: value", the value taken at the row's place among all rows.
	 */
	public String formatRow(String row, ArrayList values, ArrayList selectedRows) {
		// The keys are copied on every call to find the row's position. A row not in the table
		// gives -1.
		int index = new ArrayList(rows.keySet()).indexOf(row);
		// For example, rows A, B, C with values [1,2] give "B: 2" but "C: ", because index 2 is
		// past the end of the list.
		Object value = (index >= 0 && index < values.size()) ? values.get(index) : "";
		return row + ": " + value;
	}
}
