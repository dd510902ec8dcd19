/*
 * Wraps a native location constraint and exposes the constrained instance and the group of sites
 * tied to it; getSite reduces that group to its first location.
 */
package ui.data.pconstr;

import ui.data.HierInstance;
import ui.data.ahier.AHFactory;
import ui.data.device.site.Site;

public class LocConstrain extends InstConstrain
{
    public LocConstrain(long cPtr)
    {
        super(cPtr);
    }

    public HierInstance getInstance()
    {
        // The factory result is cast to HierInstance, so a native instance that the factory maps
        // to another class would throw ClassCastException here.
        return (HierInstance) AHFactory.newInstance(pconstr.LocConstrain_getInstance(m_cPtr));
    }

    public SiteGroup getSiteGroup()
    {
        return new SiteGroup(pconstr.LocConstrain_getSiteGroup(m_cPtr));
    }

    public Site getSite()
    {
        Site site = null;

        // A new SiteGroup wrapper is built on each call; the result is null when the group has no
        // locations.
        SiteGroup siteGroup = getSiteGroup();
        if (siteGroup.getNumLocations() > 0) {
            site = siteGroup.getLocation(0);
        }

        return site;
    }

    public int getType()
    {
        return pconstr.LocConstrain_getType(m_cPtr);
    }

    public String toString()
    {
        return "Loc: " + getInstance().getName();
    }
}
