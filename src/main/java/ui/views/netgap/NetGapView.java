/*
 * Gives the editor a facade over one neighbor-route controller, created in the constructor and
 * held until cleanup. Hit tests, painting, hierarchy selection and state capture are all passed
 * straight to that controller. The editor calls handleEvent with framework events, and it turns
 * node selections into device selections on the controller. After cleanup both references are
 * null, so every later call throws NullPointerException.
 */
package ui.views.netgap;

import java.awt.Graphics2D;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Collection;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.ahier.AHNet;
import ui.data.device.nodes.Node2;
import ui.data.physdb.RouteSolder;
import ui.frmwork.event.FrameworkEvent;
import ui.utils.collection.couples.Pair;
import ui.utils.collection.couples.Quadruplet;
import ui.views.fededitor.FedEditor;
import ui.views.neighborroute.NeighborRouteController;

public class NetGapView {

    public FedEditor owner;
    public NeighborRouteController table;

    public NetGapView(FedEditor owner) {
        this.owner = owner;
        // The controller is built here so that table is non-null for the whole life of the view
        // until cleanup.
        createTable();
    }

    private void createTable() {
        table = new NeighborRouteController(this);
    }

    /**
     * Active means the controller has a selected hierarchy item; handleEvent ignores every event
     * while this is false.
     */
    public boolean isActive() {
        return table.hasSelectedHierItem();
    }

    public Pair getSpanAtPoint(Point point) {
        return table.selectAtPoint(point);
    }

    public Pair getRowAtPoint(Point point) {
        return table.hitTestRoute(point);
    }

    public Pair getColumnAtPoint(Point point) {
        return table.hitTestSolders(point);
    }

    public RouteSolder findNode(ArrayList path) {
        return table.findSoldierFor(path);
    }

    public void paintBackground(Graphics2D g2d) {
        table.paintSelectedSolders(g2d);
    }

    public void paintForeground(Graphics2D g2d) {
        table.paintNeighborRoutes(g2d);
    }

    public void setHierarchy(AHNet s) {
        table.selectNode(s);
    }

    public void refresh() {
        // Passes the current selection back to the controller so it rebuilds its state from the
        // same item.
        table.setSelectedNode(table.getSelectedHierItem());
    }

    public Quadruplet getQuadrupletFor(boolean addDelay) {
        return table.captureState(addDelay);
    }

    public AHNet getHierarchy() {
        return table.getSelectedHierItem();
    }

    public void select(int i, int i2) {
        table.refreshRoute(i, i2);
    }

    public void handleEvent(FrameworkEvent frameworkEvent) {
        // Only events of type 1 are handled, and their object must be a non-empty collection,
        // since iterator().next() throws on an empty one; only the first element is looked at.
        if (isActive() && frameworkEvent.getType() == 1) {
            Selectable n = (Selectable) ((Collection) frameworkEvent.getObject()).iterator().next();

            if (n.getKind() != ObjectType.NODE)
                return;

            Node2 net = (Node2) n;

            Object object = frameworkEvent.getSource();
            // Selections made in the editor itself change the device only while the selected
            // soldier is a gap node. Other sources count only if they are the assigned table and
            // the node is among the solders, and they pass -1 as the second argument.
            if (object instanceof FedEditor) {
                RouteSolder soldier = table.getSelectedSoldier();
                if (soldier == null || !soldier.isGapNode())
                    return;

                table.selectDevice((Node2) n);
            } else if (table.isInSolders(net) && object == owner.getOverlayHelper().getAssignedTable().getTable()) {
                table.setSelectedDevice(net, -1);
            }
        }
    }


    public final void cleanup() {
        // The controller is cleaned up before the reference is dropped so it can release its own
        // resources first.
        this.table.cleanup();
        this.table = null;

        this.owner = null;
    }

}
