/*
 * Stateless static helpers over java.awt geometry. Many methods are aliases that forward to one
 * implementation, so changing rectBetween, getCorner, center or getBounds(Collection) changes all
 * of their aliases. Null handling varies: the tests return false and some getters return null for
 * null input, while most transforms dereference their argument directly. Most methods build new
 * rectangles, but grow(r, size, flag), expand(r, size, flag), scaleRectangle(r, amount,
 * keepCenter) and clipLine change their argument in place. A scale factor converts model sizes to
 * screen sizes, so margins and arrow heads keep a fixed size in pixels.
 */
package ui.utils.swing.layout2;

import java.awt.BasicStroke;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.SwingConstants;

import ui.data.Corner;

/**
 * Static helpers for points, lines, rectangles and shapes: bounds and unions, distances,
 * containment and intersection tests, growing, scaling and splitting rectangles, and the
 * placement of text.
 */
public final class GeometryUtils {

    /** Extra margin, in pixels, around an area that is repainted. */
    private static final int REPAINT_MARGIN = 2;

    /** Half the size of a marker drawn in place of a small rectangle. */
    private static final int MARKER_SIZE = 3;

    /**
     * Private constructor: the class holds only static methods and is never instantiated.
     */
    private GeometryUtils() {
    }

    // ---------------------------------------------------------------------------------------------
    // Points and conversions
    // ---------------------------------------------------------------------------------------------

    public static Point toPoint(Point2D p) {
        // Math.round sends halves upward, so (2.5, -2.5) becomes (3, -2).
        return new Point((int) Math.round(p.getX()), (int) Math.round(p.getY()));
    }

    /** The location a point names, as a copy of the point. */
    public static Point toLocation(Point p) {
        return new Point(p);
    }

    /** The region a rectangle covers, as a copy of the rectangle. */
    public static Rectangle toRegion(Rectangle r) {
        return new Rectangle(r);
    }

    /** A copy of the rectangle with positive width and height. */
    public static Rectangle convertRect(Rectangle r) {
        // normalize already makes its own copy, so the result never shares state with r.
        return normalize(new Rectangle(r));
    }

    /** The integer rectangle around a shape; null for null. */
    public static Rectangle toRectangle(Shape s) {
        if (s == null) {
            return null;
        }
        // A Rectangle comes back as the same instance, not a copy, so changing the result changes
        // the caller's shape; any other shape gets new bounds from getBounds.
        return (s instanceof Rectangle) ? (Rectangle) s : s.getBounds();
    }

    /** The point as an empty rectangle at its place. */
    public static Rectangle toRectangle(Point p) {
        return new Rectangle(p);
    }

    /** A small diamond centred in the rectangle, marking a spot too small to show as is. */
    public static Shape toMarker(Rectangle r) {
        double cx = r.getCenterX();
        double cy = r.getCenterY();
        Path2D.Double p = new Path2D.Double();
        // The four points lie MARKER_SIZE above, right of, below and left of the centre, so the
        // diamond is 6 pixels across whatever the size of r.
        p.moveTo(cx, cy - MARKER_SIZE);
        p.lineTo(cx + MARKER_SIZE, cy);
        p.lineTo(cx, cy + MARKER_SIZE);
        p.lineTo(cx - MARKER_SIZE, cy);
        p.closePath();
        return p;
    }

    public static Rectangle pointRect(Point p) {
        // A 1 by 1 rectangle, unlike toRectangle(Point), which is 0 by 0 and so counts as empty.
        return new Rectangle(p.x, p.y, 1, 1);
    }

    public static Rectangle pointToRect(int x, int y) {
        return new Rectangle(x, y, 1, 1);
    }

    /** The rectangle of the given width and height centred on the point. */
    public static Rectangle rectAround(Point p, int width, int height) {
        // Integer halving puts an odd extra pixel on the right and bottom: width 5 around x 10
        // spans 8 to 13.
        return new Rectangle(p.x - width / 2, p.y - height / 2, width, height);
    }

    // ---------------------------------------------------------------------------------------------
    // Rectangles between points and corners
    // ---------------------------------------------------------------------------------------------

