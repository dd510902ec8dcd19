/*
 * Builds routed sites from a site or from a hierarchical instance, using a builder it allocates
 * natively. Each site that is built is finalized through the same builder before it is returned,
 * and the builder is freed only by cleanup.
 */
package ui.data.physdb;

import ui.data.Floorplan;
import ui.data.HierInstance;
import ui.data.common.OwnedNativeObject;
import ui.data.device.site.Site;

public class RoutedSiteBuilder extends OwnedNativeObject {

    public RoutedSiteBuilder(Floorplan floorplan, boolean flag) {
        super(physdbi.new_RoutedSiteBuilder(floorplan.getCPtr(), flag), true);
    }

    public RoutedSite newRoutedSiteFromSite(Site site) {
        long cPtr = physdbi.RoutedSiteBuilder_newRoutedSiteFromSite(m_cPtr, site.getCPtr());
        // Zero means no site was built, so the method returns null and nothing is finalized.
        if (cPtr == 0L) {
            return null;
        } else {
            RoutedSite routedSite = new RoutedSite(cPtr);
            finalizeSite(routedSite);
            return routedSite;
        }
    }

    public RoutedSite newRoutedSiteFromInstance(HierInstance hierInstance) {
        long cPtr = physdbi.RoutedSiteBuilder_newRoutedSiteFromInstance(m_cPtr, hierInstance.getCPtr());
        if (cPtr == 0L) {
            return null;
        } else {
            RoutedSite routedSite = new RoutedSite(cPtr);
            finalizeSite(routedSite);
            return routedSite;
        }
    }

    public void finalizeSite(RoutedSite routedSite) {
        physdbi.RoutedSiteBuilder_finalize(m_cPtr, routedSite.getCPtr());
    }

    /**
     * Left empty so that the native builder is released only through cleanup, which sets m_cPtr to
     * zero so that a second call does nothing.
     */
    @Override
    public void deleteCObject() {
    }

    public void cleanup() {
        if (m_cPtr != 0L) {
            physdbi.delete_RoutedSiteBuilder(m_cPtr);
            m_cPtr = 0L;
        }
    }
}
