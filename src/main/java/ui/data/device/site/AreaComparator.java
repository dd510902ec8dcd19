/*
 * Orders Bel2 objects by the area of their ArcSet bounds, smallest first; Site.findSmallestBelAt
 * uses it to sort the BELs found under a point. Any argument that is not a Bel2 makes the cast
 * throw ClassCastException.
 */
package ui.data.device.site;

import java.awt.Rectangle;
import java.util.Comparator;

import ui.data.device.bel.Bel2;
import ui.data.fed.coords.ArcSet;

class AreaComparator implements Comparator
{
    final ArcSet arcSet;
    final Site site;

    AreaComparator(Site site, ArcSet arcSet)
    {
        this.site = site;
        this.arcSet = arcSet;
    }

    public int compareArea(Bel2 bel1, Bel2 bel2)
    {
        final Rectangle box1 = arcSet.getLocBounds(bel1);
        final Rectangle box2 = arcSet.getLocBounds(bel2);

        // Smaller area sorts first. Equal areas return 0.
        return Integer.compare(box1.height * box1.width, box2.height * box2.width);
    }

    @Override
    public int compare(Object o1, Object o2)
    {
        return compareArea((Bel2)o1, (Bel2)o2);
    }
}
