/*
 * Contract for storing and looking up state objects by tree path.
 */
package ui.utils.swing.tree;

import javax.swing.tree.TreePath;

public interface TreeStateStore {
    public Object get(TreePath path);
    public Object put(TreePath path, Object state);
    public void clear();
}
