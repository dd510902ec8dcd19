/*
 * Selection model that always reports an empty selection: whatever the base model stores, every
 * query answers false, true for emptiness, null, zero, an empty array or -1, so callers see
 * nothing as selected.
 */
package ui.dlg.addsource;

import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;

class NoSelectionTreeSelectionModel extends DefaultTreeSelectionModel {
    final SimpleOutputProductDialog dialog;
    final OutputProductTree tree;

    NoSelectionTreeSelectionModel(OutputProductTree panel, SimpleOutputProductDialog dialog) {
        super();
        this.tree = panel;
        this.dialog = dialog;
    }

    @Override
    public boolean isPathSelected(TreePath path) {
        return false;
    }

    @Override
    public boolean isSelectionEmpty() {
        return true;
    }

    @Override
    public boolean isRowSelected(int row) {
        return false;
    }

    @Override
    public TreePath getSelectionPath() {
        return null;
    }

    @Override
    public TreePath[] getSelectionPaths() {
        return new TreePath[0];
    }

    @Override
    public int getSelectionCount() {
        return 0;
    }

    @Override
    public int[] getSelectionRows() {
        return new int[0];
    }

    @Override
    public int getLeadSelectionRow() {
        // Returns -1, the value DefaultTreeSelectionModel uses when there is no lead row.
        return -1;
    }

    @Override
    public TreePath getLeadSelectionPath() {
        return null;
    }
}