    /** The rectangle with the two points as opposite corners. */
    public static Rectangle rectBetween(Point p1, Point p2) {
        // The order of the points does not matter: (5, 2) and (1, 8) give x 1, y 2, width 4,
        // height 6. Equal points give an empty rectangle.
        return new Rectangle(Math.min(p1.x, p2.x), Math.min(p1.y, p2.y), Math.abs(p2.x - p1.x), Math.abs(p2.y - p1.y));
    }

    public static Rectangle rectangleBetween(Point p1, Point p2) {
        // Alias of rectBetween, as is getRect.
        return rectBetween(p1, p2);
    }

    public static Rectangle getRect(Point p1, Point p2) {
        return rectBetween(p1, p2);
    }

    /** The corner of the rectangle between start and end at which end lies. */
    public static Corner getCorner(Point start, Point end) {
        // Ties count as east and south, so an end equal to start gives SE. y grows downward, so
        // south means a larger y.
        boolean east = end.x >= start.x;
        boolean south = end.y >= start.y;
        if (south) {
            return east ? Corner.SE : Corner.SW;
        }
        return east ? Corner.NE : Corner.NW;
    }

    public static Corner cornerBetween(Point start, Point end) {
        return getCorner(start, end);
    }

    /** The direction from the anchor to the point, as the corner it points to. */
    public static Corner getDirection(Point anchor, Point p) {
        return getCorner(anchor, p);
    }

    // ---------------------------------------------------------------------------------------------
    // Corners and centres
    // ---------------------------------------------------------------------------------------------

    public static Point center(Rectangle r) {
        // The int casts truncate toward zero, so a 5 by 5 rectangle at the origin has centre (2,
        // 2), not (3, 3).
        return new Point((int) r.getCenterX(), (int) r.getCenterY());
    }

    public static Point centerOf(Rectangle r) {
        return center(r);
    }

    public static Point getCenter(Rectangle r) {
        return center(r);
    }

    public static Point getTopLeft(Rectangle r) {
        return new Point(r.x, r.y);
    }

    public static Point getTopRight(Rectangle r) {
        // x + width is the first column outside r, following Rectangle's exclusive right edge.
        return new Point(r.x + r.width, r.y);
    }

    /** The centre of the shape's bounds, mapped by the transform to the screen. */
    public static Point2D getScreenCenter(Shape s, AffineTransform transform) {
        if (s == null) {
            return null;
        }
        // Uses the double bounds, so a fractional centre survives until the caller rounds it.
        Rectangle2D b = s.getBounds2D();
        Point2D center = new Point2D.Double(b.getCenterX(), b.getCenterY());
        // With no transform the centre comes back in shape coordinates; transform(center, null)
        // allocates a new point and leaves center untouched.
        return transform == null ? center : transform.transform(center, null);
    }

    public static int largerSide(Rectangle r) {
        return Math.max(r.width, r.height);
    }

    // ---------------------------------------------------------------------------------------------
    // Distances
    // ---------------------------------------------------------------------------------------------

    public static double distance(double x1, double y1, double x2, double y2) {
        return Point2D.distance(x1, y1, x2, y2);
    }

    /** The distance from the point to the nearest point of the rectangle; 0 inside it. */
    public static double distance(Point p, Rectangle r) {
        return distanceToRect(p, r);
    }

    public static double distanceToRect(Point p, Rectangle r) {
        // dx is the gap to the nearer vertical edge, and 0 when x lies between the edges; dy works
        // the same way. For p (0, 0) and r (3, 4, 5, 5), dx is 3 and dy is 4, so the distance is
        // 5.
        double dx = Math.max(Math.max(r.x - p.x, 0), p.x - (r.x + r.width));
        double dy = Math.max(Math.max(r.y - p.y, 0), p.y - (r.y + r.height));
        return Math.sqrt(dx * dx + dy * dy);
    }

    /** The distance between the points, rounded to whole pixels. */
    public static int distanceBetween(Point p1, Point p2) {
        // Rounded to the nearest pixel: (0, 0) to (1, 1) is about 1.41, which gives 1.
        return (int) Math.round(p1.distance(p2));
    }

