/*
 * Fronts a native constraint manager for a NoC solution. It returns the device, traffic spec,
 * configuration, power, dirty state, and mappings between traffic instances, hierarchical
 * instances, sites and components. Logical-instance lists are built by handing a fresh
 * MELogicalInstList to native code to fill, then converting it to a list. Placement lookups
 * combine the engine with a Floorplan: a traffic instance maps to its hierarchical instance, and
 * that instance's floorplan location gives the site and bel that select a component. The reverse
 * path goes from a component's site, or its matching bel, to the first instance there.
 */
package ui.data.noc;

import java.util.ArrayList;

import ui.data.HierInstance;
import ui.data.Floorplan;
import ui.data.common.NativeObject;
import ui.data.constr.hipconstr_i;
import ui.data.model.StateListener;
import ui.data.device.bel.Bel2;
import ui.data.device.bel.BelElement;
import ui.data.device.site.Site;
import ui.data.netlist.solinst.SolApi;

public class NocSolution extends NativeObject {
    public NocSolution(long p) {
        super(p);
    }

    public HipDevice getDevice() {
        // Like most lookups here, a zero native pointer gives null rather than a wrapper.
        long p = hipconstr_i.HIPConstrMgr_getDevicePtr(m_cPtr);
        return p != 0 ? new HipDevice(p) : null;
    }

    public TrafficSpec getTrafficSpec() {
        // This getter has no zero check, so the traffic spec pointer is always wrapped.
        return new TrafficSpec(hipconstr_i.HIPConstrMgr_getTrafficSpec(m_cPtr));
    }

    public ArrayList getMeLogicalChannels() {
        // The vector is allocated here and filled natively through its pointer, so each call works
        // on a fresh vector.
        MELogicalInstList v = new MELogicalInstList();
        hipconstr_i.HIPConstrMgr_getMELogicalChannels(m_cPtr, v.getCPtr());
        return v.toList();
    }

    public boolean hasMeLogicalChannels() {
        // Runs the same native fill as getMeLogicalChannels and only checks whether the size is
        // above zero.
        MELogicalInstList v = new MELogicalInstList();
        hipconstr_i.HIPConstrMgr_getMELogicalChannels(m_cPtr, v.getCPtr());
        return v.size() > 0;
    }

    public ArrayList getNocLogicalInstances() {
        MELogicalInstList v = new MELogicalInstList();
        hipconstr_i.HIPConstrMgr_getNOCLogicalInstances(m_cPtr, v.getCPtr());
        return v.toList();
    }    

    public ArrayList getLogicalInstances() {
        MELogicalInstList v = new MELogicalInstList();
        hipconstr_i.HIPConstrMgr_getLogicalInstances(m_cPtr, v.getCPtr());
        return v.toList();
    }    

    public HierInstance getLhInstanceForTrafficInst(ChartValue trlInst) {
        long p = hipconstr_i.HIPConstrMgr_getLHInstanceForTrafficInst(m_cPtr, trlInst.getCPtr());
        return p != 0 ? new HierInstance(p) : null;
    }

    public ChartValue getTrafficInstForLhInstance(HierInstance lhInst) {
        long p = hipconstr_i.HIPConstrMgr_getTrafficLogicalInstForLHInstance(m_cPtr, lhInst.getCPtr());
        return p != 0 ? new ChartValue(p) : null;
    }

    public PathLimit getConfig() {
        long p = hipconstr_i.HIPConstrMgr_getConfigPtr(m_cPtr);
        return p != 0 ? new PathLimit(p) : null;
    }

    public PathLimit getMeSolution() {
        long p = hipconstr_i.HIPConstrMgr_getMESolutionPtr(m_cPtr);
        return p != 0 ? new PathLimit(p) : null;
    }

    public PhysicalNocMap getPhysicalNocMap() {
        long p = hipconstr_i.HIPConstrMgr_getPhysicalNocMapPtr(m_cPtr);
        return p != 0 ? new PhysicalNocMap(p) : null;
    }

    public SolApi getSolApi() {
        long p = hipconstr_i.HIPConstrMgr_getSolApi(m_cPtr);
        return p != 0 ? new SolApi(p) : null;
    }

    public Site getSiteForComponent(ChartFrame comp) {
        long p = hipconstr_i.HIPConstrMgr_getSiteForPhysicalComponent(m_cPtr, comp.getCPtr());
        return p != 0 ? new Site(p) : null;
    }

    public ChartFrame getComponentForSite(Site site) {
        // Passing null for the bel name selects the site-only lookup in
        // findComponentForSiteAndBel.
        return findComponentForSiteAndBel(site, null);
    }

