/*
 * Applies an assigned route as a non-cancellable task. runTask passes the net, terminal and node
 * collection from the quadruplet, with the keep-existing flag, to the command interface. Only on
 * TaskStatus.DONE does endTask select the net in the editor's floorplan on the event thread.
 */
package ui.views.routing.assign;

import java.util.Collection;

import javax.swing.SwingUtilities;

import ui.data.Selectable;
import ui.data.ahier.AHNet;
import ui.data.common.TaskStatus;
import ui.data.netlist.InstTerm;
import ui.frmwork.Task;
import ui.utils.collection.couples.Quadruplet;
import ui.views.fededitor.FedEditor;

/**
 * Support class to assign routing as a task.
 */
class AssignRoutingTask implements Task {
    final Quadruplet quadruplet;
    /**
     * Chosen in AssignRoutingDialog and passed through unchanged.
     */
    final boolean keepExisting;
    final FedEditor routingView;
    final AssignRoutingCmd owner;

    AssignRoutingTask(AssignRoutingCmd owner, Quadruplet quadruplet, boolean keepExisting, FedEditor routingView) {
        this.owner = owner;
        this.quadruplet = quadruplet;
        this.keepExisting = keepExisting;
        this.routingView = routingView;
    }
    @Override
    public String  getTaskTitle()               { return "Assign Routing"; }
    @Override
    public String  getTaskInitialMessage()      { return "Assigning routing..."; }
    @Override
    public boolean isIndeterminate()            { return true; }
    @Override
    public boolean canCancelTask()              { return false; }
    @Override
    public boolean showProgressBarImmediately() { return true; }

    @Override
    public void runTask() {
        owner.m_viewContext.getFedCmds().assignRouting(
                (AHNet) quadruplet.getObj1(),
                (InstTerm) quadruplet.getObj2(),
                (Collection) quadruplet.getObj3(), keepExisting);
    }

    @Override
    public void endTask(int statusCode) {
        // Any other status leaves the selection untouched.
        if (statusCode != TaskStatus.DONE)
            return;

        final FedEditor routingEditor = routingView;
        final Quadruplet nlSelInfo = quadruplet;
        // The selection change is queued with invokeLater so it runs on the event dispatch thread.
        // The quadruplet's first slot must be Selectable as well as an AHNet.
        SwingUtilities.invokeLater(
                () -> {
                    routingEditor.floorplan.getSelection().select((Selectable)nlSelInfo.getObj1(), routingEditor.viewContext);
                });
    }
}
