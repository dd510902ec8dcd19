/*
 * Maps a netlist instance terminal to a site pin through a native mapper built on a floorplan.
 */
package ui.data.place;

import ui.data.Floorplan;
import ui.data.common.OwnedNativeObject;
import ui.data.device.collections.SitePinVector;
import ui.data.device.site.Site;
import ui.data.device.site.SitePin;
import ui.data.netlist.InstTerm;
import ui.data.physdb.physdbi;
import ui.data.xgd.utils.XgdRenderUtils;

public class PinMapper extends OwnedNativeObject
{
    public PinMapper(Floorplan dsgn)
    {
        super(physdbi.new_PinMapper(dsgn.getCPtr()), true);
    }
    
    @Override
    public void deleteCObject()
    {
    }

    public SitePin getSitePin(InstTerm instTerm)
    { 
        // Timing starts here but is reported only when a pin is found; an empty result returns
        // null without any report.
        long t = XgdRenderUtils.now();
        SitePin retPin = null;
        SitePinVector vtr = new SitePinVector();
        physdbi.PinMapper_getSitePinFromInstTerm(m_cPtr, vtr.getCPtr(), instTerm.getCPtr());
        if (vtr.size() > 0)
        {
            XgdRenderUtils.debugIfSlow("PinMapper.getSitePin " + instTerm, t, 0.05F);
            // When several site pins come back, only the first is returned.
            retPin = vtr.iterator().nextSitePin();
        }
        return retPin;
    }
    
    public void updateSite(Site site)
    {
        physdbi.PinMapper_updateSite(m_cPtr, site.getCPtr());
    }
    
    public void cleanup()
    {
        // cleanup frees the native mapper and zeroes m_cPtr, so a second call does nothing.
        if (m_cPtr != 0)
        {
            physdbi.delete_PinMapper(m_cPtr);
            m_cPtr = 0;
        }
    }

}
