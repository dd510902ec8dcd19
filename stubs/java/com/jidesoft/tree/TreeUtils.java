/*
 * Stand-in for the commercial table/tree/list components (tree package), built on Swing.
 */
package com.jidesoft.tree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/** Expansion and selection helpers for trees. */
public class TreeUtils {
    public static void expandAll(JTree tree, boolean expand) {
        Object root = tree.getModel().getRoot();
        if (root != null) {
            expandAll(tree, new TreePath(root), expand);
        }
    }

    /** Expands or collapses the path and everything below it. */
    public static void expandAll(JTree tree, TreePath parent, boolean expand) {
        TreeModel model = tree.getModel();
        Object node = parent.getLastPathComponent();
        for (int i = 0; i < model.getChildCount(node); i++) {
            Object child = model.getChild(node, i);
            if (!model.isLeaf(child)) {
                expandAll(tree, parent.pathByAddingChild(child), expand);
            }
        }
        if (expand) {
            tree.expandPath(parent);
        }
        else if (parent.getParentPath() != null || tree.isRootVisible()) {
            tree.collapsePath(parent);
        }
    }

    /** The paths expanded now. */
    public static Enumeration saveExpansionStateByTreePath(JTree tree) {
        Object root = tree.getModel().getRoot();
        if (root == null) {
            return Collections.emptyEnumeration();
        }
        Enumeration e = tree.getExpandedDescendants(new TreePath(root));
        List list = new ArrayList();
        while (e != null && e.hasMoreElements()) {
            list.add(e.nextElement());
        }
        return Collections.enumeration(list);
    }

    /** Expands the paths again, matching their nodes by equality in the tree's current model. */
    public static void loadExpansionStateByTreePath(JTree tree, Enumeration expanded) {
        if (expanded == null) {
            return;
        }
        while (expanded.hasMoreElements()) {
            Object o = expanded.nextElement();
            if (o instanceof TreePath) {
                TreePath path = find(tree, (TreePath) o);
                if (path != null) {
                    tree.expandPath(path);
                }
            }
        }
    }

    public static TreePath[] saveSelection(JTree tree) {
        return tree.getSelectionPaths();
    }

    public static void loadSelection(JTree tree, TreePath[] paths) {
        if (paths == null) {
            return;
        }
        List<TreePath> found = new ArrayList<>();
        for (TreePath p : paths) {
            TreePath path = find(tree, p);
            if (path != null) {
                found.add(path);
            }
        }
        tree.setSelectionPaths(found.toArray(new TreePath[0]));
    }

    private static TreePath find(JTree tree, TreePath path) {
        TreeModel model = tree.getModel();
        Object[] nodes = path.getPath();
        Object root = model.getRoot();
        if (root == null || nodes.length == 0 || !root.equals(nodes[0])) {
            return null;
        }
        TreePath result = new TreePath(root);
        Object node = root;
        for (int i = 1; i < nodes.length; i++) {
            Object next = null;
            for (int c = 0; c < model.getChildCount(node); c++) {
                Object child = model.getChild(node, c);
                if (child.equals(nodes[i])) {
                    next = child;
                    break;
                }
            }
            if (next == null) {
                return null;
            }
            result = result.pathByAddingChild(next);
            node = next;
        }
        return result;
    }
}