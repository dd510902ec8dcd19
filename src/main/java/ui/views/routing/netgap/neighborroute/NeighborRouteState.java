/*
 * Mutable holder whose package-level fields callers fill and read directly; nodes fixes the row
 * order, while solders is looked up per node.
 */
package ui.views.routing.netgap.neighborroute;

import java.util.ArrayList;
import java.util.HashMap;

import ui.data.device.nodes.Node2;
import ui.data.physdb.RouteSolder;

/**
 * What the neighbor route table shows: its nodes in row order, the route solder reaching each
 * node (read for the delay column), and whether the delay column is shown.
 */
class NeighborRouteState {

    ArrayList<Node2> nodes = new ArrayList<Node2>();

    HashMap<Node2, RouteSolder> solders = new HashMap<Node2, RouteSolder>();

    boolean showDelay;
}
