/*
 * Stores a tree's node states in the nodeStates of a TaxonomyCheckTree, keyed by tree path. get
 * and clear delegate directly, and put delegates after its null check.
 */
package ui.dlg.coregen.icon;

import javax.swing.tree.TreePath;

import ui.utils.swing.tree.TreeStateStore;

class PathStateStore implements TreeStateStore {

    final TaxonomyChooserPanel treeOwner;
    final TaxonomyCheckTree stateHolder;

    PathStateStore(TaxonomyCheckTree stateHolder, TaxonomyChooserPanel treeOwner) {
        this.stateHolder = stateHolder;
        this.treeOwner = treeOwner;
    }

    @Override
    public Object get(TreePath tp) {
        return stateHolder.nodeStates.get(tp);
    }

    @Override
    public Object put(TreePath tp, Object o) {
        // A null state is refused before anything is stored, so nodeStates never receives null
        // from this store.
        if (o == null) {
            throw new NullPointerException("state is null");
        }

        return stateHolder.nodeStates.put(tp, o);
    }

    @Override
    public void clear() {
        stateHolder.nodeStates.clear();
    }
}
