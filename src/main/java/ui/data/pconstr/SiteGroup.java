/*
 * Wraps a native group of site locations and bels, read through index-based native calls. The list
 * methods loop over indexes from 0 up to getNumBels minus one and build fresh ArrayLists,
 * filtering bels by ambiguity. Nothing is cached, so every call goes back to the native group.
 */
package ui.data.pconstr;

import java.util.ArrayList;

import ui.data.common.NativeObject;
import ui.data.device.bel.Bel;
import ui.data.device.bel.Bel2;
import ui.data.device.site.Site;

public class SiteGroup extends NativeObject
{
    public SiteGroup(long cPtr)
    {
        super(cPtr);
    }

    public int getNumLocations()
    {
        return pconstr.SiteGroup_getNumLocations(m_cPtr);
    }

    public Site getLocation(int n)
    {
        // A zero native pointer means there is no site at that index, and it becomes null instead
        // of a wrapper.
        long siteSWig = pconstr.SiteGroup_getLocation(m_cPtr, n);

        if (siteSWig == 0) {
            return null;
        }

        return new Site(siteSWig);
    }

    public boolean hasBels() {
        return (getNumBels() > 0);
    }

    public int getNumBels()
    {
        return pconstr.SiteGroup_getNumBels(m_cPtr);
    }

    public Bel getBel(int n)
    {
        return new Bel(pconstr.SiteGroup_getBel(m_cPtr, n));
    }

    /**
     * Ambiguous bels give null; others give their site-element pair, which getRoutedBels collects.
     */
    public Bel2 getRoutedBel(int n)
    {
        Bel bel = getBel(n);
        return bel.isAmbiguous() ? null : bel.getSiteElementPair();
    }

    public ArrayList getBels()
    {
        int numBels = getNumBels();
        // The list is sized to the full bel count as an upper bound; ambiguous bels are skipped,
        // so with 5 bels of which 2 are ambiguous the list holds 3.
        ArrayList bels = new ArrayList(numBels);

        for (int kBel = 0; kBel < numBels; kBel++) {
            Bel bel = getBel(kBel);
            if (! bel.isAmbiguous()) {
                bels.add(bel);
            }
        }

        return bels;
    }

    public ArrayList getRoutedBels()
    {
        int numBels = getNumBels();
        ArrayList bels = new ArrayList(numBels);

        for (int kBel = 0; kBel < numBels; kBel++) {
            // Null results from getRoutedBel are left out, so the list may be empty but is never
            // null.
            Bel2 bel = getRoutedBel(kBel);
            if (bel != null) {
                bels.add(bel);
            }
        }

        return bels;
    }

    public int getNumRanges()
    {
        return pconstr.SiteGroup_getNumRanges(m_cPtr);
    }

    public boolean isEmpty()
    {
        return (pconstr.SiteGroup_isEmpty(m_cPtr));
    }

}
