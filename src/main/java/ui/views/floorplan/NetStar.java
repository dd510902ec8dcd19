/*
 * Wraps a native net star handle, exposing its instance and inst term counts, an iterator over
 * each, and its terminal. Each iterator call creates a new native iterator, and the inst term
 * iterator is given no owner.
 */
package ui.views.floorplan;

import ui.data.common.NativeObject;
import ui.data.netlist.TerminalObject;
import ui.data.netlist.collections.InstTermIter;
import ui.data.netlist.collections.InstanceIter;

/**
 * The instances and inst terms of a net, with an optional terminal.
 */
public class NetStar extends NativeObject {
    public NetStar(long oid) {
        super(oid);
    }

    /* accessors */
    public int getInstCount() {
        return netdraweri.HANDNetStar_instCount(m_cPtr);
    }
    public int getInstTermCount() {
        return netdraweri.HANDNetStar_instTermCount(m_cPtr);
    }
    public InstanceIter createInstIter() {
        return new InstanceIter(netdraweri.HANDNetStar_createInstIter(m_cPtr));
    }
    public InstTermIter createInstTermIter() {
        return new InstTermIter(netdraweri.HANDNetStar_createInstTermIter(m_cPtr),null);
    }
    /**
     * A zero native pointer means the star has no terminal, so null is returned instead of a
     * wrapper.
     */
    public TerminalObject getTerm() {
        long fptr = netdraweri.HANDNetStar_getTerm(m_cPtr);
        if (fptr == 0) 
            return null;
        else 
            return new TerminalObject(fptr);
    }

}
