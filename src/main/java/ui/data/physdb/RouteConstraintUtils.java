/*
 * Reads a net's direct routing constraint natively for a floorplan, as a flag and as text. The
 * boolean argument goes to the engine unchanged, and nothing is cached.
 */
package ui.data.physdb;

import ui.data.Floorplan;
import ui.data.ahier.AHNet;

/**
 * The direct routing constraint of a net, as the engine holds it for a floorplan.
 */
public class RouteConstraintUtils {

    /** Whether the net has a direct routing constraint in the floorplan. */
    public static boolean hasDirectRouting(Floorplan floorplan, AHNet net, boolean flag) {
        return physdbi.RouteConstraintUtils_hasDirectRouting(floorplan.getCPtr(), net.getCPtr(), flag);
    }

    /** The text of the net's direct routing constraint in the floorplan. */
    public static String getDirectRoutingConstraint(Floorplan floorplan, AHNet net, boolean flag) {
        return physdbi.RouteConstraintUtils_getDirectRoutingConstraint(floorplan.getCPtr(), net.getCPtr(), flag);
    }

    /**
     * The constructor is private, so the class is used only through its static methods.
     */
    private RouteConstraintUtils() {
    }
}
