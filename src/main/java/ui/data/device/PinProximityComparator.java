/*
 * Orders pins by their distance from the center of a fixed rectangle, as reported by
 * GeometryUtils.distance, so sorting with it puts the nearest pins first. It works through the
 * Comparator entry point, which casts to PackagePin.
 */
package ui.data.device;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Comparator;

import ui.utils.swing.layout2.GeometryUtils;

class PinProximityComparator implements Comparator {
    final DevicePackage owner;
    final Rectangle bounds;

    PinProximityComparator(DevicePackage owner, Rectangle bounds) {
        this.owner = owner;
        this.bounds = bounds;
    }

    public int compareByDistance(PackagePin pin1, PackagePin pin2) {        
        Rectangle pin1Bounds = pin1.getBounds();
        Rectangle pin2Bounds = pin2.getBounds();
        
        // The center is truncated to ints and recomputed on every comparison; bounds at x=10 with
        // width 5 give centerX 12.5, so the point's x is 12.
        Point p1 = new Point((int)bounds.getCenterX(),
                             (int)bounds.getCenterY());
        
        double distance1 = GeometryUtils.distance(p1, pin1Bounds);
        double distance2 = GeometryUtils.distance(p1, pin2Bounds);
        int result = 0;
        
        // A smaller distance sorts first: distances 3.0 and 7.0 give -1. If either distance is
        // NaN, both tests fail and the result is 0.
        if (distance2 > distance1) {
            result = -1;
        }
        else if (distance1 > distance2) {
            result = 1;
        }
        else {
            result = 0;
        }
        return result;
    }    

    @Override
    public int compare(Object o1, Object o2) {
        return compareByDistance( (PackagePin) o1, (PackagePin) o2);
    }        
}
