/*
 * Orders sites by the x and then the y coordinate of the bounds the ArcSet filter reports for each
 * site; IoBank.getSortedSites sorts with it.
 */
package ui.data.device;

import java.awt.Rectangle;
import java.util.Comparator;

import ui.data.device.site.Site;
import ui.data.fed.coords.ArcSet;

class SiteLocationComparator implements Comparator {
    private DeviceModel m_deviceModel;
    private ArcSet siteFilter;
    
    SiteLocationComparator(DeviceModel dm, ArcSet filter) {
        m_deviceModel = dm;
        siteFilter = filter;
    }

    public int compareSites(Site site1, Site site2) {
        int returnValue = 0;
        // Bounds are read from siteFilter, so it has to be set for any comparison.
        Rectangle site1DgBB = siteFilter.getBounds(site1);
        Rectangle site2DgBB = siteFilter.getBounds(site2);

        // For example, bounds at x=10,y=50 and x=10,y=20 tie on x, so y decides and the first
        // sorts after the second (returns 1). Equal x and y give 0.
        if (site1DgBB.x < site2DgBB.x) {
            returnValue = -1;
        } else if (site1DgBB.x > site2DgBB.x) {
            returnValue = 1;
        } else {
            if (site1DgBB.y < site2DgBB.y) {
                returnValue = -1;
            } else if (site1DgBB.y > site2DgBB.y) {
                returnValue = 1;
            } else {
                returnValue = 0;
            }
        }
        return returnValue;
    }
    
    @Override
    public int compare(Object obj1, Object obj2) {
        Site site1 = (Site)obj1;
        Site site2 = (Site)obj2;
        return compareSites(site1, site2);
    }
}
