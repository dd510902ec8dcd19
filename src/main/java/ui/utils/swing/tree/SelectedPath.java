/*
 * Pairs a tree path with an isNew flag; LocalSelectionModel builds these to fill the path and
 * added-flag arrays of tree selection events.
 */
package ui.utils.swing.tree;

import javax.swing.tree.TreePath;

public class SelectedPath {

    protected boolean isNew;
    protected TreePath path;

    public SelectedPath(TreePath path, boolean isNew) {
        this.path = path;
        this.isNew = isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public boolean isNew() {
        return isNew;
    }

    public TreePath getPath() {
        return path;
    }

}