    public static int getLength(Point p1, Point p2) {
        return distanceBetween(p1, p2);
    }

    public static int diagonalLength(int width, int height) {
        // The double casts keep width * width from overflowing int for large sizes; 3 by 4 gives
        // 5.
        return (int) Math.round(Math.sqrt((double) width * width + (double) height * height));
    }

    // ---------------------------------------------------------------------------------------------
    // Bounds and unions
    // ---------------------------------------------------------------------------------------------

    public static Rectangle getBounds(Shape s) {
        return s == null ? null : s.getBounds();
    }

    /** The union of the bounds of the shapes (and points) in the collection; null when it holds none. */
    public static Rectangle getBounds(Collection<?> items) {
        // result stays null until the first item that has bounds. That first bounds is copied, so
        // growing result never changes a caller's rectangle.
        Rectangle result = null;
        if (items != null) {
            for (Object o : items) {
                Rectangle b = null;
                if (o instanceof Shape) {
                    b = ((Shape) o).getBounds();
                } else if (o instanceof Point2D) {
                    Point2D p = (Point2D) o;
                    // A point becomes a 0 by 0 rectangle at its floored coordinates, so (2.7,
                    // -0.5) adds (2, -1); Rectangle.add still widens result to take it in.
                    b = new Rectangle((int) Math.floor(p.getX()), (int) Math.floor(p.getY()), 0, 0);
                }
                // Items that are neither Shape nor Point2D are skipped. A collection holding only
                // such items gives null, as does null or empty input.
                if (b != null) {
                    if (result == null) {
                        result = new Rectangle(b);
                    } else {
                        result.add(b);
                    }
                }
            }
        }
        return result;
    }

    /**
     * union, unionOf, unionBounds, getUnionBounds, getBoundingBox, boundsOf and getPointBounds all
     * forward to getBounds unchanged.
     */
    public static Rectangle union(Collection<?> shapes) {
        return getBounds(shapes);
    }

    public static Rectangle unionOf(Collection<?> shapes) {
        return getBounds(shapes);
    }

    public static Rectangle unionBounds(Collection<?> shapes) {
        return getBounds(shapes);
    }

    public static Rectangle getUnionBounds(Collection<?> shapes) {
        return getBounds(shapes);
    }

    public static Rectangle getBoundingBox(Collection<?> shapes) {
        return getBounds(shapes);
    }

    public static Rectangle boundsOf(Collection<?> points) {
        return getBounds(points);
    }

    public static Rectangle getPointBounds(Collection<?> points) {
        return getBounds(points);
    }

    // ---------------------------------------------------------------------------------------------
    // Tests
    // ---------------------------------------------------------------------------------------------

    public static boolean contains(Shape s, double x, double y) {
        // A null shape means no containment rather than an exception; the other tests below follow
        // the same rule for null arguments.
        return s != null && s.contains(x, y);
    }

    public static boolean contains(Shape s, Point2D p) {
        return s != null && p != null && s.contains(p);
    }

    public static boolean containsPoint(Shape s, double x, double y) {
        return contains(s, x, y);
    }

    public static boolean rectContains(Rectangle r, Point p) {
        return r != null && p != null && r.contains(p);
    }

    /** True when the shape's bounds meet the rectangle; false when either is null. */
    public static boolean intersects(Shape s, Rectangle2D r) {
        // Only the bounding box is tested, so a diagonal line's bounds can meet r where the line
        // itself does not; shapeIntersects tests the shape itself.
        return s != null && r != null && s.getBounds2D().intersects(r);
    }

    /** True when the shape itself meets the rectangle; false when either is null. */
    public static boolean shapeIntersects(Shape s, Rectangle2D r) {
        return s != null && r != null && s.intersects(r);
    }

    public static boolean overlaps(Rectangle r1, Rectangle r2) {
        return r1 != null && r2 != null && r1.intersects(r2);
    }

