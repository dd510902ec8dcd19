/*
 * Sorts instance terminals nearest-first by the distance from a fixed origin to the terminal
 * bounds that the owning ArcSet reports, with compare casting its arguments to InstTerm.
 */
package ui.data.fed.coords;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Comparator;

import ui.data.netlist.InstTerm;
import ui.utils.swing.layout2.GeometryUtils;

/**
 * Orders terminals by the distance of their bounds from the origin point.
 */
class NetDistanceComparator implements Comparator {

    final Point origin;
    final ArcSet owner;

    NetDistanceComparator(ArcSet owner, Point origin) {
        this.owner = owner;
        this.origin = origin;
    }

    /**
     * Bounds are fetched with the flag false. Equal distances return 0, so a stable sort such as
     * Collections.sort keeps their input order; da 4.0 and db 1.5 returns 1, so b goes first.
     */
    public int compareNets(InstTerm a, InstTerm b) {
        Rectangle r_a = owner.getTermBounds(a, false);
        Rectangle r_b = owner.getTermBounds(b, false);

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
        return this.compareNets((InstTerm) oa, (InstTerm) ob);
    }
}
