/*
 * Long task that sends the dialog's reassignment text for its placement to the Fed commands; it
 * cannot be cancelled, shows its indeterminate progress bar immediately and does nothing when it
 * ends.
 */
package ui.dlg.routing;

import ui.frmwork.Task;
import ui.utils.Strings;

class ReassignPinsTask implements Task {

    final ReassignLutPinsDialog dialog;

    ReassignPinsTask(ReassignLutPinsDialog dialog) {
        this.dialog = dialog;
    }

    public boolean canCancelTask() {
        return false;
    }

    public void endTask(int status) {

    }

    public String getTaskInitialMessage() {
        return "Reassigning LUT input cell pins...";
    }

    public String getTaskTitle() {
        return "Reassign LUT Input Cell Pins";
    }

    public boolean isIndeterminate() {
        return true;
    }

    public void runTask() {
        // Reads the field at run time, stripped of extra spaces the same way validateInput checks
        // it.
        dialog.view.getFedCmds().reassignLUTInputs(dialog.placement, Strings.stripExtraSpaces(dialog.reassignedPinsField.getText()));
    }

    /** @see ui.frmwork.Task#showProgressBarImmediately() */
    public boolean showProgressBarImmediately() {
        return true;
    }

}
