/*
 * Sorts sites nearest-first by the distance from a fixed origin to each site's bounds, which the
 * owning ArcSet supplies; compare casts both arguments to Site.
 */
package ui.data.fed.coords;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Comparator;

import ui.data.device.site.Site;
import ui.utils.swing.layout2.GeometryUtils;

/**
 * Orders sites by the distance of their bounds from the origin point.
 * Sites with no bounds sort after all sites that have bounds.
 */
class SiteDistanceComparator implements Comparator {

    final Point origin;
    final ArcSet owner;

    SiteDistanceComparator(ArcSet owner, Point origin) {
        this.owner = owner;
        this.origin = origin;
    }

    /**
     * Two missing bounds compare equal, and a single missing bound sorts that site after the
     * other, so all sites without bounds collect at the end of the sorted list. With both bounds
     * present, da 0.0 (origin inside a) and db 3.0 returns -1.
     */
    public int compareSites(Site a, Site b) {
        Rectangle r_a = owner.getSiteBounds(a);
        Rectangle r_b = owner.getSiteBounds(b);

        if ((r_a == null) || (r_b == null)) {
            if ((r_a == null) && (r_b == null)) {
                return 0;
            }
            return (r_a == null) ? 1 : -1;
        }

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
        return this.compareSites((Site) oa, (Site) ob);
    }
}
