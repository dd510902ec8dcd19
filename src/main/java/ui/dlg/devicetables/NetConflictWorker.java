/*
 * Background job that takes a snapshot of nodes and looks up each node's first net and whether it
 * has routing conflicts, then hands the results to the owning NodeTable. construct builds a list
 * of (net, conflict flag) pairs. It returns null if interrupted, or if the route API returns a
 * different number of nets than there are nodes. finished clears the snapshot and releases
 * owner.worker, then either starts a pending restart or stores the results and refreshes the table
 * model.
 */
package ui.dlg.devicetables;

import java.util.ArrayList;

import ui.data.device.collections.NodeVector;
import ui.data.device.nodes.Node2;
import ui.data.fed.RouteApi;
import ui.data.physdb.NetProxy;
import ui.frmwork.HSwingWorker;
import ui.utils.HSystem;
import ui.utils.collection.couples.Pair;

class NetConflictWorker extends HSwingWorker {
    final ArrayList nodes;
    final NodeTable owner;

    NetConflictWorker(NodeTable panel, String name, ArrayList nodes) {
        super(name);
        this.owner = panel;
        this.nodes = nodes;
    }

    public Object construct() {
        RouteApi routeApi = owner.floorplan.getRouteApi();
        // With routing unavailable, every conflict flag below is false while the net is still
        // recorded.
        boolean isRoutingEnabled = routeApi.isAvailable();

        NodeVector tmpNodes = new NodeVector(nodes);
        ArrayList netProxies = routeApi.getFirstNetOfNodes(tmpNodes);

        ArrayList conflictResults = null;

        // Pairs are built only when there is one net per node, so index i in both lists means the
        // same node; otherwise the result stays null.
        if (netProxies.size() == nodes.size()) {

            conflictResults = new ArrayList(nodes.size());
            for (int i = 0; i < nodes.size(); i++) {

                // The interrupt is checked before each node, so a cancelled run stops within one
                // conflict query.
                if (isInterrupted())
                    return null;

                NetProxy netProxy = (NetProxy) netProxies.get(i);
                Node2 node = (Node2) nodes.get(i);
                boolean b = isRoutingEnabled && routeApi.hasConflicts(node);
                conflictResults.add(new Pair(netProxy, Boolean.valueOf(b)));
            }
        }

        return conflictResults;
    }

    public void finished() {

        // The snapshot is a copy made by NodeTable, so clearing it leaves the table's own node
        // list intact.
        nodes.clear();

        // If the owner no longer holds a worker, nothing is published and the inherited finishing
        // step is skipped.
        if (owner.worker == null)
            return;

        owner.worker = null;
        // A request that came in during this run wins: this run's results are dropped, and a new
        // check starts unless a long task is running.
        if (owner.restartPending) {
            owner.restartPending = false;
            if (!HSystem.isLongTaskRunning())
                owner.startConflictCheck();
            return;
        } else if (!isInterrupted()) {
            Object result = getValue();
            if (result != null) {
                owner.conflictResults = (ArrayList) result;
                // The results replace the owner's list, and a data-changed event makes the net
                // columns redraw with them.
                owner.model.fireTableDataChanged();
            }
        }

        super.finished();
    }

    protected boolean isCritical() {
        return true;
    }
}
