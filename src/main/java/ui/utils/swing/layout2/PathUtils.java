/*
 * Static helpers for java.awt geometry: walking a shape's PathIterator to draw, list or sample its
 * points, copying and comparing shapes field by field, moving or rotating them with
 * AffineTransform, building small marker outlines centred on the origin, and simple point and
 * rectangle tests. Each method works only on its arguments and keeps no state between calls.
 */
package ui.utils.swing.layout2;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Arrays;

import ui.utils.HConstants;

public final class PathUtils {

	/**
	 * Reads segments two at a time and draws one line from the first coordinate pair of each to
	 * that of the next, then steps past both, so segments 0-1, 2-3 and so on are joined and an
	 * unpaired last segment draws nothing.
	 */
	public static void drawShape(Graphics2D g2, Shape shape) {
		double [] ps = new double[2];
		double [] pe = new double[2];
		
		PathIterator pi = shape.getPathIterator(null);
		
		while (!pi.isDone()) {
			pi.currentSegment(ps);
			pi.next();
			if (pi.isDone())
				break;
			pi.currentSegment(pe);
			g2.draw(new Line2D.Double(ps[0], ps[1], pe[0], pe[1]));
			if (pi.isDone())
				break;
			pi.next();
		}
	}

	/**
	 * Known types come back as a separate clone, and a Polygon is rebuilt from its arrays and
	 * point count; null gives null and any other Shape is returned as the same instance.
	 */
	public static Shape copyShape(Shape shape) {
		if (shape == null) {
			return null;
		} else if (shape instanceof Rectangle2D) {
			return (Shape)((Rectangle2D)shape).clone();
		} else if (shape instanceof Line2D) {
			return (Shape)((Line2D)shape).clone();
		} else if (shape instanceof Path2D) {
			return (Shape)((Path2D)shape).clone();
		} else if (shape instanceof Ellipse2D) {
			return (Shape)((Ellipse2D)shape).clone();
		} else if (shape instanceof Polyline) {
			return (Shape)((Polyline)shape).clone();
		} else if (shape instanceof Polygon) {
			Polygon p = (Polygon)shape;
			return new Polygon(p.xpoints, p.ypoints, p.npoints);
		} else {
			return shape;
		} 
	}

	/**
	 * Collects the first coordinate pair of at most three segments; for a curve that pair is a
	 * control point, and a close segment writes no coordinates, so it repeats the previous pair.
	 */
	public static ArrayList firstThreePoints(Shape shape) {
		ArrayList lst = new ArrayList();
		PathIterator pi = shape.getPathIterator(null);
		
		int i = 0;
		final double [] coords = new double [6];
		while (!pi.isDone() && i < 3) {
			pi.currentSegment(coords);
			lst.add(new Point2D.Double(coords[0], coords[1]));
			pi.next();
			i++;
		}
		
		return lst;
	}
	
	/**
	 * The path of file relative to base, for example "src/a.v" for base /p and file /p/src/a.v;
	 * null when either path is empty.
	 */
	public static String relativePath(java.io.File base, java.io.File file) {
		// HFileUtils.getRelativePath takes the target path first and the base second, both made
		// absolute here.
		return ui.utils.file.HFileUtils.getRelativePath(file.getAbsolutePath(), base.getAbsolutePath());
	}

	/**
	 * The end point of every segment of the shape's path, in order, as Point2D.Double; a closing
	 * segment adds none.
	 */
	public static ArrayList getPoints(Shape shape) {
		ArrayList lst = new ArrayList();
		PathIterator pi = shape.getPathIterator(null);
		final double [] coords = new double [6];
		while (!pi.isDone()) {
			switch (pi.currentSegment(coords)) {
			case PathIterator.SEG_MOVETO:
			case PathIterator.SEG_LINETO:
				lst.add(new Point2D.Double(coords[0], coords[1]));
				break;
			// Quad segments fill four values, control point then end point, so the end is at
			// indexes 2 and 3; cubic ends sit at 4 and 5.
			case PathIterator.SEG_QUADTO:
				lst.add(new Point2D.Double(coords[2], coords[3]));
				break;
			case PathIterator.SEG_CUBICTO:
				lst.add(new Point2D.Double(coords[4], coords[5]));
				break;
			default:
				break;
			}
			pi.next();
		}
		return lst;
	}

