/*
 * Dialog that lists device nodes, with optional Net and Net Conflicts columns. NodeTable holds the
 * node list, the conflict results, the current worker and the restart flag. NodeTableModel,
 * NodeNameRenderer and NetConflictWorker all read or write these fields directly through package
 * access. Filling the table calls startConflictCheck, which runs one NetConflictWorker on a copy
 * of the nodes. A request made while a worker exists interrupts it and sets restartPending, so the
 * worker's finished step starts a fresh check.
 */
package ui.dlg.devicetables;

import com.jidesoft.grid.SortableTable;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import ui.actions.SelectionMenu;
import ui.data.Floorplan;
import ui.data.Selectable;
import ui.dlg.common.AbstractTableDialog;
import ui.frmwork.HSwingWorker;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.utils.HSystem;
import ui.utils.jide.table.ExtendedTable;
import ui.views.ViewContext;
import ui.views.fed.util.FedUtils;

/**
 * The <code>NodeTable</code> displays the nodes of the device.
 */

public class NodeTable extends AbstractTableDialog {

    /**
     * Source of the route API the model and the worker query.
     */
    transient Floorplan floorplan;
    NodeTableModel model;
    boolean netConflictsEnabled = true;
    /**
     * Created by NodeTableModel's constructor; the shared row source for the model, the name
     * renderer and conflict checks.
     */
    transient ArrayList nodes;
    /**
     * Pairs of net and Boolean conflict flag, index-aligned with nodes when a check completes;
     * replaced wholesale by the worker's result.
     */
    transient ArrayList conflictResults;
    /**
     * Non-null from the start of a check until the worker's finished step; while set, the model
     * shows "Updating..." in the net columns.
     */
    HSwingWorker worker;
    /**
     * Set when a check is requested while a worker exists; the worker reads and resets it when it
     * finishes.
     */
    boolean restartPending = false;

    public NodeTable(ViewContext view) {
        super(view, true, PaResourceKeys.NodeTablePanel_NODE_TABLE);
        String title = "Node Table";

        // floorplan is assigned before the model is installed, because the model's column count
        // reads the route API from it.
        floorplan = getFloorplan();
        model = new NodeTableModel(this);
        setModel(model);
    }

    public NodeTable(ViewContext view, boolean netConflictsAreAvailable, HResource res) {
        super(view, true, res);

        floorplan = getFloorplan();
        // This constructor lets the caller turn off conflict checking, which also hides the two
        // net columns.
        netConflictsEnabled = netConflictsAreAvailable;
        model = new NodeTableModel(this);
        setModel(model);
    }

    protected ExtendedTable createTableView() {
        table = new NodeTableView(this, getResource());
        return table;
    }

    protected void initPopup(JPopupMenu popup) {
        SelectionMenu selMenu = new SelectionMenu(view, getSelectedModelObjects());

        JMenuItem item = selMenu.createPropertiesItem();
        popup.add(item);
        popup.addSeparator();
        selMenu.addSelectMenus(popup);
    }

    public void clearTable() {

        super.clearTable();
        model.clearTable();
    }

    public String getName() {
        return "Nodes";
    }

    public void setObjects(Iterator selObjs) {

        model.setRows(selObjs);
    }

    public Selectable getObject(int row) {
        return model.getObjectAt(row);
    }

    final void startConflictCheck() {

        // When checking is disabled or a long task runs, stale results are cleared and no worker
        // starts.
        if ((!netConflictsEnabled) || HSystem.isLongTaskRunning()) {
            if (conflictResults != null)
                conflictResults.clear();
            return;
        }

        // A copy, because the worker clears its list when it finishes and must not empty the
        // table's rows.
        ArrayList tmpNodes = new ArrayList(nodes.size());
        tmpNodes.addAll(nodes);

        if (worker != null) {
            // The running worker is interrupted without a full stop, and the restart is left to
            // its finished step.
            worker.interrupt(false);
            restartPending = true;
            return;
        } else {
            // Routing is updated before a new worker is created, so conflict queries run against
            // current routing.
            FedUtils.updateRouting((ViewContext) view);

            worker = new NetConflictWorker(this, "Net Conflict finder", tmpNodes);
            if (!HSystem.isLongTaskRunning())
                worker.start();
        }
    }


    public void cleanup() {

        // Any running or pending check is interrupted before the inherited cleanup runs.
        if (worker != null)
            worker.interrupt();
        super.cleanup();
    }

    protected SortableTable createTable() {
        return createTableView();
    }  // XXX fix this duplication
}
