/*
 * Validates the routing quadruplet from the active device view's canvas, then shows
 * AssignRoutingDialog. Unless the dialog is cancelled, it leaves assign routing mode, refreshes
 * the view and runs AssignRoutingTask in a long-task dialog. The quadruplet carries the net in its
 * first slot, a terminal in its second and the chosen nodes in its third. The command is shown
 * only while the active device view is in assign routing mode.
 */
package ui.views.routing.assign;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JOptionPane;

import ui.data.ahier.AHNet;
import ui.dlg.common.TaskDialog;
import ui.frmwork.Task;
import ui.utils.Strings;
import ui.utils.collection.couples.Quadruplet;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext;
import ui.views.commands.FloorplanBaseCommand;
import ui.views.device.DeviceViewBase;
import ui.views.fededitor.FedEditor;
import ui.views.fed.neighborroute.assign.dialog.AssignRoutingDialog;
import ui.views.fed.util.FedUtils;

/**
 * Assigns the routing for a selected net.
 */
public class AssignRoutingCmd extends FloorplanBaseCommand {
    /**
     * Returned by assignRoutingForView when the third slot of the quadruplet holds no nodes.
     */
    private static final String NO_NODES_MESSAGE = "Unable to Assign Routing because no nodes have been selected. Please select a valid set of nodes.";

    public AssignRoutingCmd(ViewContext model) {
        super(model);
    }

    @Override
    public boolean canRun() {
        return m_app.hasProject();
    }

    @Override
    public boolean canShow() {
        if (!FedUtils.canRunFedTab(this, false, true, false))
            return false;
        // The cast assumes that canRunFedTab only passes when the active view is a DeviceViewBase.
        DeviceViewBase routingView = (DeviceViewBase) getActiveView();
        return routingView.isAssignRoutingMode();
    }

    @Override
    public String getHandlerName() { return "FedAssignRoutingCmdHandler"; }

    @Override
    public void run() {
        assignRoutingInteractive();
    }

    /**
     * Returns an error message when the routing cannot be assigned.
     */
    public static String assignRoutingForView(ViewContext view){

        final FedEditor routingView = view.getActiveDeviceView(true).getBaseCanvas();
        // This copy serves only the checks; the interactive path fetches the quadruplet again,
        // with true, before assigning.
        Quadruplet quadruplet = routingView.getRoutingQuad(false);
        ArrayList nodes = (ArrayList) quadruplet.getObj3();
        // An empty node list returns the fixed message without consulting the command interface.
        if (nodes.isEmpty())
            return NO_NODES_MESSAGE;

        return view.getFedCmds().getAssignRoutingError((AHNet) quadruplet.getObj1(), (Collection) quadruplet.getObj3());
    }
    private void assignRoutingInteractive() {
        String errMsg = assignRoutingForView(m_viewContext);
        // A message that Strings.isValid rejects counts as no error, so the dialog flow continues.
        if (Strings.isValid(errMsg)) {
            MessageDialogs.showMessage(m_viewContext.getTopLevelFrame(), errMsg, "Assign Routing", JOptionPane.OK_OPTION);
            return;
        }

        final FedEditor routingView = m_viewContext.getActiveDeviceView(true).getBaseCanvas();
        final Quadruplet quadruplet = routingView.getRoutingQuad(true);

        AssignRoutingDialog dialog;
        dialog = new AssignRoutingDialog(m_viewContext, quadruplet);

        dialog.showDialog();
        // Cancelling leaves the view in assign routing mode, since the exit call below is skipped.
        if (dialog.isCancel())
            return;

        final boolean keepExisting = dialog.isKeepExisting();

        final FedEditor routingEditor = m_viewContext.getActiveDeviceView(true).getBaseCanvas();
        // The mode is left and the view refreshed before the task starts, so the editor no longer
        // shows assign routing mode while the routing is applied.
        routingEditor.exitAssignRoutingMode();
        FedUtils.refreshView(m_viewContext, false);

        Task t = new AssignRoutingTask(this, quadruplet, keepExisting, routingEditor);
        new TaskDialog(m_app.getTopLevelFrame(), t).startLongTask();
    }

}