    public static boolean lineIntersects(Line2D line, Rectangle2D r) {
        return line != null && r != null && line.intersects(r);
    }

    public static boolean isEmpty(Dimension d) {
        // Zero or negative width or height counts as empty, and so does null.
        return d == null || d.width <= 0 || d.height <= 0;
    }

    public static boolean isEmpty(Rectangle r) {
        return r == null || r.isEmpty();
    }

    // ---------------------------------------------------------------------------------------------
    // Changing rectangles and shapes
    // ---------------------------------------------------------------------------------------------

    /** A copy of the rectangle with positive width and height. */
    public static Rectangle normalize(Rectangle r) {
        Rectangle n = new Rectangle(r);
        // A negative width moves x to the other edge, so (10, 10, -4, 6) becomes (6, 10, 4, 6);
        // height is handled the same way.
        if (n.width < 0) {
            n.x += n.width;
            n.width = -n.width;
        }
        if (n.height < 0) {
            n.y += n.height;
            n.height = -n.height;
        }
        return n;
    }

    /** Grows the rectangle in place by size on every side; with horizontalOnly, on the left and right only. */
    public static void grow(Rectangle r, int size, boolean horizontalOnly) {
        if (r != null) {
            // Rectangle.grow adds size on each side, so the width grows by 2 * size; a negative
            // size shrinks the rectangle.
            r.grow(size, horizontalOnly ? 0 : size);
        }
    }

    /** A copy of the rectangle grown by dx on the left and right and by dy on the top and bottom. */
    public static Rectangle grow(Rectangle r, int dx, int dy) {
        Rectangle g = new Rectangle(r);
        // Works on a copy, so r stays unchanged, unlike the in-place grow above.
        g.grow(dx, dy);
        return g;
    }

    /** As grow. */
    public static void expand(Rectangle r, int size, boolean horizontalOnly) {
        grow(r, size, horizontalOnly);
    }

    /** The shape's bounds grown by size divided by the scale, so the margin is size pixels on screen. */
    public static Shape expand(Shape s, int size, double scale) {
        Rectangle2D b = s.getBounds2D();
        // Dividing by scale turns the pixel margin into shape units: size 4 at scale 2 gives 2
        // units. A scale of 0 falls back to size as it is. The result is always a rectangle, never
        // the shape's outline.
        double d = scale != 0 ? size / scale : size;
        return new Rectangle2D.Double(b.getX() - d, b.getY() - d, b.getWidth() + 2 * d, b.getHeight() + 2 * d);
    }

    /** A copy of the rectangle with a margin for repainting. */
    public static Rectangle expandForRepaint(Rectangle r) {
        Rectangle e = new Rectangle(r);
        // REPAINT_MARGIN goes on every side, so the area becomes 4 pixels wider and 4 pixels
        // taller.
        e.grow(REPAINT_MARGIN, REPAINT_MARGIN);
        return e;
    }

    /** A copy grown by left, top, right and bottom margins. */
    public static Rectangle expandRect(Rectangle r, int left, int top, int right, int bottom) {
        // The argument order is left, top, right, bottom, while inset takes top, left, bottom,
        // right; moving a call from one to the other needs the arguments reordered.
        return new Rectangle(r.x - left, r.y - top, r.width + left + right, r.height + top + bottom);
    }

    /** A copy shrunk by top, left, bottom and right insets (negative values grow it). */
    public static Rectangle inset(Rectangle r, int top, int left, int bottom, int right) {
        // (0, 0, 100, 50) with top 5, left 10, bottom 5 and right 10 gives (10, 5, 80, 40).
        return new Rectangle(r.x + left, r.y + top, r.width - left - right, r.height - top - bottom);
    }

