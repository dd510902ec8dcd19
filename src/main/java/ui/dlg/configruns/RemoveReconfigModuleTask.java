package ui.dlg.configruns;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.frmwork.Task;

/**
 * Task to perform the remove reconfig module command. A dialog is provided to
 * determine whether associated files should be moved.
 */
class RemoveReconfigModuleTask implements Task {

    // Dialog containing input for remove reconfig module command.
    final ReconfigModuleDialog dialog;

    /**
     * The dialog supplies the view, the project and the move-files choice.
     */
    RemoveReconfigModuleTask(ReconfigModuleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public String getTaskTitle() {
        return "Removing Reconfigurable Module";
    }

    @Override
    public String getTaskInitialMessage() {
        return "Deleting Partition Def and moving files";
    }

    @Override
    public boolean canCancelTask() {
        // The removal cannot be cancelled once it has started.
        return false;
    }

    @Override
    public void runTask() {

        // Only the first selected reconfig module is removed, and nothing happens when none is
        // selected.
        Selectable s = dialog.wizard.getSelection().getFirstOfType(
                ObjectType.RECONFIG_MODULE);
        // The module is deselected before it is removed, so the selection no longer refers to it.
        if (s != null) {
            // clear it from selection
            dialog.wizard.getSelection().remove(s, dialog);
            // remove the reconfig module
            PartitionCommands.removeReconfigModule(dialog.wizard.getProject(),
                    s.getName(), dialog.moveFilesBox.isSelected(),
                    dialog.m_project.getDesignMgr().getActiveGroup().getName());
        }

    }

    @Override
    public void endTask(int result) {
    }

    @Override
    public boolean isIndeterminate() {
        return false;
    }

    @Override
    public boolean showProgressBarImmediately() {
        return false;
    }

}
