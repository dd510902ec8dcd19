/*
 * Orders solution instances by how close their drawn rectangles lie to a fixed origin point,
 * nearest first. Placement comes from the floorplan's solution API and rectangles from the view's
 * display state, and compare simply delegates to compareByDistance.
 */
package ui.views.fededitor;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Comparator;

import ui.data.device.bel.Bel2;
import ui.data.netlist.solinst.SolInstance;
import ui.utils.swing.layout2.GeometryUtils;

class CellDistanceComparator implements Comparator<SolInstance> {

    final Point origin;
    final FloorplanView controller;

    CellDistanceComparator(FloorplanView controller, Point origin) {
        this.controller = controller;
        this.origin = origin;
    }

    public int compareByDistance(SolInstance o0, SolInstance o1) {

    Bel2 bel0 = controller.floorplan.getSolApi().getPlacementForSolInst(o0);
    Bel2 bel1 = controller.floorplan.getSolApi().getPlacementForSolInst(o1);
    // Unplaced instances compare equal to each other and order after every placed instance.
    if (bel0 == null || bel1 == null) {
        if (bel0 == bel1) {
            return 0;
        }
        return bel0 == null ? 1 : -1;
    }
    Rectangle bounds0 = controller.displayState.getSolInstRect(o0);
    Rectangle bounds1 = controller.displayState.getSolInstRect(o1);
    // The distance runs from the origin point to the rectangle through GeometryUtils, so instances
    // are ranked by their drawn position rather than by bel coordinates.
    double d0 = GeometryUtils.distance(origin, bounds0);
    double d1 = GeometryUtils.distance(origin, bounds1);
    // Example: d0 = 2.5 and d1 = 4.0 gives -1, so o0 comes first. Equal distances give 0, and a
    // NaN distance makes both tests false, which also gives 0.
    if (d0 < d1) {
        return -1;
    } else if (d1 < d0) {
        return 1;
    } else {
        return 0;
    }
}

@Override
    public int compare(SolInstance o0, SolInstance o1) {
        
            return compareByDistance(o0, o1);
    }
}
