/*
 * Background task for FixRoutingDialog that fixes the routing of one net, either all of it or only
 * the given load pins, and then reselects that net. It cannot be cancelled, and its progress bar
 * is indeterminate and not shown immediately.
 */
package ui.dlg.routing;

import java.util.ArrayList;
import java.util.Arrays;

import ui.data.ahier.AHNet;
import ui.frmwork.Task;

class FixRoutingTask implements Task {
    /**
     * Null means the whole net; otherwise it holds the InstTerms chosen in the dialog.
     */
    final ArrayList selected;

    final AHNet hierNode;

    final FixRoutingDialog dialog;

    FixRoutingTask(FixRoutingDialog dialog, ArrayList selected, AHNet hierNode) {
        this.dialog = dialog;
        this.selected = selected;
        this.hierNode = hierNode;
    }

    public boolean canCancelTask()
    {
        return false;
    }

    public void endTask(int status)
    {
        // Runs whatever the status, wrapping the net in a one-element list so it can be passed to
        // reselect.
        dialog.view.getSelection().reselect(Arrays.asList(new AHNet[] { hierNode }).iterator(), dialog.view);
    }

    public String getTaskInitialMessage()
    {
        return "Fix Routing...";
    }

    public String getTaskTitle()
    {
        return "Fix Routing";
    }

    public boolean isIndeterminate()
    {
        return true;
    }

    public void runTask()
    {
        if (selected == null) {
            // Tell FE to fix route everything
            dialog.view.getFedCmds().fixRoutes(Arrays.asList(new AHNet[] { hierNode }));
        } else {
            dialog.view.getFedCmds().fixRoutesForLoads(hierNode, selected);
        }
    }

    /** @see ui.frmwork.Task#showProgressBarImmediately() */
    public boolean showProgressBarImmediately()
    {
        return false;
    }

}