    /**
     * A copy of the polygon with its right edge moved left by dx and its bottom edge moved up by
     * dy: each point at the largest x or y is moved in.
     */
    public static Polygon inset(Polygon polygon, int dx, int dy) {
        // The bounds are taken once before the loop, so points already moved do not change which
        // points count as on the edge.
        Rectangle b = polygon.getBounds();
        int maxX = b.x + b.width;
        int maxY = b.y + b.height;
        Polygon result = new Polygon();
        for (int i = 0; i < polygon.npoints; i++) {
            int x = polygon.xpoints[i];
            int y = polygon.ypoints[i];
            // Only points exactly on the maximum edge move: the square (0,0), (10,0), (10,10),
            // (0,10) with dx 2 and dy 3 gives (0,0), (8,0), (8,7), (0,7).
            result.addPoint(x == maxX ? x - dx : x, y == maxY ? y - dy : y);
        }
        return result;
    }

    /** The common part of the two rectangles; empty when they do not meet. */
    public static Rectangle intersection(Rectangle r1, Rectangle r2) {
        return r1.intersection(r2);
    }

    /** The shape scaled about its centre. */
    public static Shape scale(Shape s, float sx, float sy) {
        Rectangle2D b = s.getBounds2D();
        AffineTransform t = new AffineTransform();
        // The transforms apply in the reverse order of these calls: each point is moved so the
        // centre sits at the origin, then scaled, then moved back. (0, 0, 10, 10) scaled by 2
        // becomes (-5, -5, 20, 20).
        t.translate(b.getCenterX(), b.getCenterY());
        t.scale(sx, sy);
        t.translate(-b.getCenterX(), -b.getCenterY());
        return t.createTransformedShape(s);
    }

    public static Shape scaleShape(Shape s, float sx, float sy) {
        return scale(s, sx, sy);
    }

    public static Shape scaleRect(Rectangle r, float sx, float sy) {
        // scaleShape, scaleRect and scaledShape all forward to scale; scaledShape first narrows
        // its doubles to float.
        return scale(r, sx, sy);
    }

    public static Shape scaledShape(Rectangle r, double relWidth, double relHeight) {
        return scale(r, (float) relWidth, (float) relHeight);
    }

    /**
     * Grows the rectangle in place by the amount on every side; with keepCenter false only the
     * width and height grow.
     */
    public static void scaleRectangle(Rectangle2D r, double amount, boolean keepCenter) {
        if (keepCenter) {
            // amount is added on each side, so (0, 0, 10, 10) grown by 2 becomes (-2, -2, 14, 14).
            r.setRect(r.getX() - amount, r.getY() - amount, r.getWidth() + 2 * amount, r.getHeight() + 2 * amount);
        } else {
            // Only the right and bottom edges move, and by amount once rather than twice: (0, 0,
            // 10, 10) becomes (0, 0, 12, 12).
            r.setRect(r.getX(), r.getY(), r.getWidth() + amount, r.getHeight() + amount);
        }
    }

    /** The rectangle scaled about its centre: its width by widthScale, its height by heightScale. */
    public static Shape scaleRectangle(Rectangle2D r, float widthScale, float heightScale) {
        return scale(r, widthScale, heightScale);
    }

    /** The four quarters of the rectangle. */
    public static ArrayList<Rectangle> splitRect(Rectangle r) {
        ArrayList<Rectangle> parts = new ArrayList<Rectangle>(4);
        // Integer halving gives the odd pixel to the right and bottom quarters, so the four parts
        // tile r with no gap; a width of 5 splits into 2 and 3.
        int w1 = r.width / 2;
        int h1 = r.height / 2;
        // The order is top left, top right, bottom left, bottom right.
        parts.add(new Rectangle(r.x, r.y, w1, h1));
        parts.add(new Rectangle(r.x + w1, r.y, r.width - w1, h1));
        parts.add(new Rectangle(r.x, r.y + h1, w1, r.height - h1));
        parts.add(new Rectangle(r.x + w1, r.y + h1, r.width - w1, r.height - h1));
        return parts;
    }

    /** The shape's outline, one pixel wide. */
    public static Shape getOutline(Shape s) {
        // The stroke is centred on the boundary, so the outline reaches half a pixel inside it and
        // half a pixel outside.
        return new BasicStroke(1F).createStrokedShape(s);
    }

    // ---------------------------------------------------------------------------------------------
    // Lines
    // ---------------------------------------------------------------------------------------------

