/*
 * Passes the native addresses of a netlist and a net to the engine and returns the net's floorplan
 * location as an int.
 */
package ui.views.floorplan;

import ui.data.Netlist;
import ui.data.ahier.AHNet;

/**
 * Floorplan queries on the objects of a netlist.
 */
public class FloorplanUtils {

    /** The floorplan location of a net of the netlist */
    public static int getLocation(Netlist netlist, AHNet net) {
        return netutilsi.FloorplanUtils_getLocation(netlist.getCPtr(), net.getCPtr());
    }
}
