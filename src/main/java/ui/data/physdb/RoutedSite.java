/*
 * Wraps a native routed site and gives its site, its site type, its bels by index and its
 * inversion queries. Each call passes this handle and the argument's handle to physdbi, and wraps
 * any pointer result in a new object.
 */
package ui.data.physdb;

import ui.data.HierInstance;
import ui.data.common.NativeObject;
import ui.data.device.Arc2;
import ui.data.device.bel.BelElement;
import ui.data.device.site.Site;
import ui.data.device.site.SiteType;
import ui.data.device.site.SiteTypeNet;

public class RoutedSite extends NativeObject {

    public RoutedSite(long cPtr) {
        super(cPtr);
    }

    public Site getSite() {
        return new Site(physdbi.RoutedSite_getSite(m_cPtr));
    }

    public SiteType getSiteType() {
        return new SiteType(physdbi.RoutedSite_getSiteType(m_cPtr));
    }

    public RoutedBel getBel(int index) {
        long cPtr = physdbi.RoutedSite_getBel(m_cPtr, index);
        // A zero pointer for the index means there is no bel there, and the result is null.
        return (cPtr == 0L) ? null : new RoutedBel(cPtr);
    }

    public boolean doesInvert(Arc2 arc) {
        // Passes the handle of the arc held inside the Arc2, not the handle of the Arc2 itself.
        return physdbi.RoutedSite_doesInvert(m_cPtr, arc.getArc().getCPtr());
    }

    public boolean isInverted(BelElement element) {
        return physdbi.RoutedSite_isInverted(m_cPtr, element.getCPtr());
    }

    public boolean isDrivenByInversionPip(SiteTypeNet net) {
        return physdbi.RoutedSite_isDrivenByInversionPip(m_cPtr, net.getCPtr());
    }

    public int getSiteTypeNetIndex(BelElement element, int index) {
        return physdbi.RoutedSite_getSiteTypeNetIndex(m_cPtr, element.getCPtr(), index);
    }

    public HierInstance getLHInstance(RoutedBel bel) {
        return new HierInstance(physdbi.RoutedSite_getLHInstance(m_cPtr, bel.getCPtr()));
    }
}
