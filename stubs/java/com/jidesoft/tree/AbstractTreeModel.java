/*
 * Stand-in for the commercial table/tree/list components (tree package), built on Swing.
 */
package com.jidesoft.tree;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/** A tree model with listener support; subclasses give the nodes. */
public abstract class AbstractTreeModel implements TreeModel {
    protected EventListenerList listenerList = new EventListenerList();

    public void valueForPathChanged(TreePath path, Object newValue) {
    }

    public void addTreeModelListener(TreeModelListener l) {
        listenerList.add(TreeModelListener.class, l);
    }

    public void removeTreeModelListener(TreeModelListener l) {
        listenerList.remove(TreeModelListener.class, l);
    }

    public TreeModelListener[] getTreeModelListeners() {
        return listenerList.getListeners(TreeModelListener.class);
    }

    /** The path from the root to the node, searched from the root; null when the node is not in the tree. */
    protected Object[] getPathToRoot(Object node) {
        java.util.List<Object> path = new java.util.ArrayList<>();
        Object root = getRoot();
        return root != null && find(root, node, path) ? path.toArray() : null;
    }

    private boolean find(Object at, Object node, java.util.List<Object> path) {
        path.add(at);
        if (at == node || at.equals(node)) {
            return true;
        }
        for (int i = 0; i < getChildCount(at); i++) {
            if (find(getChild(at, i), node, path)) {
                return true;
            }
        }
        path.remove(path.size() - 1);
        return false;
    }

    /** Tells the listeners that the node changed. */
    public void nodeChanged(Object node) {
        Object[] path = getPathToRoot(node);
        if (path == null) {
            return;
        }
        if (path.length == 1) {
            fireTreeNodesChanged(this, path, null, null);
            return;
        }
        Object parent = path[path.length - 2];
        fireTreeNodesChanged(this, java.util.Arrays.copyOf(path, path.length - 1), new int[] {getIndexOfChild(parent, node)}, new Object[] {node});
    }

    /** Tells the listeners that the children of the parent at the indices changed. */
    public void nodesChanged(Object parent, int[] childIndices) {
        Object[] path = getPathToRoot(parent);
        if (path == null || childIndices == null) {
            return;
        }
        Object[] children = new Object[childIndices.length];
        for (int i = 0; i < children.length; i++) {
            children[i] = getChild(parent, childIndices[i]);
        }
        fireTreeNodesChanged(this, path, childIndices, children);
    }

    protected void fireTreeNodesChanged(Object source, Object[] path, int[] childIndices, Object[] children) {
        TreeModelEvent e = new TreeModelEvent(source, path, childIndices, children);
        for (TreeModelListener l : getTreeModelListeners()) {
            l.treeNodesChanged(e);
        }
    }

    protected void fireTreeNodesInserted(Object source, Object[] path, int[] childIndices, Object[] children) {
        TreeModelEvent e = new TreeModelEvent(source, path, childIndices, children);
        for (TreeModelListener l : getTreeModelListeners()) {
            l.treeNodesInserted(e);
        }
    }

    protected void fireTreeNodesRemoved(Object source, Object[] path, int[] childIndices, Object[] children) {
        TreeModelEvent e = new TreeModelEvent(source, path, childIndices, children);
        for (TreeModelListener l : getTreeModelListeners()) {
            l.treeNodesRemoved(e);
        }
    }

    protected void fireTreeStructureChanged(Object source, Object[] path, int[] childIndices, Object[] children) {
        TreeModelEvent e = new TreeModelEvent(source, path, childIndices, children);
        for (TreeModelListener l : getTreeModelListeners()) {
            l.treeStructureChanged(e);
        }
    }

    protected void fireTreeStructureChanged(Object source, TreePath path) {
        TreeModelEvent e = new TreeModelEvent(source, path);
        for (TreeModelListener l : getTreeModelListeners()) {
            l.treeStructureChanged(e);
        }
    }

    protected void fireTreeStructureChanged(Object source, Object[] path) {
        fireTreeStructureChanged(source, path, null, null);
    }
}