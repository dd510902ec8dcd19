/*
 * Fronts a native RPM manager built from a Netlist handle and turns the raw native handles it
 * returns into Java wrappers. Each lookup or iteration calls an rpmi binding with this manager's
 * handle first. Every RPM handle that comes back goes through wrapRpm, which asks native code how
 * many times the RPM resolves and builds an RpmGroup when the count is above one, or an RpmNode
 * otherwise. Subgroups are plain names wrapped as RpmSubgroup, and their instances are fetched
 * later by passing the subgroup's RPM and name back in. getRpmByName and the two private iterator
 * factories read a zero handle as nothing found and give null or an empty collection.
 */
package ui.data.rpm;

import java.util.ArrayList;
import java.util.Collection;

import ui.data.HierInstance;
import ui.data.PhyBlock;
import ui.data.ahier.AHInstance;
import ui.data.ahier.AHInstanceIter;
import ui.data.ahier.Netlist;
import ui.data.common.OwnedNativeObject;
import ui.data.common.collections.StringIterator;
import ui.data.common.collections.StringVector;

public class RpmManager extends OwnedNativeObject {

    Netlist hierarchy;

    public RpmManager(Netlist netlist) {
        super(rpmi.new_RPMMgr(netlist.getCPtr()), true);
        hierarchy = netlist;
    }
        
    @Override
    public void deleteCObject() {
        rpmi.delete_RPMMgr(m_cPtr);
    }

    public RpmIterator createRpmIterator(AHInstance inst) {
        long iter = rpmi.RPMMgr_createRPMIter(m_cPtr, inst.getCPtr());
        return new RpmIterator(iter, this);
    }

    public RpmNode getContainingRpm(AHInstance inst) {
        return wrapRpm((rpmi.RPMMgr_getContainingRPM(m_cPtr, inst.getCPtr())));
    }


    public RpmNode getRpmByName(String groupName) {
        long rpm = rpmi.RPMMgr_getRPMByName(m_cPtr, groupName);
        if (rpm == 0)
            return null;
        else
            return wrapRpm(rpm);
    }

    public int countRpms(AHInstance inst) {
        int count = 0;
        // Each nextRpm call also wraps its handle, which costs one native resolved-count query per
        // RPM. Three RPMs give three loop passes and a count of 3.
        RpmIterator iter = createRpmIterator(inst);
        while (iter.hasNext()) {
            iter.nextRpm();
            count++;
        }
        return count;
    }

    public boolean hasRpms(PhyBlock inst) {
        // Only the first hasNext result is used, so no RPM is wrapped here. A PhyBlock is accepted
        // where createRpmIterator takes an AHInstance, so PhyBlock must be a subtype of AHInstance
        // for this to compile.
        RpmIterator iter = createRpmIterator(inst);
        return iter.hasNext();
    }

    public void deleteGroup(RpmNode rpm) {
        rpmi.RPMMgr_deleteGrpm(m_cPtr, rpm.getCPtr());
    }

    public boolean canDeleteGroup(RpmNode rpm, StringVector errors) {
        return rpmi.RPMMgr_canDeleteGrpm(m_cPtr, rpm.getCPtr(), errors.getCPtr());
    }

    public void syncHier() {
        rpmi.RPMMgr_syncHier(m_cPtr);
    }

    private StringIterator createResGroupIter(RpmGroup rpm) {
        long iter = rpmi.RPMMgr_createResGrpmIter(m_cPtr, rpm.getCPtr());
        // Zero means there is no iterator, and null is returned. getSubgroups checks the result
        // for null before calling hasNext.
        if (iter == 0)
            return null;
        else
            return new StringIterator(iter, this);
    }

    public Collection getSubgroups(RpmGroup rpm) {
        ArrayList subgrps = new ArrayList();
        StringIterator it = createResGroupIter(rpm);
        while (it != null && it.hasNext()) {
            String name = it.next();
            // Each subgroup keeps its parent group, so that getInstances can later pass that
            // group's handle back to native code.
            subgrps.add(new RpmSubgroup(rpm, name));
        }
        return subgrps;
    }

    private AHInstanceIter createResGroupInstIter(RpmNode rpm, String subgroupName) {
        long iter = rpmi.RPMMgr_createResGrpmInstIter(m_cPtr, rpm.getCPtr(), subgroupName);
        if (iter == 0)
            return null;
        else
            return new AHInstanceIter(iter);
    }

    public boolean isResolvedMultiple(RpmNode node) {
        return isResolvedShared(node.getCPtr());
    }

    public boolean isResolvedShared(long rpm) {
        // A count of 2 or more counts as shared, while 1 or 0 does not.
        return getResolvedNum(rpm) > 1;
    }

    public int getResolvedCount(RpmNode node) {
        return getResolvedNum(node.getCPtr());
    }

    public int getResolvedNum(long rpm) {
        return rpmi.RPMMgr_resolvedNum(m_cPtr, rpm);
    }

    public RpmNode wrapRpm(long rpm) {
        if (isResolvedShared(rpm))
            return new RpmGroup(rpm);
        else
            return new RpmNode(rpm);
    }

    public int countInstances(RpmSubgroup subgroup) {
        // The whole instance list is built only to take its size.
        return getInstances(subgroup).size();
    }

    public Collection getInstances(RpmSubgroup subgroup) {
        ArrayList insts = new ArrayList();
        AHInstanceIter iter = createResGroupInstIter(subgroup.getRpm(), subgroup.getName());
        while (iter != null && iter.hasNext()) {
            // Each element is cast to HierInstance, so any other kind of instance throws
            // ClassCastException.
            insts.add((HierInstance) iter.nextInstance());
        }
        return insts;
    }

}
