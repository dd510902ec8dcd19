/*
 * Task run by InferDiffPairsDialog that infers differential pairs from the dialog's floorplan,
 * file name and file type. It cannot be cancelled, shows an indeterminate progress bar, and does
 * nothing when it ends.
 */
package ui.dlg.signalprops;

import ui.cmd.PortCommands;
import ui.frmwork.Task;

class InferDiffPairsTask implements Task {
    final InferDiffPairsDialog dialog;

    InferDiffPairsTask(InferDiffPairsDialog owner) {
        dialog = owner;
    }

    @Override
    public String getTaskTitle() {
        return "Inferring differential pairs";//$NON-NLS-1$
    }

    @Override
    public String getTaskInitialMessage() {
        // The title doubles as the first progress message.
        return getTaskTitle();
    }

    @Override
    public boolean canCancelTask() {
        return false;
    }

    @Override
    public void runTask() {
        new PortCommands().inferDiffPairs(dialog.projectView.getFloorplan(), dialog.selectedFileName, dialog.fileType);
    }

    @Override
    public void endTask(int status) {
		// do nothing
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
