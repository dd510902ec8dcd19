package ui.data.device;

import java.awt.geom.Point2D;
import java.util.Comparator;

/** A custom Comparator class for comparing rectilinear points, sorting them
 *  into increasing X, primarily, while increasing Y, secondarily.
 */
class PointXComparator implements Comparator {
    final CongestionRegion owner;

    PointXComparator(CongestionRegion owner) {
        this.owner = owner;
    }

    public int compareX (Point2D p1, Point2D p2) {
        // Never returns 0, even for equal points, so sorting treats them as unequal. Order is
        // ascending X, then ascending Y.
        if((p1.getX() < p2.getX()) ||
            ((p1.getX() == p2.getX()) && (p1.getY() < p2.getY())))
            return -1;
        else
            return 1;
    }

    @Override
    public int compare(Object objA, Object objB) {
        Point2D p1 = (Point2D)objA;
        Point2D p2 = (Point2D)objB;

        return compareX(p1, p2);
    }
}
