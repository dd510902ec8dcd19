/*
 * Owns a native net drawer for a floorplan. getNetStars fills a caller-supplied NetStarList for
 * one net, and the static helpers trace a net into inst terms without needing a drawer.
 */
package ui.views.floorplan;

import ui.data.Floorplan;
import ui.data.Netlist;
import ui.data.ahier.AHNet;
import ui.data.common.OwnedNativeObject;
import ui.data.netlist.collections.InstTermVector;

public class NetDrawer extends OwnedNativeObject {
    public NetDrawer(Floorplan floorplan) {
        super(netdraweri.new_HANDNetDrawer(floorplan.getCPtr()), true);
    }

    public void deleteCObject() {
    }

    /**
     * The native drawer is freed here rather than in deleteCObject. Zeroing the pointer makes any
     * later call to cleanup do nothing.
     */
    public void cleanup() {
        if (m_cPtr != 0) {
            netdraweri.delete_HANDNetDrawer(m_cPtr);
            m_cPtr = 0;
        }
    }

    public void getNetStars(AHNet aionets,
                            NetStarList result,
                            boolean a,
                            boolean b) {
        netdraweri.HANDNetDrawer_getNetStars(m_cPtr,
                                             aionets.getAbstrCPtr(),
                                             result.getCPtr(), a,b);
    }

    public static void traceNet(Netlist Netlist, AHNet AHNet, 
                                InstTermVector result)
    {
        netdraweri.HANDNetUtils_traceNet__SWIG_0(Netlist.getCPtr(),AHNet.getAbstrCPtr(),result.getCPtr());
    }

    /**
     * Traces into a temporary InstTermVector, reads its size and then frees the vector, so the
     * result is the number of entries traceNet produced.
     */
    public static int countNets(Netlist Netlist, AHNet AHNet)
    {
        int n = 0;
        InstTermVector itv = new InstTermVector();
        traceNet(Netlist,AHNet,itv);
        n = itv.size();
        itv.deleteCObject();
        return n;
    }
}
