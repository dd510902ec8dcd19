/*
 * Runs pin or pin-bus creation for CreatePinDialog as a non-cancellable task with indeterminate
 * progress. runTask calls createPinBus with the range when a bus is requested, or createPins
 * otherwise, keeping the returned list. endTask selects those objects with the floorplan suspended
 * only around the selection, then queues a routing update on the Swing event thread.
 */
package ui.dlg.netprobes;

import java.util.List;

import javax.swing.SwingUtilities;

import ui.data.Floorplan;
import ui.data.ahier.TerminalType;
import ui.frmwork.Task;
import ui.cmd.TclCommands;
import ui.views.fed.util.FedUtils;

class CreatePinTask implements Task {
    final CreatePinDialog dialog;
    final boolean createBus;
    final Floorplan floorplan;
    final List pinNames;
    final TerminalType direction;
    final int busStart;
    final int busEnd;
    /**
     * Null until runTask assigns it; endTask skips selection when it is null or empty.
     */
    private List taskResult;

    CreatePinTask(CreatePinDialog dialog, boolean createBus, Floorplan fp, List pinNames, TerminalType direction, int busStart, int busEnd) {
        this.dialog = dialog;
        this.createBus = createBus;
        this.floorplan = fp;
        this.pinNames = pinNames;
        this.direction = direction;
        this.busStart = busStart;
        this.busEnd = busEnd;
    }

    @Override
    public String getTaskTitle() {
        return "Create Pin";
    }

    @Override
    public String getTaskInitialMessage() {
        return "Creating pin...";
    }

    @Override
    public boolean canCancelTask() {
        return false;
    }

    @Override
    public void runTask() {
        if (createBus) {
            taskResult = TclCommands.createPinBus(floorplan, pinNames, direction, busStart, busEnd);
        } else {
            taskResult = TclCommands.createPins(floorplan, pinNames, direction);
        }
    }

    @Override
    public void endTask(int result) {
        if (taskResult != null && !taskResult.isEmpty()) {
            // Suspension here wraps only the selection, whereas CreateNetTask suspends during
            // creation itself.
            floorplan.setSuspended(true);
            dialog.view.getSelection().select(taskResult.iterator(), dialog.view);
            floorplan.setSuspended(false);
        }
        // Deferred with invokeLater so that routing updates after the current event has been
        // handled.
        SwingUtilities.invokeLater(() -> FedUtils.updateRouting(dialog.view));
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
