package ui.data.device;

import java.awt.geom.Point2D;
import java.util.Comparator;

/** A custom Comparator class for comparing rectilinear points, sorting them
 *  into increasing Y, primarily, while increasing X, secondarily.
 */
class PointYComparator implements Comparator {
    final CongestionRegion owner;

    PointYComparator(CongestionRegion owner) {
        this.owner = owner;
    }

    public int compareY (Point2D p1, Point2D p2) {
        // Never returns 0, even for equal points, so sorting treats them as unequal. Order is
        // ascending Y, then ascending X.
        if((p1.getY() < p2.getY()) ||
            ((p1.getY() == p2.getY()) && (p1.getX() < p2.getX())))
            return -1;
        else
            return 1;
    }

    @Override
    public int compare(Object objA, Object objB) {
        Point2D p1 = (Point2D)objA;
        Point2D p2 = (Point2D)objB;

        return compareY(p1, p2);
    }
}