    /** Empties the line, so that isCleared gives true. */
    public static void clearLine(Line2D line) {
        if (line != null) {
            // Cleared means all four coordinates are 0, so a line that really runs from the origin
            // to the origin also reads as cleared.
            line.setLine(0, 0, 0, 0);
        }
    }

    public static boolean isCleared(Line2D line) {
        // A null line also counts as cleared.
        return line == null || (line.getX1() == 0 && line.getY1() == 0 && line.getX2() == 0 && line.getY2() == 0);
    }

    public static Point2D getEndPoint(Line2D line) {
        return line.getP2();
    }

    public static ArrayList getEndPoints(Line2D line) {
        // A raw list holding the start point first, then the end point.
        ArrayList points = new ArrayList(2);
        points.add(line.getP1());
        points.add(line.getP2());
        return points;
    }

    /**
     * Clips the line in place to the rectangle (Liang-Barsky); gives false, leaving the line as
     * it was, when no part of it is inside.
     */
    public static boolean clipLine(Line2D line, Rectangle2D r) {
        double x1 = line.getX1();
        double y1 = line.getY1();
        double dx = line.getX2() - x1;
        double dy = line.getY2() - y1;
        // For Liang-Barsky, p[i] and q[i] compare the line with the left, right, top and bottom
        // edges in turn. A zero p means the line runs parallel to that edge, and it lies outside
        // when q is negative.
        double[] p = { -dx, dx, -dy, dy };
        double[] q = { x1 - r.getMinX(), r.getMaxX() - x1, y1 - r.getMinY(), r.getMaxY() - y1 };
        // t0 and t1 bound the inside part of the line as fractions of its length from the start;
        // entering edges raise t0 and leaving edges lower t1.
        double t0 = 0;
        double t1 = 1;
        for (int i = 0; i < 4; i++) {
            if (p[i] == 0) {
                if (q[i] < 0) {
                    return false;
                }
            } else {
                double t = q[i] / p[i];
                if (p[i] < 0) {
                    t0 = Math.max(t0, t);
                } else {
                    t1 = Math.min(t1, t);
                }
            }
        }
        // If the last entry comes after the first exit, the line misses r. Example: (0,0)-(10,0)
        // against x 2 to 8 and y -1 to 1 gives t0 0.2 and t1 0.8, so the line becomes (2,0)-(8,0).
        if (t0 > t1) {
            return false;
        }
        // The line is written only after every check passes, so a false result leaves it
        // unchanged.
        line.setLine(x1 + t0 * dx, y1 + t0 * dy, x1 + t1 * dx, y1 + t1 * dy);
        return true;
    }

    /** The line of the list nearest the point among those meeting the frame; null when none does. */
    public static Line2D findClosestLine(List<?> lines, Rectangle frame, Point p) {
        Line2D best = null;
        double bestDistance = Double.MAX_VALUE;
        // Items that are not Line2D are skipped; lines is read directly, so it must not be null.
        for (Object o : lines) {
            if (!(o instanceof Line2D)) {
                continue;
            }
            Line2D line = (Line2D) o;
            // A null frame applies no filter.
            if (frame != null && !line.intersects(frame)) {
                continue;
            }
            // ptSegDist measures to the segment, not to the infinite line; the strict less-than
            // keeps the first of several equally near lines.
            double d = line.ptSegDist(p);
            if (d < bestDistance) {
                bestDistance = d;
                best = line;
            }
        }
        return best;
    }

    /**
     * Alias of findClosestLine.
     */
    public static Line2D nearestLine(List<?> lines, Rectangle frame, Point p) {
        return findClosestLine(lines, frame, p);
    }

