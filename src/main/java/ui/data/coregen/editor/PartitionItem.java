/*
 * Runs as a background task that asks the controller of the dialog's model to fill the caller's
 * StringVector with the modified parameter names. The caller supplies the vector and reads it once
 * the task has run. The title doubles as the task's first message.
 */
package ui.data.coregen.editor;

import ui.data.common.collections.StringVector;
import ui.frmwork.Task;

/**
 * Fills the dialog's list with the names of the parameters modified for the preset. It cannot be
 * cancelled, is not indeterminate, and shows its progress bar at once.
 */
class PartitionItem implements Task {
    final StringVector modified;
    final SavePresetDialog2 dialog;

    PartitionItem(SavePresetDialog2 dialog, StringVector modified) {
        this.dialog = dialog;
        this.modified = modified;
    }

    @Override
    public String getTaskTitle() {
        return "Finding Modified Parameters";
    }

    @Override
    public String getTaskInitialMessage() {
        return getTaskTitle();
    }

    @Override
    public boolean canCancelTask() {
        return false;
    }

    @Override
    public void runTask() {
        // The result lands in the vector passed at construction; nothing is returned.
        dialog.model.getCustomizer().getController().getModifiedParametersForPreset(modified);
    }

    /**
     * The result code is ignored, so the caller reads the filled vector itself.
     */
    @Override
    public void endTask(int result) {
    }

    @Override
    public boolean isIndeterminate() {
        return false;
    }

    @Override
    public boolean showProgressBarImmediately() {
        return true;
    }
}
