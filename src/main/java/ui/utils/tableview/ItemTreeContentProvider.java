/*
 * Supplies ItemNode trees to a JFace viewer. getElements and getChildren both return the node's
 * children list as an array, getParent follows the parent link and hasChildren checks the list
 * size; dispose and inputChanged do nothing.
 */
package ui.utils.tableview;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

//ContentProvider class for JFace Tree widget
class ItemTreeContentProvider implements ITreeContentProvider {

    final TableEditorView owner;

    ItemTreeContentProvider(TableEditorView TableEditorView) {
        super();
        owner = TableEditorView;
    }

    public void dispose() {
    }

    public Object[] getChildren(Object obj) {
        // Reuses getElements, so the input's top-level items and a node's children come from the
        // same list.
        return getElements(obj);
    }

    public Object[] getElements(Object obj) {
        return ((ItemNode) obj).children.toArray();
    }

    public Object getParent(Object obj) {
        // A null argument returns null; an argument that is not an ItemNode fails the cast.
        if (obj == null) {
            return null;
        } else {
            return ((ItemNode) obj).parent;
        }
    }

    public boolean hasChildren(Object obj) {
        return ((ItemNode) obj).children.size() > 0;
    }

    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    }
}
