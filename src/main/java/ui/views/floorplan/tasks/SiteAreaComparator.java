/*
 * Orders sites nearest first by the distance from the view's anchor point to each site's
 * rectangle, as looked up in the supplied map.
 */
package ui.views.floorplan.tasks;

import java.awt.Rectangle;
import java.util.Comparator;
import java.util.HashMap;

import ui.data.device.site.Site;
import ui.utils.swing.layout2.GeometryUtils;

// Compares sites based on the closest point to the anchor
class SiteAreaComparator implements Comparator {
    final HashMap rectangles;
    final SignalMover view;

    SiteAreaComparator(SignalMover view, HashMap rectangles) {
        this.view = view;
        this.rectangles = rectangles;
    }

    public int compareSites(Site s1, Site s2) {
        // Each site that is compared needs an entry in rectangles. A missing entry gives null
        // bounds to the distance call.
        Rectangle bounds1 = (Rectangle) rectangles.get(s1);
        Rectangle bounds2 = (Rectangle) rectangles.get(s2);
        double dist1 = GeometryUtils.distance(view.anchorPoint, bounds1);
        double dist2 = GeometryUtils.distance(view.anchorPoint, bounds2);
        // The doubles are compared directly rather than subtracted, so the sign is exact and equal
        // distances give 0.
        if (dist2 > dist1)
            return -1;
        if (dist1 > dist2)
            return 1;
        return 0;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareSites((Site) o1, (Site) o2);
    }
}
