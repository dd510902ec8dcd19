/*
 * Long task that unfixes routing for the dialog's cells, then reselects them; it cannot be
 * cancelled and its progress bar is indeterminate.
 */
package ui.dlg.routing;

import ui.frmwork.Task;

class UnfixRoutingTask implements Task {
    final UnfixRoutingDialog dialog;

    UnfixRoutingTask(UnfixRoutingDialog dialog) {
        this.dialog = dialog;
    }

    public boolean canCancelTask()
    {
        return false;
    }

    public void endTask(int status)
    {
        // Runs whatever the status, reselecting the same cells list the task worked on.
        dialog.view.getSelection().reselect(dialog.cells.iterator(),
                dialog.view);
    }

    public String getTaskInitialMessage()
    {
        return UnfixRoutingDialog.title + "...";
    }

    public String getTaskTitle()
    {
        return UnfixRoutingDialog.title;
    }

    public boolean isIndeterminate()
    {
        return true;
    }

    public void runTask()
    {
        // The load flag comes before the source flag, the reverse of the dialog's row order;
        // swapping them would pass each checkbox's value for the other.
        dialog.view.getFedCmds().unfixRoutes(dialog.cells, dialog.loadCellsCheckBox
                .isSelected(), dialog.sourceCellsCheckBox.isSelected());
    }

    /** @see ui.frmwork.Task#showProgressBarImmediately() */
    public boolean showProgressBarImmediately()
    {
        return false;
    }
}
