/*
 * Wraps a native route store and forwards each query or change to a static binding in physdbi,
 * passing its handle m_cPtr. Any pointer that comes back is wrapped in a new Java object, and
 * getters that can find nothing turn a zero pointer into null. Two static helpers work from a
 * floorplan and a net without an instance: one builds a net's route constraint text, and the other
 * decides from that text whether a constraint exists.
 */
package ui.data.physdb;

import java.util.ArrayList;

import ui.data.Floorplan;
import ui.data.ahier.AHNet;
import ui.data.common.NativeObject;
import ui.data.device.Tile;
import ui.data.netlist.collections.NetVector;
import ui.utils.Strings;
import ui.utils.TimeUtils;
import ui.utils.system.memory.MemoryProfiler;

public class RouteStorage extends NativeObject {

    public RouteStorage(long cPtr) {
        super(cPtr);
    }

    /**
     * Uses the floorplan's own native pointer as this object's handle, while ofRouteData asks the
     * native side for the floorplan's route data pointer.
     */
    public RouteStorage(Floorplan floorplan) {
        this(floorplan.getCPtr());
    }

    public static RouteStorage ofRouteData(Floorplan floorplan) {
        return new RouteStorage(physdbi.RouteStorage_getRouteData(floorplan.getCPtr()));
    }

    public void markDirtDepositFixed(Floorplan floorplan, AHNet net, boolean flag) {
        physdbi.HDPYDirtDeposit_markFixed(net.getCPtr(), floorplan.getCPtr(), flag);
    }

    /**
     * The raw list is cast unchecked, so an element that is not an AHNet throws ClassCastException
     * partway through, after the earlier nets were already marked; an empty list does nothing.
     */
    public void markDirtDepositsFixed(Floorplan floorplan, ArrayList netList, boolean flag) {
        for (AHNet net : (ArrayList<AHNet>) netList) {
            markDirtDepositFixed(floorplan, net, flag);
        }
    }

    public NetRouting getNetRouting(AHNet net) {
        // Always asks with the flag false, and a zero pointer means the net has no routing, which
        // becomes null.
        long cPtr = physdbi.RouteStorage_getNetRouting(m_cPtr, net.getCPtr(), false);
        return (cPtr != 0L) ? new NetRouting(cPtr) : null;
    }

    public Floorplan getFloorplan() {
        return new Floorplan(physdbi.RouteStorage_getFloorplan(m_cPtr));
    }

    public boolean hasRoutingData() {
        return getNumNetsWithRoutingData() > 0;
    }

    public int getNumNetsWithRoutingData() {
        return physdbi.RouteStorage_getNumNetsWithRoutingData(m_cPtr);
    }

    public int getNumLogicalNets() {
        return physdbi.RouteStorage_getNumLogicalNets(m_cPtr);
    }

    public int getNumSpecialNets() {
        return physdbi.RouteStorage_getNumSpecialNets(m_cPtr);
    }

    public void clearAllRoutes() {
        physdbi.RouteStorage_clearAllRoutes(m_cPtr);
    }

    public void clearAllVisited() {
        physdbi.RouteStorage_clearAllVisited(m_cPtr);
    }

    public void invalidateCaches() {
        physdbi.RouteStorage_invalidateCaches(m_cPtr);
    }

    public void buildAllCaches() {
        physdbi.RouteStorage_buildAllCaches(m_cPtr);
    }

    public long getNumRoutesForTile(Tile tile) {
        return physdbi.RouteStorage_getNumRoutesForTile(m_cPtr, tile.getCPtr());
    }

    public NetVector getLogicalNets() {
        // The vector is allocated in Java first, then filled in place by the native call through
        // its handle.
        NetVector netVector = new NetVector();
        physdbi.RouteStorage_getLogicalNets(m_cPtr, netVector.getCPtr());
        return netVector;
    }

    public ArrayList getLogicalNetList() {
        return getLogicalNets().toList();
    }

    public static String getRouteConstraint(Floorplan floorplan, AHNet net, boolean flag) {
        // Times the native build from here, and logs the elapsed time under a fixed label if it
        // passes the 2.0 threshold.
        long l = TimeUtils.now();
        String s = physdbi.buildRouteConstraint(floorplan.getCPtr(), net.getCPtr(), flag);
        MemoryProfiler.logElapsedTimeIfOver("RouteStorage::buildRouteConstrait", l, 2.0F);
        // Text that fails Strings.isValid becomes the empty string; otherwise the '{' and then the
        // '}' characters are stripped before trimming.
        if(!Strings.isValid(s))
            return "";
        else
            return Strings.stripChar(Strings.stripChar(s, '{'), '}').trim();
    }

    /**
     * Rebuilds the constraint on every call, including the timing and the stripping, and tests the
     * stripped result rather than the raw native text.
     */
    public static boolean hasRouteConstraint(Floorplan floorplan, AHNet net, boolean flag) {
        return Strings.isValid(getRouteConstraint(floorplan, net, flag));
    }
}
