/*
 * Owns a native iterator over site constraints and frees it in deleteCObject. Each
 * nextSiteConstrain call reads the next native pointer, checks its type and wraps only prohibit
 * constraints.
 */
package ui.data.pconstr;

import ui.data.common.OwnedNativeObject;

public class SiteConstrIter extends OwnedNativeObject
{
    public SiteConstrIter(long cPtr)
    {
        super(cPtr, true);
    }

    public void deleteCObject()
    {
        pconstr.delete_SiteConstrIter(m_cPtr);
    }

    public SiteConstrain nextSiteConstrain()
    {
        // The cursor advances before the type test, so a constraint of another type is consumed
        // and the caller sees null for it.
        long siteConstr = pconstr.SiteConstrIter_next(m_cPtr);

        int type = pconstr.SiteConstrain_getType(siteConstr);

        // only prohibit constraints are wrapped; other types yield null
        SiteConstrain siteConstr1 = null;
        if (type == SiteConstrain.TYPE_PROHIBIT) {
            siteConstr1 = new ProhibitConstrain(siteConstr);
        }

        return siteConstr1;
    }

    public boolean hasNext()
    {
        return (pconstr.SiteConstrIter_hasNext(m_cPtr));
    }
}
