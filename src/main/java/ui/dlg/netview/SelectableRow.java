/*
 * Tree-table row wrapping one Selectable (a net, bus net or instance) for the net tree table,
 * computing each column value on demand. Net rows get their answers from the netlist, the net
 * itself or the route API, while bus-net and instance rows derive theirs from their child rows.
 * The host panel supplies the view, the floorplan and a route-status cache shared by all rows.
 */
package ui.dlg.netview;

import java.util.Collection;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.ahier.AHNet;
import ui.data.ahier.Element2;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Net;
import ui.data.netlist.TerminalObject;
import ui.utils.jide.table.HTreeTableRow;

class SelectableRow extends HTreeTableRow {

    final NetTreeTablePanel host;

    public SelectableRow(NetTreeTablePanel host, Selectable s, SelectableTreeModel tm) {
        super(tm);
        this.host = host;
        this.selectable = s;
    }

    /**
     * Recursive sum: a net row contributes its flat pin count from the netlist, a bus net or
     * instance adds up its non-null children, and any other kind counts 0. For example, a bus of
     * two nets with 3 and 5 flat pins gives 8.
     */
    private int countFlatPins(SelectableRow row) {
        int cnt = 0;
        if (row.isNet()) {
            AHNet net = (AHNet) row.getSelectable();
            cnt = this.host.view.getNetlist().getFlatPinCount(net);
        } else if (row.isBusNet() || row.isInstance()) {
            int numChildren = row.getChildrenCount();
            for (int i = 0; i < numChildren; i++) {
                Object child = row.getChildAt(i);
                if (child != null) {
                    cnt += countFlatPins((SelectableRow) child);
                }
            }
        }
        return cnt;
    }

    /**
     * Same recursion as countFlatPins, but each net contributes its own InstTerm count.
     */
    private int countCellPins(SelectableRow row) {
        int cnt = 0;
        if (row.isNet()) {
            AHNet net = (AHNet) row.getSelectable();
            cnt = net.getInstTermCountOfNet();
        } else if (row.isBusNet() || row.isInstance()) {
            int numChildren = row.getChildrenCount();
            for (int i = 0; i < numChildren; i++) {
                Object child = row.getChildAt(i);
                if (child != null) {
                    cnt += countCellPins((SelectableRow) child);
                }
            }
        }
        return cnt;
    }

    private boolean isDriver(SelectableRow row) {
        if (row.isNet()) {
            AHNet net = (AHNet) row.getSelectable();
            // When the netlist reports a root for this net, the answer is simply whether this net
            // is that root, and the element scan below is skipped.
            if (net.getRoot(this.host.view.getNetlist()) != null) {
                return net.isRoot(this.host.view.getNetlist());
            }
            // Only the first InstTerm or TerminalObject element decides, by whether its net equals
            // this net; other element types are passed over, and a net with neither gives false.
            // The floorplan's netlist is used when there is a floorplan, otherwise the view's.
            for (Element2 element2 : (Collection<Element2>) ((Net) net)
                    .getElements(this.host.floorplan != null ? this.host.floorplan.getNetlist() : this.host.view.getNetlist())) {
                if (element2 instanceof InstTerm) {
                    return ((InstTerm) element2).getNet().equals(net);
                }
                if (element2 instanceof TerminalObject) {
                    return ((TerminalObject) element2).getNet2().equals(net);
                }
            }
        } else if (row.isBusNet()) {
            // A bus net takes the answer of its first non-null child only; instance rows fall
            // through to false.
            int numChildren = row.getChildrenCount();
            for (int i = 0; i < numChildren; i++) {
                Object child = row.getChildAt(i);
                if (child != null) {
                    return isDriver((SelectableRow) child);
                }
            }
        }
        return false;
    }

    /**
     * Status text is looked up in the host's cache, keyed by net, and fetched from the route API
     * only on a miss, so each net is queried once while it stays cached. A bus net or instance
     * shows its first non-null child's status, and without a ready route API every row shows an
     * empty string.
     */
    private String getRouteStatus(SelectableRow row) {
        if ((this.host.floorplan != null) && this.host.floorplan.isRouteApiReady()) {
            if (row.isNet()) {
                AHNet net = (AHNet) row.getSelectable();
                String status = (String) this.host.routeStatusCache.get(net);
                if (status == null) {
                    status = this.host.floorplan.getRouteApi().getNetRoutingStateText(net);
                    this.host.routeStatusCache.put(net, status);
                }
                return status;
            } else if (row.isBusNet() || row.isInstance()) {
                int numChildren = row.getChildrenCount();
                for (int i = 0; i < numChildren; i++) {
                    Object child = row.getChildAt(i);
                    if (child != null) {
                        return getRouteStatus((SelectableRow) child);
                    }
                }
            }
        }
        return "";
    }

    @Override
    public Selectable getSelectable() {
        return this.selectable;
    }

    @Override
    public String getName(boolean priorityOptimized) {
        return this.selectable.getName();
    }

    /**
     * Indices follow SelectableTreeModel's column order; column 0 yields the row itself, and any
     * index other than 0 to 4 yields null. Values are recomputed on every call, walking the
     * subtree for bus nets and instances.
     */
    @Override
    public Object getRowValueAt(int columnIndex) {
        Object value = null;

        if (columnIndex == 0) {
            value = this;
        } else if (columnIndex == 1) {
            value = countCellPins(this);
        } else if (columnIndex == 2) {
            value = countFlatPins(this);
        } else if (columnIndex == 3) {
            value = isDriver(this);
        } else if (columnIndex == 4) {
            value = getRouteStatus(this);
        }

        return value;
    }

    final boolean isBusNet() {
        return this.selectable.getKind() == ObjectType.BUS_NET;
    }

    public boolean isNet() {
        return this.selectable.getKind() == ObjectType.NET;
    }

    public boolean isInstance() {
        return this.selectable.getKind() == ObjectType.INSTANCE;
    }

    private Selectable selectable;
}
