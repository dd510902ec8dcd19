/*
 * Owns a native wizard manager built from a DebugCoreMgr and forwards each wizard step to
 * chipscopei calls. Most methods pass native vectors that the caller has allocated; the native
 * side fills them, and the method returns its boolean result. getProbeList gathers the current
 * debug nets into a Java list. hasProbes and countProbes are built on getProbeList, so each of
 * them queries the native manager again. getParamSpec wraps the parameter spec in a new OptGroup
 * when one exists.
 */
package ui.data.chipscope;

import java.util.ArrayList;
import java.util.Collection;

import ui.data.common.OptGroup;
import ui.data.common.OptGroupSpec;
import ui.data.common.OptGroupVec;
import ui.data.common.OwnedNativeObject;
import ui.data.common.collections.IntVector;
import ui.data.common.collections.StringVector;
import ui.data.netlist.Net;
import ui.data.netlist.collections.NetIter;
import ui.data.netlist.collections.NetVector;
import ui.data.netlist.collections.NetVectorVector;

/**
 * Java wrapper around the C++ ChipscopeWizardMgr class.
 */

public class DebugCoreWizardMgr extends OwnedNativeObject {

    // -- Constants -------------------------------------------------------- //

    public static int REMOVE_ALL_EXISTING  = chipscopei.get_ChipscopeWizardMgr_REMOVE_ALL_EXISTING();


    // -- Constructor ------------------------------------------------------ //

    public DebugCoreWizardMgr(DebugCoreMgr dbgCoreMgr) {
        // The native manager is built from the core manager's handle, and deleteCObject frees it.
        super(chipscopei.new_ChipscopeWizardMgr(dbgCoreMgr.getCPtr()), true);
    }

    public void deleteCObject() {
        chipscopei.delete_ChipscopeWizardMgr(m_cPtr);
    }

    // -- Probe Management ------------------------------------------------- //

    public void getCurrentDebugNets(NetVector clkNets, NetVector busNets, OptGroupVec busGrps) {
        // Out-parameters: the three vectors are filled with the clock nets, the debug nets and
        // their option groups, and the caller must supply them.
        chipscopei.ChipscopeWizardMgr_getCurrentDebugNets(m_cPtr, clkNets.getCPtr(), busNets.getCPtr(), busGrps.getCPtr());
    }
    public void setDebugNets(NetVector clks, NetVector nets, OptGroupVec grps) {
        // Hands the chosen clock nets, debug nets and option groups to the native manager by
        // pointer.
        chipscopei.ChipscopeWizardMgr_setDebugNets(m_cPtr, clks.getCPtr(), nets.getCPtr(), grps.getCPtr());
    }

    public boolean runWizard(int chainLen, StringVector paramNames) {
        // Forwards the chain length and the parameter names and returns the native boolean result.
        return chipscopei.ChipscopeWizardMgr_runWizard(m_cPtr, chainLen, paramNames.getCPtr());
    }

    // -- Vector, Summary Management ------------------------------------------------ //

    public boolean getCoresToRemove(StringVector paramNames) {
        // Like the other get calls below, this fills the vectors passed in and returns the native
        // boolean result.
        return chipscopei.ChipscopeWizardMgr_getCoresToRemove(m_cPtr, paramNames.getCPtr());
    }
    public boolean getCoresToCreate(StringVector paramNames, DebugCoreSpecVector specs, OptGroupVec acxs) {
        return chipscopei.ChipscopeWizardMgr_getCoresToCreate(m_cPtr, paramNames.getCPtr(), specs.getCPtr(), acxs.getCPtr());
    }
    public boolean getPortsToCreate(StringVector paramNames, DebugPortSpecVector specs, IntVector portIdx, OptGroupVec acxs, NetVectorVector nets) {
        return chipscopei.ChipscopeWizardMgr_getPortsToCreate(m_cPtr, paramNames.getCPtr(), specs.getCPtr(), portIdx.getCPtr(),
            acxs.getCPtr(), nets.getCPtr());
    }
    public boolean getPortsToDisconnect(DebugChannelVector channels, DebugPortVector dports, IntVector portIdxs, DebugPortVector disconnected) {
        return chipscopei.ChipscopeWizardMgr_getPortsToDisconnect(m_cPtr, channels.getCPtr(), dports.getCPtr(), portIdxs.getCPtr(), disconnected.getCPtr());
    }
    public boolean getSummary(StringVector paramNames, StringVector sumItems) {
        return chipscopei.ChipscopeWizardMgr_getSummary(m_cPtr, paramNames.getCPtr(), sumItems.getCPtr());
    }

    // -- Probe Attribute Queries ------------------------------------------ //

    /**
     * @return True if there are one or more current debug nets, false otherwise
     */
    public boolean hasProbes() {
        return countProbes() > 0;
    }

    /**
     * @return A count of the current debug nets.
     */
    public int countProbes() {
        // Builds the whole probe list just to count it, so each call makes a full native query.
        return getProbeList().size();
    }

    /**
     * Gets all current debug nets.
     * @return A collection of Net objects representing the current list of debug probes.
     */
    public Collection getProbeList() {
        ArrayList list = new ArrayList();
        NetVector clkNets = new NetVector();
        NetVector dbgNets = new NetVector();
        OptGroupVec optGrps = new OptGroupVec();
        // The clock nets and option groups are fetched only because the native call fills all
        // three vectors; only the debug nets are returned.
        getCurrentDebugNets(clkNets, dbgNets, optGrps);

        NetIter iter = dbgNets.createIter();
        while (iter.hasNext()) {
            Net net = iter.nextNet();
            list.add(net);
        }
        return list;
    }

    public OptGroup getParamSpec() {
        OptGroup grp = null;
        long id = chipscopei.ChipscopeWizardMgr_getParamSpec(m_cPtr);
        // A native id of 0 gives null. Otherwise a new OptGroup is wrapped around the spec on
        // every call.
        if (id != 0) {
            OptGroupSpec spec = new OptGroupSpec(id);
            grp = new OptGroup(spec);
        }
        return grp;
    }

    public boolean isTriggerSelectable() {
        return chipscopei.ChipscopeWizardMgr_isTriggerSelectable(m_cPtr);
    }
    public boolean isDataCaptureSelectable() {
        return chipscopei.ChipscopeWizardMgr_isDataCaptureSelectable(m_cPtr);
    }

}
