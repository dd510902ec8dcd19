/*
 * A Shape made of connected integer points stored relative to an origin, so translate only moves
 * the origin. Points come from setPoints, which rebases them on the first point, or one at a time
 * from addPoint, and min and max offsets kept alongside give the bounds. PolylineIterator turns
 * them into a path, and every contains method answers false.
 */
package ui.utils.swing.layout2;

import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import ui.utils.HSystem;

public class Polyline implements Shape, Cloneable {

	int originX;
	int originY;
	
	/**
	 * Offsets from the origin as x, y pairs; only the first pointCount pairs are in use, and
	 * addPoint may leave spare capacity.
	 */
	int[] points;
	int pointCount;
	
	private int minDx;
	private int maxDx;
	private int minDy;
	private int maxDy;
	
	public Polyline() {
	}
	
	public Polyline(int originX, int originY) {
		this.originX = originX;
		this.originY = originY;
		this.pointCount = 0;
	}
	
	public Polyline(int[] pts, int offset) {
		setPoints(pts, offset);
	}
	
	/**
	 * offset is the number of ints to copy, two per point, not a start index. For example, offset
	 * 6 copies three points. At least two ints are required, because the first pair becomes the
	 * origin, which is the polyline's first vertex, and the points are stored relative to it.
	 */
	public final void setPoints(int[] pts, int offset) {
		setPointsOffset(pts, offset, 0, 0, true);
	}
	
	public final void setPointsOffset(int[] pts, int offset, int dx, int dy, boolean baseAtFirstPoint) {
		// The array holds exactly offset ints, so offset must be even; an odd count makes the
		// loops below index past the end.
		this.points = new int[offset];
		this.originX = baseAtFirstPoint ? pts[0] + dx : 0;
		this.originY = baseAtFirstPoint ? pts[1] + dy : 0;

		if (baseAtFirstPoint) {
			// Apply translations to first value
			this.points[0] = pts[0] + dx;
			this.points[1] = pts[1] + dy;
			
			// Store first point
			int fx = this.points[0];
			int fy = this.points[1];

			// Translate all points and make them relative to the first point
			for (int i = 0; i < offset; i+=2) {
				// The loop also covers the first pair, which becomes (0, 0); example: pts {5, 5,
				// 8, 9} with no shift gives origin (5, 5) and points {0, 0, 3, 4}.
				this.points[i] = pts[i] + dx - fx;
				this.points[i+1] = pts[i+1] + dy - fy;
			}
		} else {
			// Add translation to all points
			for (int i = 0; i < offset; i+=2) {
				this.points[i] = pts[i] + dx;
				this.points[i+1] = pts[i+1] + dy;
			}
		}
		
		updateBounds();
	}
	
	private void updateBounds() {
		int len = this.points.length;
		// pointCount follows the array length here, so setPoints leaves no spare capacity.
		this.pointCount = len / 2;
		
		minDx = Integer.MAX_VALUE;
		minDy = Integer.MAX_VALUE;
		maxDx = Integer.MIN_VALUE;
		maxDy = Integer.MIN_VALUE;

		for (int i = 0; i < len; i+=2) {
			maxDx = Math.max(maxDx, this.points[i]);
			maxDy = Math.max(maxDy, this.points[i+1]);
			minDx = Math.min(minDx, this.points[i]);
			minDy = Math.min(minDy, this.points[i+1]);
		}
	}
	
	/**
	 * Stored points are relative, so moving the origin moves the whole polyline at once.
	 */
	public void translate(int dx, int dy) {
		this.originX += dx;
		this.originY += dy;
	}
	
	public void addPoint(int x, int y) {
		if (points == null) {
			points = new int[32];
		}

		// When the array is full its capacity doubles and the old pairs are copied; the first call
		// starts with room for 16 points.
		if (pointCount * 2 >= points.length) {
			int[] tmp = new int[2 * points.length];
			System.arraycopy(points, 0, tmp, 0, points.length);
			points = tmp;
		}

		// New points are stored relative to the current origin, so a point added after translate
		// still lands at the given absolute position.
		x -= this.originX;
		y -= this.originY;

		points[pointCount*2] = x;
		points[pointCount*2+1] = y;
		pointCount++;

		if (x > maxDx) {
			maxDx = x;
		} else if (x < minDx) {
			minDx = x;
		}
		
		if (y > maxDy) {
			maxDy = y;
		} else if (y < minDy) {
			minDy = y;
		}
	}
	
	@Override
	public Rectangle2D getBounds2D() {
		return new Rectangle2D.Double(originX+minDx, originY+minDy, maxDx-minDx, maxDy-minDy);
	}
	
	@Override
	public Rectangle getBounds() {
		return new Rectangle((int)(originX+minDx-0.5f), (int)(originY+minDy-0.5f), (int)(maxDx-minDx+0.5f), (int)(maxDy-minDy+0.5f));
	}
	
	@Override
	public boolean contains(Point2D p) {
		return false;
	}
	
	@Override
	public boolean contains(Rectangle2D r) {
		return false;
	}
	
	@Override
	public boolean contains(double x, double y) {
		return false;
	}
	
	@Override
	public boolean contains(double x, double y, double w, double h) {
		return false;
	}
	
	@Override
	public boolean intersects(Rectangle2D r) {
		// Each segment runs from the previous point to the next, starting at the origin, and the
		// first segment that hits returns true.
		if (pointCount < 1)
			return false;

		int pox = originX;
		int poy = originY;

		for (int i = 0; i < pointCount; i++) {
			int x1 = points[i*2] + originX;
			int y1 = points[i*2+1] + originY;
			
			if (r.intersectsLine(x1, y1, pox, poy))
				return true;

			pox = x1;
			poy = y1;
		}

		return false;
	}
	
	@Override
	public boolean intersects(double x, double y, double w, double h) {
		return intersects(new Rectangle2D.Double(x, y, w, h));
	}
	
	@Override
	public PathIterator getPathIterator(AffineTransform at) {
		return new PolylineIterator(this, at);
	}
	
	@Override
	public PathIterator getPathIterator(AffineTransform at, double flatness) {
		return getPathIterator(at);
	}
	
	@Override
	public Object clone() {
		try {
			Polyline p = (Polyline)super.clone();
			if (points != null) {
				// The point array is copied so the clone and the original can change
				// independently.
				p.points = points.clone();
			}
			return p;
		} catch (CloneNotSupportedException e) {
			HSystem.debug(e);
			return null;
		}
	}
}
