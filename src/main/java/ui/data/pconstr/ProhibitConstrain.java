/*
 * Wraps a native prohibit constraint and reads its site group to report the first blocked site,
 * the unambiguous bels and the routed bel pairs.
 */
package ui.data.pconstr;

import java.util.ArrayList;

import ui.data.device.site.Site;

public class ProhibitConstrain extends SiteConstrain
{
    public ProhibitConstrain(long cPtr)
    {
        super(cPtr);
    }

    public SiteGroup getSiteGroup()
    {
        return new SiteGroup(pconstr.ProhibitConstrain_getSiteGroup(m_cPtr));
    }

    /**
     * Returns the first location of the group, or null when the group has none.
     */
    public Site getSite()
    {
        Site site = null;

        SiteGroup siteGroup = getSiteGroup();
        if (siteGroup.getNumLocations() > 0) {
            site = siteGroup.getLocation(0);
        }

        return site;
    }

    /**
     * Returns null rather than an empty list when the group has no bels, so callers must check for
     * null; otherwise only bels that are not ambiguous are listed.
     */
    public ArrayList getActiveBels()
    {
        SiteGroup siteGroup = getSiteGroup();
        if (! siteGroup.hasBels()) {
            return null;
        }
        return siteGroup.getBels();
    }

    /**
     * Unlike getActiveBels, this never returns null; it gives an empty list when no bel yields a
     * routed pair.
     */
    public ArrayList getActiveRoutes()
    {
        SiteGroup siteGroup = getSiteGroup();
        return siteGroup.getRoutedBels();
    }

    public int getType()
    {
        return pconstr.ProhibitConstrain_getType(m_cPtr);
    }

    public String toString()
    {
        return "Site: " + getSite().getName();
    }
}
