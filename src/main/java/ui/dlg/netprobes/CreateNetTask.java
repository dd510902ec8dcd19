/*
 * Runs net or bus creation for CreateNetDialog as a non-cancellable task with indeterminate
 * progress. runTask suspends the floorplan unless it is in its initial refresh, then creates
 * either a bus over the given range or plain nets, connecting the given targets. endTask selects
 * whatever was created, lifts the suspension only if runTask set it, and queues a routing update
 * on the Swing event thread.
 */
package ui.dlg.netprobes;

import java.util.List;

import javax.swing.SwingUtilities;

import ui.data.Floorplan;
import ui.frmwork.Task;
import ui.cmd.TclCommands;
import ui.views.fed.util.FedUtils;

class CreateNetTask implements Task {
    final CreateNetDialog dialog;
    final Floorplan floorplan;
    final boolean createBus;
    final List netNames;
    final List connectTargets;
    final int busStart;
    final int busEnd;
    /**
     * Null until runTask assigns it; endTask treats null and empty alike.
     */
    private List createdObjects;
    /**
     * Set by runTask and read by endTask, so the floorplan is resumed only when this task
     * suspended it.
     */
    private boolean openedTransaction;

    CreateNetTask(CreateNetDialog dialog, Floorplan fp, boolean createBus, List netNames, List connectTargets, int busStart, int busEnd) {
        this.dialog = dialog;
        this.floorplan = fp;
        this.createBus = createBus;
        this.netNames = netNames;
        this.connectTargets = connectTargets;
        this.busStart = busStart;
        this.busEnd = busEnd;
    }

    @Override
    public String getTaskTitle() {
        return "Create Net";
    }

    @Override
    public String getTaskInitialMessage() {
        return "Creating nets...";
    }

    @Override
    public boolean canCancelTask() {
        return false;
    }

    @Override
    public void runTask() {
        openedTransaction = !floorplan.isInitialRefresh();
        if (openedTransaction) {
            floorplan.setSuspended(true);
        }

        if (createBus) {
            createdObjects = TclCommands.createNetBus(floorplan, netNames, connectTargets, busStart, busEnd);
        } else {
            createdObjects = TclCommands.createNets(floorplan, netNames, connectTargets);
        }
    }

    @Override
    public void endTask(int result) {
        if (createdObjects != null && !createdObjects.isEmpty()) {
            // Selection happens while the floorplan may still be suspended, before the suspension
            // is lifted below.
            dialog.view.getFloorplan().getSelection().select(createdObjects.iterator(), dialog.view);
        }
        if (openedTransaction) {
            floorplan.setSuspended(false);
        }
        // Deferred with invokeLater so that routing updates after the current event has been
        // handled.
        SwingUtilities.invokeLater(() -> {
            FedUtils.updateRouting(dialog.view);
        });
    }

    @Override
    public boolean isIndeterminate() {
        return true;
    }

    @Override
    public boolean showProgressBarImmediately() {
        return false;
    }
}
