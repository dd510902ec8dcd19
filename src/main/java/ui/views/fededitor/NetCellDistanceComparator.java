/*
 * Orders hierarchical instances by the distance from a fixed origin to their cell bounds in the
 * view, nearest first. The bel comes from the display state, and its site together with the
 * instance gives the rectangle measured by GeometryUtils; compare simply delegates to
 * compareByDistance.
 */
package ui.views.fededitor;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Comparator;

import ui.data.HierInstance;
import ui.data.device.bel.Bel2;
import ui.utils.swing.layout2.GeometryUtils;

class NetCellDistanceComparator implements Comparator<HierInstance> {
    
    final Point origin;
    final FloorplanView controller;

    NetCellDistanceComparator(FloorplanView controller, Point origin) {
        this.controller = controller;
        this.origin = origin;
    }

    public int compareByDistance(HierInstance o0, HierInstance o1) {

        Bel2 bel0 = controller.displayState.getInstLocBel(o0);
        Bel2 bel1 = controller.displayState.getInstLocBel(o1);
        // Instances lacking a bel have no cell bounds, so they sort after all placed instances
        // and compare equal to each other.
        if (bel0 == null || bel1 == null) {
            if (bel0 == bel1) {
                return 0;
            }
            return bel0 == null ? 1 : -1;
        }
        // Bounds are looked up per site and instance, so this step runs only once both bels are
        // known to be non-null.
        Rectangle bounds0 = controller.displayState.getInstanceBounds(bel0.getSite(), o0);
        Rectangle bounds1 = controller.displayState.getInstanceBounds(bel1.getSite(), o1);
        double d0 = GeometryUtils.distance(origin, bounds0);
        double d1 = GeometryUtils.distance(origin, bounds1);
        // Example: d0 = 3.0 and d1 = 7.5 returns -1, so o0 is placed first. Equal distances, or a
        // NaN distance that fails both tests, return 0.
        if (d0 < d1) {
            return -1;
        } else if (d1 < d0) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int compare(HierInstance o0, HierInstance o1) {

        return compareByDistance(o0, o1);
    }
}
