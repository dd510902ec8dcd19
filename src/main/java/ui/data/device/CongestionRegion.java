package ui.data.device;

import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.Rectangle2;
import ui.data.common.XmlNode;
import ui.data.fed.coords.ArcSet;
import ui.utils.Strings;
import ui.utils.collection.couples.Pair;

/**
 * Stores information regarding congestion region objects in a Floorplan.
 */
public class CongestionRegion extends Rectangle2 implements Comparable, Selectable {
    private String name;
    private HashSet connections;
    private ArrayList connectionPairs;
    private Tile firstEndpoint;
    private Tile secondEndpoint;
    private String tag;
    private XmlNode parent;
    private boolean paired = false;

    public CongestionRegion(String name) {
        super((short) 0, (short) 0, (short) 0, (short) 0);

        this.name = name;
        this.connections = new HashSet();
        this.connectionPairs = new ArrayList();
    }

    @Override
    public long getCPtr() {
        return m_cPtr;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String formatName(Object maxNameLength) {
        return getName();
    }

    public Rectangle getBounds() {
        // The x and y come from the low corner, and the width and height are high minus low.
        return new Rectangle(getLowX(), getLowY(), getHighX() - getLowX(), getHighY() - getLowY());
    }

    public ObjectType getType() {
        return ObjectType.CONGESTION_REGION;
    }
    
    @Override
    public String getTypeName() {
        return getType().getName();
    }

    @Override
    public String getDescription2(boolean longVersion) {
        return getName();
    }

      @Override
      public String toString() {
          return getDescription2(true);
      }
    
    public int compareByName(CongestionRegion cr) {
        return Strings.getNaturalComparator().compare(getName(), cr.getName());
    }

    public void addConnection(Tile t) {
        connections.add(t);
    }

    public void addConnectionPair(Tile first, Tile second) {
        connectionPairs.add(new Pair(first, second));
    }

    public HashSet getConnections() {
        return connections;
    }

    public Tile getFirstEndpoint() {
        return this.firstEndpoint;
    }

    public void setFirstEndpoint(Tile t) {
        this.firstEndpoint = t;
    }

    public Tile getSecondEndpoint() {
        return this.secondEndpoint;
    }

    public void setSecondEndpoint(Tile t) {
        this.secondEndpoint = t;
    }

    public String getTag() {
        return this.tag;
    }

    public void setTag(String t) {
        this.tag = t;
    }

    public XmlNode getParent() {
        return parent;
    }

    public void setParent(XmlNode parent) {
        this.parent = parent;
    }

    public boolean isPaired() {
        return this.paired;
    }

    public void setPaired(boolean paired) {
        this.paired = paired;
    }

    /**
     * XOR together the corners of the input Rectangles.
     *
     * This finds all corners of all Rectangles and removes corners that are
     * a part of multiple rectangles. This leaves the outside corners of the
     * Rectangles, when considered as a group.
     *
     * @param rectangles  Array of rectangles to find XOR an object from
     * @return  Constructed HashSet of all Point objects corresponding to corners of input rectangles
     */
    private HashSet xorCorners(ArrayList rectangles, ArcSet as) {
        // A corner shared by an even number of rectangles cancels out. For example, two rectangles
        // touching along an edge lose the two shared corners and leave the four outer ones.
        HashSet points = new HashSet();

        for (Iterator iter = rectangles.iterator(); iter.hasNext();) {
            Rectangle r = (Rectangle) iter.next();
            ArrayList rectPoints = new ArrayList(4);
            rectPoints.add(new Point2D.Double(r.getMinX(), r.getMinY()));
            rectPoints.add(new Point2D.Double(r.getMinX(), r.getMaxY()));
            rectPoints.add(new Point2D.Double(r.getMaxX(), r.getMinY()));
            rectPoints.add(new Point2D.Double(r.getMaxX(), r.getMaxY()));

            for (Iterator piter = rectPoints.iterator(); piter.hasNext();) {
                Point2D.Double rectPoint = (Point2D.Double) piter.next();
                // The contains/remove toggle relies on Point2D.Double value equality, so corners
                // must match exactly as doubles to cancel.
                if (!points.contains(rectPoint)) {
                    points.add(rectPoint);
                } else {
                    points.remove(rectPoint);
                }
            }
        }

        return points;
    }

    /**
     * Get bounding box of this object from connections or endpoints.
     *
     * This method finds the bounding box of the region by taking the union
     * of the bounding boxes of the tiles in the given region.
     *
     * @return  Rectangle with corners from tiles comprising Congestion Region
     */
    public Rectangle getBoundingBox(ArcSet as) {
        ArrayList tiles = new ArrayList();

        // Paired regions, or regions missing either endpoint, take their extent from every
        // connection tile; otherwise only the two endpoints are used. The endpoints must not be
        // null when the region is unpaired.
        if (isPaired() || getFirstEndpoint().isNullTile() || getSecondEndpoint().isNullTile()) {
            tiles.addAll(getConnections());            
        } else {
            tiles.add(getFirstEndpoint());
            tiles.add(getSecondEndpoint());
        }
        
        return unionBounds(tiles, as);
    }

    /**
     * Get the regions associated with this object.
     * @return polygonal regions of congestion
     */
    public ArrayList getRegions(ArcSet as) {
        // Paired regions can be non-rectangular, so they are traced as polygons from the XOR of
        // the pair rectangles; unpaired regions are a single bounding rectangle.
        if (isPaired()) {
            return buildPolygons(xorCorners(getPairBounds(as), as));
        } else {
            ArrayList r = new ArrayList();
            r.add(getBoundingBox(as));

            return r;
        }
    }

    /**
     * Get the bounding box of a set of tiles.
     * @param tiles the tiles to find the bounds of
     * @return rectangle bounding the input tile list
     */
    private Rectangle unionBounds(ArrayList tiles, ArcSet as) {
        // When no tile contributes bounds, these start values survive and the int casts give a
        // meaningless rectangle. Double.MIN_VALUE is the smallest positive double, not the most
        // negative, so the max side starts just above zero.
        double xMin = Double.MAX_VALUE, yMin = Double.MAX_VALUE;
        double xMax = Double.MIN_VALUE, yMax = Double.MIN_VALUE;

        for (Iterator iter = tiles.iterator(); iter.hasNext();) {
            Tile t = (Tile) iter.next();
            
            // Null tiles and tiles with no known bounds are skipped rather than failing the union.
            if (t.isNullTile()) {
                continue;
            }
            
            Rectangle bbox = as.getTileBounds(t);

            if (bbox == null) {
                continue;
            }

            if (bbox.getMinX() < xMin) {
                xMin = bbox.getMinX();
            }
            if (bbox.getMinY() < yMin) {
                yMin = bbox.getMinY();
            }
            if (bbox.getMaxX() > xMax) {
                xMax = bbox.getMaxX();
            }
            if (bbox.getMaxY() > yMax) {
                yMax = bbox.getMaxY();
            }
        }

        // The casts truncate toward zero, so fractional bounds lose their fractional part.
        return new Rectangle((int) xMin, (int) yMin, (int) (xMax - xMin), (int) (yMax - yMin));
    }
    
    /**
     * Get the bounding Rectangles for all pairs of endpoints associated with this object.
     *
     * This gives a representation of the individual bounding regions inside the 
     * overall bounding region for a particular Congestion Region.
     *
     * @return List of Rectangles, which correspond to all rectangular bounds between the connection pairs
     */
    private ArrayList getPairBounds(ArcSet as) {
        ArrayList boundingRects = new ArrayList();

        for (Iterator citer = connectionPairs.iterator(); citer.hasNext();) {
            Pair p = (Pair) citer.next();

            ArrayList tiles = new ArrayList();

            tiles.add((Tile) p.getFirst());
            tiles.add((Tile) p.getSecond());

            boundingRects.add(unionBounds(tiles, as));
        }

        return boundingRects;
    }

    /**
     * Builds a collection of Polygon objects from a HashSet of Point2D objects which represent corners
     * @param points  Point2D objects which represent corners of polygons to be constructed, generally the the result of XORing the corners of several rectangles together
     * @return ArrayList containing all constructed Polygon objects filling the specified corner points
     */
    private ArrayList buildPolygons(HashSet points) {
        // A copy is sorted so that points on the same vertical line sit next to each other in
        // increasing Y. Consecutive pairs are then joined as edges.
        ArrayList pointList = new ArrayList(points);

        Collections.sort(pointList, new PointXComparator(this));

        Hashtable horizontalMap = new Hashtable();
        Hashtable verticalMap = new Hashtable();
        int i;

        //Build recthash for horizontal coordinates
        i = 0;
        while (i < pointList.size()) {
            double lastX = ((Point2D) pointList.get(i)).getX();

            // Each sorted line must hold an even number of points. With an odd count, get(i + 1)
            // reads a point from the next line or runs past the end of the list.
            while ((i < pointList.size() && (((Point2D) pointList.get(i)).getX() == lastX))) {
                horizontalMap.put(pointList.get(i), pointList.get(i + 1));
                horizontalMap.put(pointList.get(i + 1), pointList.get(i));
                i += 2;
            }

        }

        // The same pairing is repeated along horizontal lines, with points sorted by Y and then X.
        Collections.sort(pointList, new PointYComparator(this));

        //Build rechash for vertical coordinates
        i = 0;
        while (i < pointList.size()) {
            double lastY = ((Point2D) pointList.get(i)).getY();

            while ((i < pointList.size() && (((Point2D) pointList.get(i)).getY() == lastY))) {
                verticalMap.put(pointList.get(i), pointList.get(i + 1));
                verticalMap.put(pointList.get(i + 1), pointList.get(i));
                i += 2;
            }

        }

        //Build all polygons
        ArrayList polygons = new ArrayList();

        //XORed rectangle points are removed from the maps containing them
        //so we can tell to stop looking for polygons by the first hash size.
        //Continue finding polygons while there are still points left to build with.
        while (verticalMap.size() > 0) {
            //  Remove first point in the set, as it corresponds to a valid point in the polygon
            Point2D p = (Point2D) verticalMap.remove(verticalMap.keySet().iterator().next());
            ArrayList poly = new ArrayList();
            poly.add(p);

            //Keep track of the last state so we know which hash to lookup the next inline element from
            int lastState = 0;

            //Follow boundary until polygon is complete
            do {
                Point2D ppoint = (Point2D) poly.get(poly.size() - 1);
                Point2D np = null;

                if (lastState == 0) {
                    // Hashtable.contains checks values, not keys. Because each map holds both
                    // directions of every pair, a point that is still unused shows up as a value
                    // too.
                    if (!horizontalMap.contains(ppoint)) {
                        break;
                    }
                    np = (Point2D) horizontalMap.remove(ppoint);
                    if (np != null) {
                        poly.add(np);
                    }
                    lastState = 1;
                } else if (lastState == 1) {
                    if (!verticalMap.contains(ppoint)) {
                        break;
                    }
                    np = (Point2D) verticalMap.remove(ppoint);
                    if (np != null) {
                        poly.add(np);
                    }
                    lastState = 0;
                }

            } while (poly.get(0) != poly.get(poly.size() - 1));

            //Handle polygon
            if (poly.size() > 1) {

                Polygon polygon = new Polygon();
                for (Iterator polyIter = poly.iterator(); polyIter.hasNext();) {
                    Point2D pt = (Point2D) polyIter.next();
                    polygon.addPoint((int) (pt.getX()), (int) pt.getY());

                }

                polygons.add(polygon);

            }
        }

        return polygons;
    }

    /**
     * Get the centroid(s) for this Congestion Region.
     *
     *  This algorithm finds the centroids of constructed Polygons from the 
     * points. The formula used to find centroids is representative of two 
     * dimensions, which is sufficient for this application, but cannot be 
     * extended to three dimensions.
     * Note: the accuracy of this method depends on the accuracy of the Polygon 
     * constructor.
     *
     * @return List containing centroid(s) (as Point object(s)) for this Congestion Region
     */
    public ArrayList getCenters(ArcSet as) {
        ArrayList centroids = new ArrayList();

        if (isPaired()) {
            ArrayList polygons = buildPolygons(xorCorners(getPairBounds(as), as));

            for (Iterator iter = polygons.iterator(); iter.hasNext();) {
                Shape poly = (Shape) iter.next();
                Point2D.Double p = new Point2D.Double(0, 0);

                if (poly instanceof Polygon) {
                    Polygon polygon = (Polygon) poly;
                    int polyPoints = polygon.npoints;
                    int[] xRay = polygon.xpoints;
                    int[] yRay = polygon.ypoints;

                    int i = 0;
                    double a = 0.0;
                    double x = 0.0, y = 0.0;
                    double x0 = 0.0, x1 = 0.0, y0 = 0.0, y1 = 0.0;

                    for (i = 0; i < polyPoints - 1; i++) {
                        x0 = (double) xRay[i];
                        y0 = (double) yRay[i];
                        x1 = (double) xRay[i + 1];
                        y1 = (double) yRay[i + 1];
                        // This is the shoelace formula. a accumulates twice the signed area, and
                        // each coordinate sum is later divided by 6 times the area. For a unit
                        // square at the origin, a becomes 1 and the centroid is (0.5, 0.5), which
                        // is cast to (0, 0).
                        a += x0 * y1 - x1 * y0;
                        p.x += (x0 + x1) * (x0 * y1 - x1 * y0);
                        p.y += (y0 + y1) * (x0 * y1 - x1 * y0);
                    }

                    // After the loop, i equals npoints - 1, so this closes the polygon with the
                    // edge from the last vertex back to the first.
                    x0 = (double) xRay[i];
                    y0 = (double) yRay[i];
                    x1 = (double) xRay[0];
                    y1 = (double) yRay[0];
                    a += x0 * y1 - x1 * y0;
                    p.x += (x0 + x1) * (x0 * y1 - x1 * y0);
                    p.y += (y0 + y1) * (x0 * y1 - x1 * y0);

                    a *= 0.5;

                    p.x /= (6 * a);
                    p.y /= (6 * a);
                }

                // A centroid of exactly (0, 0) is dropped, so a real centroid at the origin is
                // lost as well.
                if ((p.getX() == 0) && (p.getY() == 0)) {
                    continue;
                }

                centroids.add(new Point((int) (p.getX()), (int) (p.getY())));
            }
        } else {
            Rectangle bbox = getBoundingBox(as);
            centroids.add(new Point((int) (bbox.getCenterX()), (int) (bbox.getCenterY())));
        }

        return centroids;
    }

    @Override
    public ResourceItem getKind() {
        return getType();
    }

    @Override
    public int compareTo(Object obj) {
        // A cast failure is thrown for anything that is not a CongestionRegion, and ordering is by
        // natural name order only.
        CongestionRegion region = (CongestionRegion) obj;
        return this.compareByName(region);
    }
}
