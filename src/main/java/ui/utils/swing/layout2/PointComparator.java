/*
 * Orders java.awt.Point objects by x, then by y when x is equal; equal points give 0, and
 * non-Point arguments throw ClassCastException.
 */
package ui.utils.swing.layout2;

import java.awt.Point;
import java.util.Comparator;

public class PointComparator implements Comparator {

	@Override
	public int compare(Object pointao, Object pointbo) {
		
		int val = 0;
		
		Point pointa = (Point)pointao;
		Point pointb = (Point)pointbo;
		
		if (pointa.x < pointb.x) {
			val = -1;
		} else if (pointa.x > pointb.x) {
			val = 1;
		} else if (pointa.y < pointb.y) {
			val = -1;
		} else if (pointa.y > pointb.y) {
			val = 1;
		}
		
		return val;
	}
}