	/**
	 * Uses the same pairing as drawShape but collects the lines: segments 0 and 1 form the first
	 * Line2D, 2 and 3 the next, and an unpaired last segment is dropped.
	 */
	public static ArrayList toLines(Shape shape) {
		ArrayList lst = new ArrayList();

		double [] ps = new double[2];
		double [] pe = new double[2];
		
		PathIterator pi = shape.getPathIterator(null);
		
		while (!pi.isDone()) {
			pi.currentSegment(ps);
			pi.next();
			if (pi.isDone())
				break;
			pi.currentSegment(pe);
			lst.add(new Line2D.Double(ps[0], ps[1], pe[0], pe[1]));
			if (pi.isDone())
				break;
			pi.next();
		}
		
		return lst;
	}
	
	/**
	 * Endpoints are compared in order, so a line and its reverse are not equal; two nulls are
	 * equal.
	 */
	public static boolean equalLines(Line2D l1, Line2D l2) {
		if (l1 == null) {
			return (l2 == null);
		} else if (l2 == null) {
			return false;
		}
		if (!l1.getP1().equals(l2.getP1())) {
			return false;
		}
		if (!l1.getP2().equals(l2.getP2())) {
			return false;
		}
		return true;
	}
	
	/**
	 * Only the bounding frame is compared, and that frame is all an Ellipse2D holds.
	 */
	public static boolean equalEllipses(Ellipse2D e1, Ellipse2D e2) {
		if (e1 == null) {
			return (e2 == null);
		} else if (e2 == null) {
			return false;
		}
		if (!e1.getFrame().equals(e2.getFrame())) { 
			return false;
		}
		return true;
	}

	public static boolean equalArcs(Arc2D a1, Arc2D a2) {
		if (a1 == null) {
			return (a2 == null);
		} else if (a2 == null) {
			return false;
		}
		if (!a1.getFrame().equals(a2.getFrame())) {
			return false;
		}
		// Angles are compared with != on doubles, so values must match exactly and a NaN angle
		// never matches.
		if (a1.getAngleStart() != a2.getAngleStart()) {
			return false;
		}
		if (a1.getAngleExtent() != a2.getAngleExtent()) {
			return false;
		}
		if (a1.getArcType() != a2.getArcType()) {
			return false;
		}
		return true;
	}

	/**
	 * Returns true if the two polygons are equal and false otherwise.
	 * 
	 * @param p1
	 *            the first polygon (<code>null</code> permitted).
	 * @param p2
	 *            the second polygon (<code>null</code> permitted).
	 * 
	 * @return A boolean.
	 */
	public static boolean equalPolygons(Polygon p1, Polygon p2) {
		if (p1 == null) {
			return (p2 == null);
		} else if (p2 == null) {
			return false;
		}
		if (p1.npoints != p2.npoints) { 
			return false;
		}
		// Arrays.equals compares the whole arrays, not just the first npoints entries, so polygons
		// with the same points but different spare capacity are unequal.
		if (!Arrays.equals(p1.xpoints, p2.xpoints)) {
			return false;
		}
		if (!Arrays.equals(p1.ypoints, p2.ypoints)) {
			return false;
		}
		return true;
	}

	/**
	 * Returns <code>true</code> if the two paths are equal, and
	 * <code>false</code> otherwise.
	 * 
	 * @param p1
	 *            the first path (<code>null</code> permitted).
	 * @param p2
	 *            the second path (<code>null</code> permitted).
	 * 
	 * @return A boolean.
	 */
	public static boolean equalPaths(GeneralPath p1, GeneralPath p2) {
		if (p1 == null) {
			return (p2 == null);
		} else if (p2 == null) {
			return false;
		}
		if (p1.getWindingRule() != p2.getWindingRule()) {
			return false;
		}
		PathIterator iterator1 = p1.getPathIterator(null);
		PathIterator iterator2 = p2.getPathIterator(null);
		double[] d1 = new double[6];
		double[] d2 = new double[6];
		boolean done = iterator1.isDone() && iterator2.isDone();
		while (!done) {
			if (iterator1.isDone() != iterator2.isDone()) { 
				return false;
			}
			int seg1 = iterator1.currentSegment(d1);
			int seg2 = iterator2.currentSegment(d2);
			if (seg1 != seg2) { 
				return false;
			}
			// All six slots are compared even for short segments; unused slots keep values from
			// earlier segments, which match as long as both paths have matched so far.
			if (!Arrays.equals(d1, d2)) { 
				return false;
			}
			iterator1.next();
			iterator2.next();
			done = iterator1.isDone() && iterator2.isDone();
		}
		return true;
	}