    /** Joins each point of the second list to its nearest point of the first, adding the points and lines. */
    public static void connectPoints(List<?> roots, List<?> points, List pointList, List lineList) {
        // With no roots there is nothing to connect to, so nothing is added.
        if (roots == null || roots.isEmpty() || points == null) {
            return;
        }
        for (Object o : points) {
            // Items of both lists must be Point2D; anything else throws ClassCastException at
            // these casts.
            Point2D p = (Point2D) o;
            Point2D nearest = null;
            double best = Double.MAX_VALUE;
            for (Object r : roots) {
                Point2D root = (Point2D) r;
                double d = root.distance(p);
                // The strict less-than keeps the first root among equally near ones.
                if (d < best) {
                    best = d;
                    nearest = root;
                }
            }
            pointList.add(p);
            // Each line runs from the chosen root to the point; the two output lists grow in step,
            // one point and one line per item.
            lineList.add(new Line2D.Double(nearest, p));
        }
    }

    /** The line as a band of the given width. */
    public static Shape createLineShape(Line2D line, double width) {
        if (line == null) {
            return null;
        }
        // Butt caps end the band exactly at the endpoints, and the width is split evenly on both
        // sides of the line.
        return new BasicStroke((float) width, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER).createStrokedShape(line);
    }

    /** The line, cut to the given length from its start, as a band of the given width. */
    public static Shape createLineShapeWithWidths(Line2D line, double length, double width) {
        if (line == null) {
            return null;
        }
        // A zero-length line has no direction to cut along, so it gives null.
        double full = line.getP1().distance(line.getP2());
        if (full == 0) {
            return null;
        }
        // f is the share of the line kept, capped at 1 so a longer length never extends the line;
        // a length of 4 on a line of 10 keeps the first 40 percent.
        double f = Math.min(1, length / full);
        Line2D cut = new Line2D.Double(line.getX1(), line.getY1(),
                                       line.getX1() + (line.getX2() - line.getX1()) * f,
                                       line.getY1() + (line.getY2() - line.getY1()) * f);
        return createLineShape(cut, width);
    }

    public static Shape widenLine(Line2D line, double width) {
        return createLineShape(line, width);
    }

    /** The line as a band that is topWidth wide at its start and bottomWidth wide at its end. */
    public static Shape widenLineSpan(Line2D line, double topWidth, double bottomWidth) {
        if (line == null) {
            return null;
        }
        double dx = line.getX2() - line.getX1();
        double dy = line.getY2() - line.getY1();
        double len = Math.sqrt(dx * dx + dy * dy);
        if (len == 0) {
            return null;
        }
        // (nx, ny) is the unit normal, the line's direction turned a quarter turn; half of each
        // width goes to either side of the line.
        double nx = -dy / len;
        double ny = dx / len;
        GeneralPath p = new GeneralPath();
        // For (0, 0)-(0, 10) the normal is (-1, 0), so a topWidth of 4 puts the start corners at
        // (-2, 0) and (2, 0).
        p.moveTo(line.getX1() + nx * topWidth / 2, line.getY1() + ny * topWidth / 2);
        p.lineTo(line.getX2() + nx * bottomWidth / 2, line.getY2() + ny * bottomWidth / 2);
        p.lineTo(line.getX2() - nx * bottomWidth / 2, line.getY2() - ny * bottomWidth / 2);
        p.lineTo(line.getX1() - nx * topWidth / 2, line.getY1() - ny * topWidth / 2);
        p.closePath();
        return p;
    }

    /** An arrow head at the end of the line, sized to stay the same on screen at the scale. */
    public static Shape getLineDecoration(Line2D line, double scale) {
        if (line == null) {
            return null;
        }
        double dx = line.getX2() - line.getX1();
        double dy = line.getY2() - line.getY1();
        double len = Math.sqrt(dx * dx + dy * dy);
        if (len == 0) {
            return null;
        }
        // The head is six pixels on screen: dividing by scale converts that to line units, so
        // scale 2 gives size 3. A scale of 0 is treated as 1.
        double size = 6 / (scale != 0 ? scale : 1);
        double ux = dx / len;
        double uy = dy / len;
        // (bx, by) is the centre of the base, size back from the tip along the line; the two base
        // corners lie size / 2 on either side across it.
        double bx = line.getX2() - ux * size;
        double by = line.getY2() - uy * size;
        GeneralPath p = new GeneralPath();
        p.moveTo(line.getX2(), line.getY2());
        p.lineTo(bx - uy * size / 2, by + ux * size / 2);
        p.lineTo(bx + uy * size / 2, by - ux * size / 2);
        p.closePath();
        return p;
    }

