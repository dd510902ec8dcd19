/*
 * Holds the integer endpoints of a line and derives its slope, its intercept, x for a given y, and
 * the length of its crossing of a width-by-height box. The static methods do the same slope and
 * intercept math on loose coordinates or Points.
 */
package ui.utils.swing.layout2;

import java.awt.Point;
import java.awt.geom.Point2D;
import java.util.ArrayList;

public class PointScaler {

	public int x1;
	public int y1;
	public int x2;
	public int y2;

	public PointScaler(int x1, int y1, int x2, int y2) {
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
	}
	
	public PointScaler(Point p1, Point p2) {
		x1 = p1.x;
		y1 = p1.y;
		x2 = p2.x;
		y2 = p2.y;
	}
	
	/**
	 * A vertical line has no slope, so NaN is returned and yIntercept then gives NaN too.
	 */
	public double slope() {
		if (x2 - x1 == 0)
			return Double.NaN;
		
		return (double)(y2 - y1) / (x2 - x1);
	}
	
	public double yIntercept() {
		return y1 - slope()*x1;
	}
	
	public static double slopeOf(double x1, double y1, double x2, double y2) {
		// There is no vertical check here: equal x values give an infinite slope, or NaN if the
		// points coincide, by double division.
		return (y2 - y1) / (x2 - x1);
	}
	
	/**
	 * Extends the line through both points and measures between the first two places it meets the
	 * edges x = 0, y = 0, x = width and y = height; example: (0, 0) and (10, 10) in a 100 by 100
	 * box meet it at (0, 0) and (100, 100), giving about 141.42. At least two crossings must be
	 * found, or get(1) throws.
	 */
	public double clippedLength(int width, int height) {
		if (y2 - y1 == 0) {
			return width;
		}

		if (x2 - x1 == 0) {
			return height;
		}
		
		double ix = (double)(x2 - x1) / (y2 - y1);
		double iy = (double)(y2 - y1) / (x2 - x1);
		
		double x1i = x1 - ix*y1;
		double y1i = y1 - iy*x1;
		double x2i = ix*(height - y1) + x1;
		double y2i = iy*(width - x1) + y1;
		
		ArrayList lst = new ArrayList();
		
		if (x1i <= width && x1i >= 0) {
			lst.add(new Point2D.Double(x1i, 0));
		}

		// Side crossings use strict bounds, so a corner already taken from the top or bottom edge
		// is not added twice.
		if (y1i < height && y1i > 0) {
			lst.add(new Point2D.Double(0, y1i));
		}

		if (x2i <= width && x2i >= 0) {
			lst.add(new Point2D.Double(x2i, height));
		}

		if (y2i < height && y2i > 0) {
			lst.add(new Point2D.Double(width, y2i));
		}
		
		double diffX = ((Point2D.Double)lst.get(0)).getX() - ((Point2D.Double)lst.get(1)).getX();
		if (diffX < 0)
			diffX *= -1;
		double diffY = (((Point2D.Double)lst.get(0)).getY()) - ((Point2D.Double)lst.get(1)).getY();
		if (diffY < 0)
			diffY *= -1;

		double dist = Math.sqrt(diffX*diffX + diffY*diffY);
		return (dist < 0) ? -1*dist : dist;
	}
	
	public double xForY(int y) {
		double slope = slope();
		
		// We don't want to divide by zero below
		if (slope == 0.0f) {
			return y;
		}
		
		// Solves y = m x + b for x; example: points (0, 0) and (2, 4) give m 2, so xForY(8) is 4.
		return (y - y1 + (slope)*x1) / slope;
	}

	public static double slopeOfPoints(Point p1, Point p2) {
		return slopeOf(p1.getX(), p1.getY(), p2.getX(), p2.getY());
	}

	public static double interceptOf(double x1, double y1, double x2, double y2) {
		return y1 - slopeOf(x1, y1, x2, y2)*x1;
	}
	public static double interceptOfPoints(Point p1, Point p2) {
		return interceptOf(p1.getX(), p1.getY(), p2.getX(), p2.getY());
	}
	
	@Override
	public String toString() {
		return "[(" + x1 + ", " + x2 + "), (" + y1 + ", " + y2 + ")] m=" + slope() + ", b=" + yIntercept();
	}
}
