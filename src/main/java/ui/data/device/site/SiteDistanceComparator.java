/*
 * Orders Bel2 objects around a fixed point for Site.getBelsSortedByDistance, using each BEL's
 * bounds from the ArcSet. BELs whose box contains the point come first, with smaller box areas
 * first; the rest follow by the distance from the point to the box centre, and BELs without bounds
 * go last. Any argument that is not a Bel2 makes the cast throw ClassCastException.
 */
package ui.data.device.site;

import java.awt.Point;
import java.awt.geom.Rectangle2D;
import java.util.Comparator;

import ui.data.device.bel.Bel2;
import ui.data.fed.coords.ArcSet;
import ui.utils.swing.layout2.GeometryUtils;

class SiteDistanceComparator implements Comparator
{
    final ArcSet arcSet;
    final int x;
    final int y;
    final Site site;

    SiteDistanceComparator(Site site, ArcSet arcSet, int x, int y)
    {
        this.site = site;
        this.arcSet = arcSet;
        this.x = x;
        this.y = y;
    }

    public int compareDistance(Bel2 bel1, Bel2 bel2)
    {
        final Rectangle2D box1 = arcSet.getLocBounds(bel1);
        final Rectangle2D box2 = arcSet.getLocBounds(bel2);

        // A bel without a box sorts after one with a box; two bels without boxes are equal.
        if (box1 != null && box2 != null)
        {

            final boolean inside1 = GeometryUtils.containsPoint(box1, x, y);
            final boolean inside2 = GeometryUtils.containsPoint(box2, x, y);

            if (inside1 && inside2)
            {
                // When both boxes contain the point, the smaller area comes first. Equal areas
                // give 0.
                return Float.compare(
                    (float)(box1.getBounds().width * box1.getBounds().height),
                        box2.getBounds().width * box2.getBounds().height);
            }
            else if (inside1)
                return -1;
            else if (inside2)
                return 1;

            // Neither box contains the point here; for the point (0,0) with centres (3,4) and
            // (6,8), the distances are 5 and 10, so the first BEL sorts earlier.
            return Double.compare(
                Point.distance(x, y, box1.getCenterX(), box1.getCenterY()),
                    Point.distance(x, y, box2.getCenterX(), box2.getCenterY()));
        }

        return box1 == null ? (box2 == null ? 0 : 1) : -1;
    }

    @Override
    public int compare(Object o1, Object o2)
    {
        return compareDistance((Bel2)o1, (Bel2)o2);
    }
}
