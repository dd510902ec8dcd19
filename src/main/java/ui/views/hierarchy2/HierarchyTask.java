/*
 * A long task for TaskDialog that rebuilds the owner's hierarchy. runTask builds a new
 * CellTreeGeometry, and endTask either restores the tree state on cancel, or saves it, swaps the
 * geometry into the owner and applies it with a zoom fit.
 */
package ui.views.hierarchy2;

import ui.data.HierInstance;
import ui.data.common.TaskStatus;
import ui.frmwork.Task;

class HierarchyTask implements Task {
    private CellTreeGeometry builtHierarchy;
    private HierInstance instance;
    private boolean fitAfterLoad;
    final HierarchyPanel owner;

    public HierarchyTask(HierarchyPanel owner, HierInstance instance, boolean fitAfterLoad) {
        this.owner = owner;
        this.instance = instance;
        this.fitAfterLoad = fitAfterLoad;
    }

    @Override
    public String getTaskTitle() {
        return "Instance Hierarchy";
    }

    @Override
    public String getTaskInitialMessage() {
        return "Calculating hierarchy...";
    }

    @Override
    public boolean canCancelTask() {
        return false;
    }

    @Override
    public boolean isIndeterminate() {
        return false;
    }

    @Override
    public void runTask() {
        // Reads owner.netlist and owner.treeManager when the task runs, not when it is
        // constructed.
        this.builtHierarchy = new CellTreeGeometry(owner.netlist, instance, owner.treeManager);
        builtHierarchy.setFitWidth(fitAfterLoad);
    }

    @Override
    public void endTask(int status) {
        // Cancelling keeps the owner's current geometry and puts the tree checkboxes back to their
        // saved state.
        if (status == TaskStatus.CANCELED) {
            owner.treeManager.restoreState();
        } else {
            owner.treeManager.saveState();
            owner.hierarchy = this.builtHierarchy;
            this.owner.applyHierarchy(true);
        }
    }

    @Override
    public boolean showProgressBarImmediately() {
        return false;
    }
}