    public ChartFrame findComponentForSiteAndBel(Site site, String belname) {
        long p = 0;
        // A non-empty bel name narrows the search to that bel within the site; a null or empty
        // name falls back to the whole site.
        if (belname != null && belname.length() > 0)
            p = hipconstr_i.HIPConstrMgr_getPhysicalComponentForSiteAndBel(m_cPtr, site.getCPtr(),
                                                                               belname);
        else
            p = hipconstr_i.HIPConstrMgr_getPhysicalComponentForSite(m_cPtr, site.getCPtr());
            
        return p != 0 ? new ChartFrame(p) : null;
    }

    public float getComputedNocPower() {
        return hipconstr_i.HIPConstrMgr_getComputedNocPower(m_cPtr);
    }

    public boolean isNocSolutionDirty() {
        return hipconstr_i.HIPConstrMgr_checkNOCSolutionDirty(m_cPtr);
    }

    /**
     * The listener is told by the engine when the solution's up-to-date state changes (false when
     * it turns stale).
     */
    public void addStateListener(StateListener listener) {
        hipconstr_i.HIPConstrMgr_addStateListener(m_cPtr, listener);
    }

    public void removeStateListener(StateListener listener) {
        hipconstr_i.HIPConstrMgr_removeStateListener(m_cPtr, listener);
    }


    public ChartFrame findComponentForTrafficInst(Floorplan fp, ChartValue inst)
    {
        // Path: traffic instance to hierarchical instance, then to the floorplan bel. Only a
        // site-fixed bel that has a site leads to a lookup by that site and bel name. A missing
        // step at any point returns null.
        HierInstance hinst = getLhInstanceForTrafficInst(inst);
        if (hinst != null) {
            Bel2 bel = fp.getFloorplanApi().getInstLoc(hinst);
            if (bel != null && bel.isSiteFixed() && bel.getSite() != null)
                return findComponentForSiteAndBel(bel.getSite(), bel.getName());
        }
        return null;                
    }

    public ChartFrame findComponentForLhInstance(Floorplan fp, HierInstance hinst)
    {
        if (hinst != null) {
            // Same path as findComponentForTrafficInst, but it starts from a hierarchical
            // instance; a null instance gives null.
            Bel2 bel = fp.getFloorplanApi().getInstLoc(hinst);
            if (bel != null && bel.isSiteFixed() && bel.getSite() != null)
                return findComponentForSiteAndBel(bel.getSite(), bel.getName());
        }
        return null;                
    }


    public Site findSiteForTrafficInst(Floorplan fp, ChartValue inst)
    {
        HierInstance hinst = getLhInstanceForTrafficInst(inst);
        if (hinst != null) {
            Bel2 bel = fp.getFloorplanApi().getInstLoc(hinst);
            // This lookup does not require a non-null site, so it returns the bel's site as it is.
            if (bel != null && bel.isSiteFixed())
                return bel.getSite();
        }
        return null;                
    }

    public Bel2 findPlacementForComponent(Floorplan fp, ChartFrame comp)
    {
        // Only ME interface components are looked up
        if (!comp.getCompType().isMeInterface())
            return null;
        
        // The component's name without hierarchy must equal a bel name on its parent's site; e.g.
        // an interface named X under a parent placed on a site matches that site's bel named X.
        String compName = comp.getNoHierName();
        if (compName.length() > 0) {
            // The site is taken from the parent, since the ME interface itself is matched as a bel
            // inside that site.
            ChartFrame parent = comp.getParent();
            if (parent != null) {
                Site site = getSiteForComponent(parent);
                if (site != null) {
                    // Iterate over bels in site and find matching
                    ArrayList<BelElement> belList = site.getBels(fp.getDeviceModel());
                    for (BelElement bel : belList) {
                        if (bel.getName().equals(compName))
                            return new Bel2(site, bel);
                    }
                }
            }
        }
        return null;
    }

    public HierInstance findLhInstanceForComponent(Floorplan fp, ChartFrame comp)
    {
        HierInstance inst = null;
        // ME interfaces are resolved through their bel; other components use their own site, and
        // the instance found there must also be placed or null is returned.
        if (comp.getCompType().isMeInterface()) {
            Bel2 bel = findPlacementForComponent(fp, comp);
            if (bel != null)
                inst = fp.getFloorplanApi().getPlaceApi().getFirstInstance(bel);
        } else {
            Site site = getSiteForComponent(comp);
            if (site != null)
                inst = fp.getFloorplanApi().getPlaceApi().getFirstInstance(new Bel2(site));
            if (inst != null) {
                // An instance found on the site that is not placed is dropped; the ME interface
                // branch does not run this check.
                if (!fp.getFloorplanApi().isPlaced(inst))
                    inst = null;
            }
        }
        return inst;
    }

    public ChartValue findTrafficInstForComponent(Floorplan fp, ChartFrame comp)
    {
        // Goes from the component to its hierarchical instance and then to the traffic instance;
        // null at either step gives null.
        HierInstance inst = findLhInstanceForComponent(fp, comp);
        if (inst != null)
            return getTrafficInstForLhInstance(inst);
        return null;
    }
}
