/*
 * Stand-in for the commercial table/tree/list components (tree package), built on Swing.
 */
package com.jidesoft.tree;

import java.util.HashMap;
import java.util.Map;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Shows the nodes of a tree model with the children of each parent in another order or a
 * subset: subclasses give, per parent, the indexes in the actual model of the children shown.
 */
abstract class AbstractTreeModelWrapper extends AbstractTreeModel implements TreeModelWrapper, TreeModelListener {
    protected TreeModel _model;
    private final Map<Object, int[]> _children = new HashMap<>();

    AbstractTreeModelWrapper(TreeModel model) {
        _model = model;
        if (model != null) {
            model.addTreeModelListener(this);
        }
    }

    public TreeModel getActualModel() {
        return _model;
    }

    /** Shows another model. */
    public void setActualModel(TreeModel model) {
        if (_model != null) {
            _model.removeTreeModelListener(this);
        }
        _model = model;
        if (model != null) {
            model.addTreeModelListener(this);
        }
        refresh();
    }

    /** The indexes in the actual model of the children of the parent that show, in order. */
    protected abstract int[] computeChildren(Object parent);

    private int[] children(Object parent) {
        int[] c = _children.get(parent);
        if (c == null) {
            c = computeChildren(parent);
            _children.put(parent, c);
        }
        return c;
    }

    /** Forgets the computed children, so that they are computed again. */
    protected void clearCache() {
        _children.clear();
    }

    public Object getRoot() {
        return _model == null ? null : _model.getRoot();
    }

    public Object getChild(Object parent, int index) {
        int[] c = children(parent);
        return index >= 0 && index < c.length ? _model.getChild(parent, c[index]) : null;
    }

    public int getChildCount(Object parent) {
        return _model == null || _model.isLeaf(parent) ? 0 : children(parent).length;
    }

    public int getIndexOfChild(Object parent, Object child) {
        int actual = _model.getIndexOfChild(parent, child);
        int[] c = children(parent);
        for (int i = 0; i < c.length; i++) {
            if (c[i] == actual) {
                return i;
            }
        }
        return -1;
    }

    public boolean isLeaf(Object node) {
        return _model.isLeaf(node);
    }

    public void valueForPathChanged(TreePath path, Object newValue) {
        _model.valueForPathChanged(path, newValue);
    }

    /** Shows the whole tree again from the actual model. */
    public void refresh() {
        clearCache();
        Object root = getRoot();
        if (root != null) {
            fireTreeStructureChanged(this, new Object[] {root}, null, null);
        }
    }

    /** A change in the actual model: the changed part is shown again. */
    protected void updateTree(TreeModelEvent e) {
        clearCache();
        TreePath path = e.getTreePath();
        Object root = getRoot();
        if (root == null) {
            return;
        }
        fireTreeStructureChanged(this, path == null ? new Object[] {root} : path.getPath(), null, null);
    }

    public void treeNodesChanged(TreeModelEvent e) {
        updateTree(e);
    }

    public void treeNodesInserted(TreeModelEvent e) {
        updateTree(e);
    }

    public void treeNodesRemoved(TreeModelEvent e) {
        updateTree(e);
    }

    public void treeStructureChanged(TreeModelEvent e) {
        updateTree(e);
    }
}