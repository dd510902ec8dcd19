/*
 * Sorts hierarchical instances nearest-first by the distance from a fixed origin to the instance
 * rectangle that the owning ArcSet reports, with compare casting both arguments to HierInstance.
 */
package ui.data.fed.coords;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Comparator;

import ui.data.HierInstance;
import ui.utils.swing.layout2.GeometryUtils;

/**
 * Orders instances by the distance of their shape bounds from the origin point.
 */
class ShapeDistanceComparator implements Comparator {

    final Point origin;
    final ArcSet owner;

    ShapeDistanceComparator(ArcSet owner, Point origin) {
        this.owner = owner;
        this.origin = origin;
    }

    /**
     * A distance tie returns 0, and otherwise the nearer instance comes first: da 1.0 and db 6.0
     * gives -1, while da 6.0 and db 1.0 gives 1.
     */
    public int compareShapes(HierInstance a, HierInstance b) {
        Rectangle r_a = owner.getInstanceRect(a);
        Rectangle r_b = owner.getInstanceRect(b);

        double da = GeometryUtils.distanceToRect(origin, r_a);
        double db = GeometryUtils.distanceToRect(origin, r_b);

        if (db > da) {
            return -1;
        } else if (da > db) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int compare(Object oa, Object ob) {
        return this.compareShapes((HierInstance) oa, (HierInstance) ob);
    }

}
