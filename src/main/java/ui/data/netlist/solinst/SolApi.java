/*
 * Answers placement and membership queries against a native solution handle by forwarding each
 * request to the static soldbi bridge. Single-object lookups get back a native handle that is zero
 * when nothing is placed; a nonzero handle is wrapped as a Bel or SitePin and converted to the
 * requested type. List queries allocate a fresh native vector, let the bridge fill it as an
 * out-parameter, then copy its contents into a new ArrayList. getBuffers and getSitesOfPlacedInsts
 * are built on those list queries, testing or looking up each element in turn.
 */
package ui.data.netlist.solinst;

import java.util.ArrayList;

import ui.data.HierInstance;
import ui.data.common.NativeObject;
import ui.data.device.bel.Bel;
import ui.data.device.bel.Bel2;
import ui.data.device.bel.BelPin;
import ui.data.device.site.Site;
import ui.data.device.site.SitePin;
import ui.data.netlist.InstTerm;
import ui.data.netlist.collections.InstanceVector;
import ui.data.netlist.soldbi;

public class SolApi extends NativeObject {
    public SolApi(long cPtr) {
        super(cPtr);
    }

    /**
     * Resolves the placement of a hierarchical instance as a site-element pair; the Bel handle
     * from the bridge is wrapped with false as its second argument and only used to call
     * getSiteElementPair, and a zero handle yields null.
     */
    public Bel2 getPlacementForInst(HierInstance inst) {
        long ptr = soldbi.SolApi_getPlacementForInstance(m_cPtr, inst.getCPtr());
        if( ptr != 0 ) {
            return new Bel(ptr, false).getSiteElementPair();
        }
        return null;
    }

    /**
     * Uses the same native lookup as getPlacementForInst but keeps only the site of the Bel, so
     * the two methods always agree on whether an instance is placed.
     */
    public Site getSiteForInst(HierInstance inst) {
        long ptr = soldbi.SolApi_getPlacementForInstance(m_cPtr, inst.getCPtr());
        if( ptr != 0 ) {
            return new Bel(ptr, false).getSite();
        }
        return null;
    }

    /**
     * Same flow as getPlacementForInst but keyed by a SolInstance through a separate native entry
     * point; isPlaced below applies the same zero test without building any wrapper.
     */
    public Bel2 getPlacementForSolInst(SolInstance inst) {
        long ptr = soldbi.SolApi_getPlacementForSolInst(m_cPtr, inst.getCPtr());
        if( ptr != 0 ) {
            return new Bel(ptr, false).getSiteElementPair();
        }
        return null;
    }

    /** A zero placement pointer means the instance is not placed. */
    public boolean isPlaced(SolInstance inst) {
        return soldbi.SolApi_getPlacementForSolInst(m_cPtr, inst.getCPtr()) != 0;
    }

    /**
     * The pin lookup returns a SitePin handle rather than a Bel, and the BelPin is read from it;
     * an unplaced pin gives a zero handle and therefore null.
     */
    public BelPin getPinPlacement(InstTerm term) {
        long ptr = soldbi.SolApi_getPlacementForInstancePin(m_cPtr, term.getCPtr());
        if( ptr != 0 ) {
            return new SitePin(ptr, false).getBelPin();
        }
        return null;
    }

    /**
     * Each call creates its own InstanceVector, so the returned list reflects the placement at
     * call time and later calls never change it.
     */
    public ArrayList getInstsForBel(Bel bel) {
        InstanceVector vector = new InstanceVector();
        soldbi.SolApi_getPlacedInstsForBel(m_cPtr, bel.getCPtr(), vector.getCPtr());
        return vector.toList();
    }

    public ArrayList getInstsForSite(Site site) {
        InstanceVector vector = new InstanceVector();
        soldbi.SolApi_getPlacedInstsForSite(m_cPtr, site.getCPtr(), vector.getCPtr());
        return vector.toList();
    }

    /**
     * Collects the solution instances the bridge associates with one instance pin, returned as
     * SolInstance objects rather than hierarchical instances.
     */
    public ArrayList getPinBuffers(InstTerm term) {
        SolInstVector vector = new SolInstVector();
        soldbi.SolApi_getInstancePinBuffers(m_cPtr, term.getCPtr(), vector.getCPtr());
        return vector.toList();
    }

    public ArrayList getSolInstsForBel(Bel bel) {
        SolInstVector vector = new SolInstVector();
        soldbi.SolApi_getPlacedSolInstsForBel(m_cPtr, bel.getCPtr(), vector.getCPtr());
        return vector.toList();
    }

    public ArrayList getSolInstsForSite(Site site) {
        SolInstVector vector = new SolInstVector();
        soldbi.SolApi_getPlacedSolInstsForSite(m_cPtr, site.getCPtr(), vector.getCPtr());
        return vector.toList();
    }

    public ArrayList getAllPlacedInsts() {
        InstanceVector vector = new InstanceVector();
        soldbi.SolApi_getAllPlacedInsts(m_cPtr, vector.getCPtr());
        return vector.toList();
    }

    /**
     * Fills the complete placed-instance vector just to compare its size with zero, so it costs
     * the same native work as getAllPlacedInsts but skips the ArrayList copy.
     */
    public boolean hasPlacedInsts() {
        InstanceVector vector = new InstanceVector();
        soldbi.SolApi_getAllPlacedInsts(m_cPtr, vector.getCPtr());
        return vector.size() > 0;
    }

    public ArrayList getAllSolInsts() {
        SolInstVector vector = new SolInstVector();
        soldbi.SolApi_getAllSolInsts(m_cPtr, vector.getCPtr());
        return vector.toList();
    }

    /** The solution instances that are buffers, in the order getAllSolInsts gives them. */
    public ArrayList getBuffers() {
        ArrayList buffers = new ArrayList();
        // One native isBuffer call is made per solution instance, so a list of n instances costs n
        // bridge round trips.
        for (Object inst : getAllSolInsts()) {
            if (isBuffer((SolInstance) inst)) {
                buffers.add(inst);
            }
        }
        return buffers;
    }

    /**
     * Returns a list of all Sites that have at least one Instance placed on them.
     */
    public ArrayList getSitesOfPlacedInsts() {
        ArrayList sites = new ArrayList();
        ArrayList instances = getAllPlacedInsts();
        // Performs one native placement lookup per placed instance; sites are not deduplicated, so
        // two instances on the same site add that site twice.
        for (int i = 0; i < instances.size(); i++) {
            HierInstance inst = (HierInstance) instances.get(i);
            Site site = getSiteForInst(inst);
            // An instance can appear in the placed list yet have no site from getSiteForInst; such
            // instances are skipped instead of adding null.
            if (site != null) {
                sites.add(site);
            }
        }
        return sites;
    }


    /**
     * Offset and size are read from native code on every call with nothing cached, so repeated
     * calls reflect the current solution.
     */
    public int getOffset(SolInstance inst) {
        return soldbi.SolApi_getOffset(m_cPtr, inst.getCPtr());
    }

    public int getSize(SolInstance inst) {
        return soldbi.SolApi_getSize(m_cPtr, inst.getCPtr());
    }

    public boolean isBuffer(SolInstance inst) {
        return soldbi.SolApi_isBuffer(m_cPtr, inst.getCPtr());
    }

    public boolean isReservedMemory(SolInstance inst) {
        return soldbi.SolApi_isReservedMemory(m_cPtr, inst.getCPtr());
    }
}
