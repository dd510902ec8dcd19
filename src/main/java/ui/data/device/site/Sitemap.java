/*
 * Wraps a native sitemap and forwards each query to sitemapi with its pointer, looking up cells by
 * BEL element or by site, and by index or by name. Site.getSitemapCells and getSitemapNames call
 * getNumCellsForSite first and then fetch indices 0 to count-1, so indices passed here should stay
 * below that count. The no-argument constructor creates a new native sitemap and passes true to
 * OwnedNativeObject, while the pointer constructor wraps an existing one and passes false;
 * deleteCObject frees the native object through delete_Sitemap.
 */
package ui.data.device.site;

import ui.data.common.OwnedNativeObject;
import ui.data.device.bel.BelElement;
import ui.data.device.collections.SitemapCellIter;
import ui.data.device.collections.SitemapCellVector;
import ui.data.device.sitemapi;

public class Sitemap extends OwnedNativeObject {
    public final static native int Sitemap_getNumSitemapCellsForSite(long jarg1, long jarg2);
    public final static native long Sitemap_getSitemapCellForSite(long jarg1, long jarg2, int jarg3);

    public SitemapCellIter findPin(BelElement be) {
        // A zero pointer from the lookup gives null, not an empty iterator.
        long cPtr = sitemapi.Sitemap_find(m_cPtr, be.getCPtr());
        if(cPtr == 0) return null;
        return new SitemapCellVector(cPtr).iterator();
    }

    public SitemapCell findByName(String name) {
        // A zero pointer means no cell has that name, and the caller gets null.
        long cPtr = sitemapi.Sitemap_findFromName(m_cPtr, name);
        if(cPtr == 0) return null;
        return new SitemapCell(cPtr);
    }

    public Sitemap(long cPtr) {
        super(cPtr, false);
    }

    public Sitemap() {
        super(sitemapi.new_Sitemap(), true);
    }

    public int getNumCells(BelElement be) {
        return sitemapi.Sitemap_getNumSitemapCells(m_cPtr, be.getCPtr());
    }

    public SitemapCell getCell(BelElement e, int i) {
        return new SitemapCell(sitemapi.Sitemap_getSitemapCell(m_cPtr, e.getCPtr(), i));
    }

    public String getCellName(BelElement e, int i) {
        return sitemapi.Sitemap_getSitemapCellName(m_cPtr, e.getCPtr(), i);
    }

    public int getNumCellsForSite(Site site) {
        return sitemapi.Sitemap_getNumSitemapCellsForSite(m_cPtr, site.getCPtr());
    }

    public SitemapCell getCellForSite(Site site, int i) {
        return new SitemapCell(sitemapi.Sitemap_getSitemapCellForSite(m_cPtr, site.getCPtr(), i));
    }

    public String getCellNameForSite(Site site, int i) {
        return sitemapi.Sitemap_getSitemapCellNameForSite(m_cPtr, site.getCPtr(), i);
    }

    @Override
    public void deleteCObject() {
        sitemapi.delete_Sitemap(m_cPtr);
    }
}
