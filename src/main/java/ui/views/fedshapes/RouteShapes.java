/*
 * Turns route wire data, polylines stored as flat x,y integer lists, into drawing, shapes and hit
 * tests, optionally shifted by dX and dY. Every method works on scratch geometry held by xgd.m_mgr
 * (a line, a path and a multi-path), resetting or overwriting it on each use. A returned shape
 * therefore reflects only the latest call on that manager. toShape and path-mode drawing build
 * multiPath through updatePath and shapeOf. Hit testing walks each polyline's consecutive point
 * pairs against a rectangle, and hitsPoint widens that rectangle step by step around a point.
 */
package ui.views.fedshapes;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Line2D;
import java.util.List;

import ui.data.fed.proto.HARTMultiPline;
import ui.data.fed.proto.HARTMultiPline.HARTCoordVector;
import ui.data.xgd.Xgd;
import ui.utils.swing.layout2.PathUtils;

public final class RouteShapes {

    public static Shape toShape(Xgd xgd,
                                HARTMultiPline d,
                                boolean wireAsShape) {
        return toShape(xgd, d, 0, 0, wireAsShape);
    }

    public static Shape toShape(Xgd xgd,
                                HARTMultiPline d,
                                int dX, int dY,
                                boolean wireAsShape) {
        // Without wireAsShape the returned shape is the manager's shared multiPath itself, which
        // the next updatePath resets.
        updatePath(xgd, d, dX, dY);
        if (wireAsShape) {
            return PathUtils.toOutline(xgd.m_mgr.multiPath);
        } else {
            return xgd.m_mgr.multiPath;
        }
    }

    public static void draw(Xgd xgd, HARTMultiPline d) {
        draw(xgd, d, 0, 0);
    }

    public static void draw(Xgd xgd,
                            HARTMultiPline d,
                            int dX, int dY) {
        // Mode 1 builds and draws one combined path; any other mode draws line by line so segments
        // outside the damaged view area can be skipped.
        if (xgd.m_mgr.renderMode == 1) {
            // Render the wire as one path
            updatePath(xgd, d, dX, dY);
            xgd.m_mgr.draw(xgd.m_mgr.multiPath);

        } else {
            // Render the wire as a sequence of lines, skipping those outside the damaged view area
            int segmentCount = d.getPlineCount();
            for (int i = 0; i < segmentCount; i++) {
                HARTCoordVector segment = d.getPline(i);
                List points = segment.getCoordList();
                int stop = points.size();

                // Coordinates come in x,y pairs: [0,0,10,0,10,5] with dX=1, dY=0 draws
                // (1,0)-(11,0) and then (11,0)-(11,5).
                int x1 = ((Integer) points.get(0)).intValue() + dX;
                int y1 = ((Integer) points.get(1)).intValue() + dY;

                for (int j = 2; j < stop; j += 2) {
                    int x2 = ((Integer) points.get(j)).intValue() + dX;
                    int y2 = ((Integer) points.get(j + 1)).intValue() + dY;

                    // The Line2D is built only for the visibility test; the drawn line uses the
                    // same int coordinates.
                    Line2D.Double lineShape = new Line2D.Double();
                    lineShape.setLine(x1, y1, x2, y2);
                    if (xgd.m_graphicalView.isViewableAndDamaged(lineShape))
                        xgd.m_mgr.graphics.drawLine(x1, y1, x2, y2);

                    x1 = x2;
                    y1 = y2;
                }
            }
        }
    }

    public static boolean intersects(Xgd xgd,
                                     HARTMultiPline d,
                                     Rectangle rect) {
        return intersects(xgd, d, 0, 0, rect);
    }

    public static boolean intersects(Xgd xgd,
                                     HARTMultiPline d,
                                     int dX, int dY,
                                     Rectangle rect) {
        // Returns at the first polyline that touches the rectangle, so later polylines are not
        // tested.
        int segmentCount = d.getPlineCount();
        for (int i = 0; i < segmentCount; i++) {
            HARTCoordVector segment = d.getPline(i);
            if (intersectsSegments(xgd, segment, dX, dY, rect))
                return true;
        }

        return false;
    }

