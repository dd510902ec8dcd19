/*
 * Checkbox tree over the netlist hierarchy model with a hidden root. Each settled checkbox change
 * copies the checked paths into the owning TreeStateManager's filters and then runs its change
 * listener.
 */
package ui.views.hierarchy2;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import ui.frmwork.resource.HResource;
import ui.utils.HSystem;
import ui.utils.TriState;
import ui.utils.swing.tree.CheckboxTree;

class RootedTreeView extends CheckboxTree {
    private final TreePath rootPath;
    final TreeStateManager owner;

    public RootedTreeView(TreeStateManager owner, HResource resource) {
        super(resource);
        this.owner = owner;
        setRootVisible(false);
        setShowsRootHandles(true);
        setModel(owner.netlist.getHierarchyModel().getTreeModel());

        // the root node is hidden but its children are visible
        DefaultMutableTreeNode treeNode = ((DefaultMutableTreeNode) getModel().getRoot());
        rootPath = new TreePath(treeNode);
        expandFirstLevel();
    }

    /**
     * True only when the hidden root is fully checked, not partially.
     */
    public boolean isRootSelected() {
        return getState(rootPath) == TriState.True;
    }

    @Override
    public void setTriState(TreePath node, TriState newState) {
        // Checkbox changes are dropped while a long task runs, leaving the state as it was.
        if (HSystem.isLongTaskRunning())
            return;

        super.setTriState(node, newState);
        // Changes made while isAdjusting is true neither publish filters nor notify; only settled
        // changes do.
        if (!isAdjusting()) {
            owner.filters = owner.tree.getPaths(TriState.True);
            if (owner.changeListener != null)
                owner.changeListener.run();
        }
    }
}