	public static Shape translateShape(Shape shape, double x, double y) {
		if (shape == null)
			throw new IllegalArgumentException("Null 'shape' argument.");
		return AffineTransform.getTranslateInstance(x, y).createTransformedShape(shape);
	}

	/**
	 * The angle is in radians and turns about (x, y); a null shape gives null here, while
	 * translateShape throws on null.
	 */
	public static Shape rotateShape(Shape shape, double rotate, float x, float y) {
		if (shape == null)
			return (null);
		AffineTransform transform = AffineTransform.getRotateInstance(rotate, x, y);
		return transform.createTransformedShape(shape);
	}

	public static void drawRotatedShape(Graphics2D g2, Shape shape, double rotate, float x, float y) {
		// The caller's transform is saved and restored, so the rotation affects only this one
		// draw.
		AffineTransform saved = g2.getTransform();
		AffineTransform rotateTransform = AffineTransform.getRotateInstance(rotate, x, y);
		g2.transform(rotateTransform);
		g2.draw(shape);
		g2.setTransform(saved);
	}

	/**
	 * Builds a 12-vertex X centred on the origin: each arm runs along a diagonal towards (±len,
	 * ±len) and is widened by innerRadius on each side, and the inner corners lie on the axes at
	 * innerRadius times HConstants.SQRT2.
	 */
	public static Shape createCross(float len, float innerRadius) {
		GeneralPath shape = new GeneralPath();
		shape.moveTo(-len - innerRadius, -len + innerRadius);
		shape.lineTo(-len + innerRadius, -len - innerRadius);
		shape.lineTo(0, -innerRadius * HConstants.SQRT2);
		shape.lineTo(len - innerRadius, -len - innerRadius);
		shape.lineTo(len + innerRadius, -len + innerRadius);
		shape.lineTo(innerRadius * HConstants.SQRT2, 0);
		shape.lineTo(len + innerRadius, len - innerRadius);
		shape.lineTo(len - innerRadius, len + innerRadius);
		shape.lineTo(0, innerRadius * HConstants.SQRT2);
		shape.lineTo(-len + innerRadius, len + innerRadius);
		shape.lineTo(-len - innerRadius, len - innerRadius);
		shape.lineTo(-innerRadius * HConstants.SQRT2, 0);
		shape.closePath();
		return shape;
	}
	
	/**
	 * Builds a 12-vertex plus centred on the origin with arms reaching len along each axis and 2 *
	 * innerRadius wide; example: len 5 and innerRadius 1 give a left tip from (-5, -1) to (-5, 1).
	 */
	public static Shape createPlus(float len, float innerRadius) {
		GeneralPath shape = new GeneralPath();
		shape.moveTo(-len, innerRadius);
		shape.lineTo(-innerRadius, innerRadius);
		shape.lineTo(-innerRadius, len);
		shape.lineTo(innerRadius, len);
		shape.lineTo(innerRadius, innerRadius);
		shape.lineTo(len, innerRadius);
		shape.lineTo(len, -innerRadius);
		shape.lineTo(innerRadius, -innerRadius);
		shape.lineTo(innerRadius, -len);
		shape.lineTo(-innerRadius, -len);
		shape.lineTo(-innerRadius, -innerRadius);
		shape.lineTo(-len, -innerRadius);
		shape.closePath();
		return shape;
	}

	public static Shape createDiamond(float len) {
		GeneralPath shape = new GeneralPath();
		shape.moveTo(0, -len);
		shape.lineTo(len, 0);
		shape.lineTo(0, len);
		shape.lineTo(-len, 0);
		shape.closePath();
		return shape;
	}

