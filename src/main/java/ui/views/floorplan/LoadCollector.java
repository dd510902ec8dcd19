/*
 * Makes one native call that writes the loads of a net into a vector the caller supplies. The call
 * returns nothing, so the result is read from that vector afterwards.
 */
package ui.views.floorplan;

import ui.data.Netlist;
import ui.data.ahier.AHNet;
import ui.data.netlist.collections.InstTermVector;

/**
 * Collects the load inst terms of a net in the flat netlist; the engine fills the vector.
 */
public class LoadCollector {

    public static void collectLoads(Netlist Netlist, AHNet AHNet,
                                    InstTermVector result)
    {
        // The net is passed through getAbstrCPtr, while the netlist and the vector are passed
        // through getCPtr.
        netdraweri.HANDNetUtils_collectLoads(Netlist.getCPtr(),AHNet.getAbstrCPtr(),result.getCPtr());
    }
}
