/*
 * Walks a Polyline as a PathIterator: a move to the origin, then one line to each stored point in
 * absolute coordinates, each optionally mapped through the given AffineTransform.
 */
package ui.utils.swing.layout2;

import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;

class PolylineIterator implements PathIterator {

	int index;
	final int count;
	final AffineTransform transform;
	final Polyline polyline;

	PolylineIterator(Polyline polyline, AffineTransform at) {
		this.polyline = polyline;
		this.transform = at;
		// Index -1 is the move to the origin and 0 to count - 1 are the points, so a polyline with
		// 2 points yields 3 segments.
		this.index = -1;
		// The count is read once here, so points added to the polyline afterwards are not walked.
		this.count = this.polyline.pointCount;
	}

	@Override
	public boolean isDone() {
		return index >= count;
	}

	@Override
	public void next() {
		index++;
	}

	@Override
	public int currentSegment(float[] coords) {
		int type;
		if (index == -1) {
			coords[0] = polyline.originX;
			coords[1] = polyline.originY;
			type = PathIterator.SEG_MOVETO;
		}
		else {
			coords[0] = polyline.originX + polyline.points[index*2];
			coords[1] = polyline.originY + polyline.points[index*2+1];
			type = PathIterator.SEG_LINETO;
		}
		
		if (transform != null) {
			transform.transform(coords, 0, coords, 0, 1);
		}
		
		return type;
	}

	@Override
	public int currentSegment(double[] coords) {
		int type;
		if (index == -1) {
			coords[0] = polyline.originX;
			coords[1] = polyline.originY;
			type = PathIterator.SEG_MOVETO;
			
		} else {
			coords[0] = polyline.originX + polyline.points[index*2];
			coords[1] = polyline.originY + polyline.points[index*2+1];
			type = PathIterator.SEG_LINETO;
		}

		if (transform != null) {
			transform.transform(coords, 0, coords, 0, 1);
		}

		return type;
	}

	@Override
	public int getWindingRule() {
		return PathIterator.WIND_NON_ZERO;
	}
}