	/**
	 * With y growing downward, the apex (0, -len) is at the top and the base runs along y = len, 2
	 * * len wide; createTriangleDown mirrors it.
	 */
	public static Shape createTriangleUp(float len) {
		GeneralPath shape = new GeneralPath();
		shape.moveTo(0, -len);
		shape.lineTo(len, len);
		shape.lineTo(-len, len);
		shape.closePath();
		return shape;
	}

	public static Shape createTriangleDown(float len) {
		GeneralPath shape = new GeneralPath();
		shape.moveTo(0, len);
		shape.lineTo(len, -len);
		shape.lineTo(-len, -len);
		shape.closePath();
		return shape;
	}
	
	/**
	 * The outline of the shape drawn with a one-unit stroke, as a filled shape.
	 */
	public static Shape toOutline(Shape shape) {
		return new BasicStroke(1f).createStrokedShape(shape);
	}

	/**
	 * Returns a closed four-sided outline around the segment, half the thickness on each side,
	 * with ends cut square and not extended.
	 */
	public static Shape createThickLine(Line2D line, float thickness) {
		GeneralPath shape = new GeneralPath();
		final float x1 = (float)line.getX1();
		final float x2 = (float)line.getX2();
		final float y1 = (float)line.getY1();
		final float y2 = (float)line.getY2();

		// A vertical line has no finite slope, so it takes the branch below, which offsets along x
		// only.
		if (x2 - x1 != 0) {
			// atan keeps the angle within (-pi/2, pi/2), so the cos term is never negative and
			// both sides come out the same whichever end is first.
			final double angle = Math.atan((y2 - y1) / (x2 - x1));
			// (sin, cos) of the line's angle is perpendicular to the line. For example, a
			// horizontal line gives dx 0 and dy equal to half the thickness.
			final float dx = (float)Math.sin(angle) * thickness / 2;
			final float dy = (float)Math.cos(angle) * thickness / 2;

			shape.moveTo(x1 - dx, y1 + dy);
			shape.lineTo(x1 + dx, y1 - dy);
			shape.lineTo(x2 + dx, y2 - dy);
			shape.lineTo(x2 - dx, y2 + dy);
			shape.closePath();
		} else {
			shape.moveTo(x1 - thickness / 2, y1);
			shape.lineTo(x1 + thickness / 2, y1);
			shape.lineTo(x2 + thickness / 2, y2); 
			shape.lineTo(x2 - thickness / 2, y2); 
			shape.closePath();
		}
		return shape;
	}

	/**
	 * Each coordinate is held to the rectangle's range; example: (150, -5) in a 0..100 square
	 * becomes (100, 0).
	 */
	public static Point2D clampPoint(double x, double y, Rectangle2D clamp) {
		double clampedX = Math.max(clamp.getMinX(), Math.min(x, clamp.getMaxX()));
		double clampedY = Math.max(clamp.getMinY(), Math.min(y, clamp.getMaxY()));
		return new Point2D.Double(clampedX, clampedY);
	}
	
	/**
	 * Edges are inclusive, so a child that touches or equals the parent counts as contained;
	 * example: parent (0, 0, 10, 10) contains child (5, 5, 5, 5).
	 */
	public static boolean containsRect(Rectangle2D parent, Rectangle2D child) {
		double x = parent.getX();
		double y = parent.getY();
		double l = child.getX();
		double t = child.getY();
		double w = child.getWidth();
		double h = child.getHeight();
		boolean beyondl = l >= x;
		boolean beyondt = t >= y;
		boolean fitr = l + w <= x + parent.getWidth();
		boolean fitb = t + h <= y + parent.getHeight();
		return beyondl && beyondt && fitr && fitb;
	}
	
	/**
	 * Edges are inclusive here too, so rectangles that only touch count as intersecting; example:
	 * (0, 0, 10, 10) and (10, 0, 5, 5) give true because 10 <= 0 + 10.
	 */
	public static boolean intersectsRect(Rectangle2D rect1, Rectangle2D rect2) {
		double x = rect1.getX();
		double y = rect1.getY();
		double l = rect2.getX();
		double w = rect2.getWidth();
		double t = rect2.getY();
		double h = rect2.getHeight();
		boolean crossl = l + w >= x;
		boolean crosst = t + h >= y;
		boolean crossr = l <= x + rect1.getWidth();
		boolean crossb = t <= y + rect1.getHeight();
		return crossl && crosst && crossr && crossb;
	}
}