    /**
     * @return true if any part of the wire intersects one of the slop
     *         rectangles (slop 0 to 4) around the point.
     */
    public static boolean hitsPoint(Xgd xgd,
                                    HARTMultiPline d,
                                    Point point) {
        return hitsPoint(xgd, d, 0, 0, point);
    }

    /**
     * @return true if any part of the wire, moved by dX and dY, intersects
     *         one of the slop rectangles (slop 0 to 4) around the point.
     */
    public static boolean hitsPoint(Xgd xgd,
                                    HARTMultiPline d,
                                    int dX, int dY,
                                    Point p) {
        // Slop grows from 0 to 4 and the first rectangle hit returns true, so a wire near the
        // point is found with the tightest rectangle; a miss costs five full passes over the wire.
        for (int slop = 0; slop < 5; slop++) {
            Rectangle r = xgd.m_graphicalView.getSlopRect(p, slop);
            if (intersects(xgd, d, dX, dY, r))
                return true;
        }
        return false;
    }

    private static Shape shapeOf(Xgd xgd,
                                 HARTCoordVector segment,
                                 int dX, int dY) {
        List points = segment.getCoordList();
        int stop = points.size();
        // Exactly four coordinates form one segment: [2,3,8,3] with dX=1 sets the shared line to
        // (3,3)-(9,3).
        if (stop == 4) {
            // A two-point segment reuses the shared line, longer ones the shared path.
            xgd.m_mgr.line.setLine(((Integer) points.get(0)).intValue() + dX,
                                  ((Integer) points.get(1)).intValue() + dY,
                                  ((Integer) points.get(2)).intValue() + dX,
                                  ((Integer) points.get(3)).intValue() + dY);
            return xgd.m_mgr.line;
        } else {
            // Reset first so points from the previous call do not carry over into this segment.
            xgd.m_mgr.path.reset();
            xgd.m_mgr.path.moveTo(((Integer) points.get(0)).intValue() + dX, ((Integer) points.get(1)).intValue() + dY);
            for (int i = 2; i < stop; i += 2)
                xgd.m_mgr.path.lineTo(((Integer) points.get(i)).intValue() + dX, ((Integer) points.get(i + 1)).intValue() + dY);
            return xgd.m_mgr.path;
        }
    }

    private static boolean intersectsSegments(Xgd xgd,
                                              HARTCoordVector segment,
                                              int dX, int dY,
                                              Rectangle rect) {
        List points = segment.getCoordList();
        int stop = points.size();

        int x1 = ((Integer) points.get(0)).intValue() + dX;
        int y1 = ((Integer) points.get(1)).intValue() + dY;

        for (int j = 2; j < stop; j += 2) {
            int x2 = ((Integer) points.get(j)).intValue() + dX;
            int y2 = ((Integer) points.get(j + 1)).intValue() + dY;

            // Uses the manager's shared line, the same object shapeOf fills, overwriting it on
            // each step.
            xgd.m_mgr.line.setLine(x1, y1, x2, y2);
            if (rect.intersectsLine(xgd.m_mgr.line))
                return true;

            x1 = x2;
            y1 = y2;
        }

        return false;
    }

    private static void updatePath(Xgd xgd,
                                   HARTMultiPline d,
                                   int dX, int dY) {
        xgd.m_mgr.multiPath.reset();
        int segmentCount = d.getPlineCount();
        for (int i = 0; i < segmentCount; i++) {
            HARTCoordVector segment = d.getPline(i);
            // Passing false keeps each polyline a separate subpath instead of joining its start to
            // the previous end; append copies the geometry, so the shared line or path can be
            // refilled for the next polyline.
            xgd.m_mgr.multiPath.append(shapeOf(xgd, segment, dX, dY), false);
        }
    }
}