    // ---------------------------------------------------------------------------------------------
    // Text
    // ---------------------------------------------------------------------------------------------

    public static int stringWidth(FontMetrics fm, String s) {
        // Null metrics or null text measure 0 instead of throwing; both bytesWidth overloads do
        // the same.
        return (fm == null || s == null) ? 0 : fm.stringWidth(s);
    }

    /** The width of the text measured on its bytes. */
    public static int bytesWidth(FontMetrics fm, byte[] bytes) {
        if (fm == null || bytes == null) {
            return 0;
        }
        return fm.bytesWidth(bytes, 0, bytes.length);
    }

    public static int bytesWidth(FontMetrics fm, String s) {
        if (fm == null || s == null) {
            return 0;
        }
        // Measured through charsWidth on the string's characters, not on any encoded bytes.
        char[] chars = s.toCharArray();
        return fm.charsWidth(chars, 0, chars.length);
    }

    /** The bounds of the text drawn with its top left at x, y, grown by the horizontal and vertical padding. */
    public static Rectangle getTextBounds(Graphics g, String s, int x, int y, int hPad, int vPad) {
        // x, y is taken as the top left corner, not the baseline; the height is the font's full
        // line height.
        FontMetrics fm = g.getFontMetrics();
        // hPad and vPad are added on both sides, so text 50 wide and 12 high with pads 2 and 1
        // gives width 54 and height 14.
        return new Rectangle(x - hPad, y - vPad, fm.stringWidth(s) + 2 * hPad, fm.getHeight() + 2 * vPad);
    }

    /**
     * The bounds of the text placed at x, y by the alignments (SwingConstants LEFT, CENTER or
     * RIGHT; TOP, CENTER or BOTTOM): x, y is the left, centre or right, and the top, centre or
     * bottom of the text.
     */
    public static Rectangle getAlignedStringBounds(Graphics g, String s, int x, int y, int horizontalAlignment, int verticalAlignment) {
        FontMetrics fm = g.getFontMetrics();
        int w = fm.stringWidth(s);
        int h = fm.getHeight();
        int left = x;
        // TRAILING is treated like RIGHT; LEFT, LEADING and any other value keep x as the left
        // edge.
        if (horizontalAlignment == SwingConstants.CENTER) {
            // Text 40 wide centred on x 100 starts at 80.
            left = x - w / 2;
        } else if (horizontalAlignment == SwingConstants.RIGHT || horizontalAlignment == SwingConstants.TRAILING) {
            left = x - w;
        }
        int top = y;
        // TOP and any other value keep y as the top.
        if (verticalAlignment == SwingConstants.CENTER) {
            top = y - h / 2;
        } else if (verticalAlignment == SwingConstants.BOTTOM) {
            top = y - h;
        }
        return new Rectangle(left, top, w, h);
    }

    /** The bounds of the text placed inside the rectangle x, y, width, height by the alignments. */
    public static Rectangle getAlignedStringBoundsInRect(Graphics g, String s, int x, int y, int width, int height,
                                                         int horizontalAlignment, int verticalAlignment) {
        int ax = x;
        // Picks the anchor at the matching point of the rectangle, then lets
        // getAlignedStringBounds place the text about it with the same alignment, so CENTER
        // centres the text in the rectangle.
        if (horizontalAlignment == SwingConstants.CENTER) {
            // For x 0 and width 100, CENTER anchors at 50, and text 40 wide gets a left edge of
            // 30.
            ax = x + width / 2;
        } else if (horizontalAlignment == SwingConstants.RIGHT || horizontalAlignment == SwingConstants.TRAILING) {
            ax = x + width;
        }
        int ay = y;
        if (verticalAlignment == SwingConstants.CENTER) {
            ay = y + height / 2;
        } else if (verticalAlignment == SwingConstants.BOTTOM) {
            ay = y + height;
        }
        return getAlignedStringBounds(g, s, ax, ay, horizontalAlignment, verticalAlignment);
    }
}
