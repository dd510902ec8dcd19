/*
 * Orders Line2D objects by start x, then by end x, and ignores y; both arguments must be Line2D
 * instances.
 */
package ui.utils.swing.layout2;

import java.awt.geom.Line2D;
import java.util.Comparator;

class Line2DComparator implements Comparator {
	
	public int compareLines(Line2D linea, Line2D lineb) {
		// Example: start x 3 against 5 gives a negative result without looking at end x.
		int val = Double.compare(linea.getX1(), lineb.getX1());
		return (val == 0) ? Double.compare(linea.getX2(), lineb.getX2()) : val;
	}

	@Override
	public int compare(Object lineao, Object linebo) {
		Line2D linea = (Line2D)lineao;
		Line2D lineb = (Line2D)linebo;
		
		return compareLines(linea, lineb);
	}
}
