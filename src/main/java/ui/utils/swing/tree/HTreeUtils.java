/*
 * Static helpers for Swing JTree trees. They look up nodes by their label text, expand or collapse
 * whole trees or subtrees, list every TreePath, and match paths against a string form, either
 * exactly or by a similarity score. getAllTreePaths collects the candidate paths, treePathToString
 * renders each one, and the findTreePath and findSimilarTreePath overloads compare those
 * renderings with the wanted text. Many methods take a callOnEDT flag: when it is set and the
 * caller is off the event dispatch thread, the work runs through SwingUtilities.invokeAndWait and
 * the result comes back through a one-element list, and any exception leaves that list empty so
 * the method returns null or false. Apart from constants there is no shared state; every method
 * acts only on the tree or nodes passed in.
 */
package ui.utils.swing.tree;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import ui.utils.HSystem;
import ui.utils.Strings;

/**
 * Has no instance fields, so every method works only on its arguments and the class keeps no
 * per-tree state between calls.
 */
public class HTreeUtils {
    /**
     * One DefaultTreeSelectionModel instance shared by every user of this constant, so any trees
     * given it also share a single selection state.
     */
    public static final TreeSelectionModel INACTIVE_SELECTION_MODEL = new DefaultTreeSelectionModel();

    /**
     * Evaluated once when the class loads: 600 on Windows and 800 on other systems.
     */
    public static final long CONTINUOUS_AUTO_SCROLL_RANGE_MS = HSystem.isWindows() ? 600 : 800;

    public static final int CURSOR_LOCATION_SLOP = 45;

    /**
     * Plain text with no dollar sign or backslash, so it can be passed as the newlineSubstitute
     * argument below, where String.replaceAll would give those characters special meaning.
     */
    public static final String TREE_NEWLINE_SUBSTITUTE = ". ";

    /**
     * Also yields null for a null root, because instanceof is false for null.
     */
    public static DefaultMutableTreeNode getRoot(JTree tree) {
        return tree.getModel().getRoot() instanceof DefaultMutableTreeNode ?
                (DefaultMutableTreeNode) tree.getModel().getRoot() :
                null;
    }

    /**
     * No null check on the root: the TreePath constructor throws IllegalArgumentException when
     * given a null component.
     */
    public static TreePath getRootTreePath(JTree tree) {
        TreeModel model = tree.getModel();
        return new TreePath(model.getRoot());
    }
    /**
     * Runs the lookup synchronously on the event dispatch thread only when asked and not already
     * there; otherwise it calls the plain overload directly.
     */
    public static TreePath getRootTreePath(JTree tree, boolean callOnEDT) {
        if (callOnEDT && !SwingUtilities.isEventDispatchThread()) {
            // A lambda can only capture effectively final variables, so a list carries the result
            // out of the Runnable.
            final ArrayList<TreePath> dstBuffer = new ArrayList<>();
            try {
                SwingUtilities.invokeAndWait(() -> dstBuffer.add(getRootTreePath(tree)));
            } catch (Exception ignore) {
            }
            // The list stays empty when invokeAndWait threw or was interrupted, and that case
            // returns null.
            return dstBuffer.isEmpty() ? null : dstBuffer.get(0);
        } else {
            return getRootTreePath(tree);
        }
    }


    /**
     * Searches the whole tree breadth-first, so when several nodes share the label, the one
     * closest to the root wins. Returns null when the root is not a DefaultMutableTreeNode.
     */
    public static DefaultMutableTreeNode findNode(JTree tree, String text) {
        DefaultMutableTreeNode root = getRoot(tree);
        if (root == null) return null;
        Enumeration enumeration = root.breadthFirstEnumeration();
        while (enumeration.hasMoreElements()) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) enumeration.nextElement();
            // text must not be null, because equals is called on it; the root itself is a
            // candidate too.
            if (text.equals(node.toString())) {
                return node;
            }
        }
        return null;
    }

    public static void collapseAll(JTree tree) {
        collapseAll(tree, null, null);
    }

    public static void collapseAll(JTree tree, JScrollPane scrollPane) {
        collapseAll(tree, scrollPane, null);
    }

    public static void collapseAll(JTree tree, JScrollPane scrollPane, TreeNodeFilter filter) {
        collapseAll(tree, scrollPane, filter, false);
    }

    /**
     * Collapses each subtree below the root; the root itself collapses only when collapseRoot is
     * true. Children of the root that are not DefaultMutableTreeNode are skipped along with
     * everything under them.
     */
    public static void collapseAll(JTree tree, JScrollPane scrollPane, TreeNodeFilter filter, boolean collapseRoot) {
        TreeModel model = tree.getModel();
        if (model == null) {
            return;
        }

        final int childCount = model.getChildCount(model.getRoot());
        for (int i=0; i<childCount; i++) {
            Object obj = model.getChild(model.getRoot(), i);
            if (obj instanceof DefaultMutableTreeNode) {
                DefaultMutableTreeNode node = (DefaultMutableTreeNode) obj;
                collapseNode(tree, node, filter);
            }
        }

        if (collapseRoot && model.getRoot() instanceof DefaultMutableTreeNode) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) model.getRoot();
            collapseNode(tree, node, filter);
        }

        // After collapsing, the view is revalidated and both scroll bars go back to 0, which
        // leaves the top-left corner of the tree showing.
        tree.validate();
        if (scrollPane != null) {
            scrollPane.getHorizontalScrollBar().setValue(0);
            scrollPane.getVerticalScrollBar().setValue(0);
        }
        HSystem.trashcan();
    }


    /**
     * Works bottom-up: every child that allows children is collapsed before its parent, so no
     * expanded state is left behind in a deeper node once the parent closes.
     */
    public static void collapseNode(final JTree tree,
                                    final DefaultMutableTreeNode parent,
                                    final TreeNodeFilter filter) {
        final int childCount = parent.getChildCount();
        for (int i=0; i<childCount; i++) {
            TreeNode child = parent.getChildAt(i);
            if (child instanceof DefaultMutableTreeNode) {
                DefaultMutableTreeNode node = (DefaultMutableTreeNode) child;
                // Nodes that are not DefaultMutableTreeNode, or that do not allow children, are
                // not descended into.
                if (node.getAllowsChildren()) {
                    collapseNode(tree, node, filter);
                }
            }
        }

        // The filter only decides whether this node itself collapses; its descendants were already
        // visited whatever the filter says about it.
        if (filter == null || filter.accept(parent)) {
            TreePath treePath = new TreePath(parent.getPath());
            if (tree.isExpanded(treePath)) {
                tree.collapsePath(treePath);
            }
        }
    }

    /**
     * A null parent starts at the model root. It recurses through the TreeModel, so it works for
     * any node type, and each node is handled after all of its children.
     */
    public static void setExpansionState(JTree tree, TreePath parent, boolean expand) {
        if (parent == null) {
            parent = new TreePath(tree.getModel().getRoot());
        }

        Object node = parent.getLastPathComponent();
        TreeModel model = tree.getModel();
        final int childCount = model.getChildCount(node);
        for (int i=0; i<childCount; i++) {
            Object child = model.getChild(node, i);
            TreePath path = parent.pathByAddingChild(child);
            setExpansionState(tree, path, expand);
        }

        // For a collapse, this post-order ensures children are closed before their parent, so
        // reopening the parent later shows its children closed.
        if (expand) {
            tree.expandPath(parent);
        } else {
            tree.collapsePath(parent);
        }
    }

    /**
     * Exceptions from invokeAndWait are swallowed, so a failed call simply leaves the tree as it
     * was.
     */
    public static void expandAll(final JTree tree, final boolean callOnEDT) {

        if (callOnEDT && !SwingUtilities.isEventDispatchThread()) {
            try {
                SwingUtilities.invokeAndWait(() -> expandAll(tree));
            } catch (Exception e) {}
        } else {
            expandAll(tree, null);
        }
    }
    public static void expandAll(final JTree tree) {
        expandAll(tree, null);
    }
    /**
     * Walks the tree depth-first with an explicit stack rather than recursion, expanding each node
     * the filter accepts. Nodes that are not DefaultMutableTreeNode are always expanded.
     */
    public static void expandAll(final JTree tree, ExpandFilter filter) {
        TreeModel model = tree.getModel();
        if (model == null) return;

        TreePath root = new TreePath(model.getRoot());
        // The LinkedList is used as a stack: push and pop both act on its head.
        final LinkedList<TreePath> toVisitStack = new LinkedList<>(Arrays.asList(root));

        while (!toVisitStack.isEmpty()) {
            final TreePath treePath = toVisitStack.pop();
            final Object treeLastPath = treePath.getLastPathComponent();;
            final int childCount = model.getChildCount(treeLastPath);
            for (int i=0; i<childCount; i++) {
                Object child = model.getChild(treeLastPath, i);
                TreePath path = treePath.pathByAddingChild(child);
                // Every child is pushed whatever the filter says, so a rejected node's descendants
                // are still visited. Because JTree.expandPath also expands a path's ancestors,
                // expanding such a descendant can open the rejected node too. Siblings are pushed
                // in order and therefore popped in reverse.
                toVisitStack.push(path);
            }

            if (treeLastPath instanceof DefaultMutableTreeNode) {
                DefaultMutableTreeNode node = (DefaultMutableTreeNode) treeLastPath;
                if (filter == null || filter.canExpand(node)) {
                    tree.expandPath(treePath);
                }
            } else {
                // Not a DefaultMutableTreeNode, the filter does not apply
                tree.expandPath(treePath);
            }
        }
    }

    public static void expandToFirstLeafNode(final JTree tree) {
        expandToFirstLeafNode(tree, null);
    }

    /**
     * Walks the nodes in preorder and expands each accepted non-leaf until it meets the first
     * accepted leaf. For example, with root R whose children are A, which holds a1, and B, the
     * order is R, A, a1: R and A are expanded, the walk stops at a1, and B is never reached.
     * Rejected nodes, leaves included, are passed over without stopping.
     */
    public static void expandToFirstLeafNode(final JTree tree, ExpandFilter filter) {
        final Object rootObject = tree.getModel().getRoot();
        final DefaultMutableTreeNode rootNode = rootObject instanceof DefaultMutableTreeNode ?
                (DefaultMutableTreeNode)rootObject :
                null;
        Enumeration nodeEnum = rootNode != null ? rootNode.preorderEnumeration() : null;
        while (nodeEnum != null && nodeEnum.hasMoreElements()) {
            final Object nextObject = nodeEnum.nextElement();
            final DefaultMutableTreeNode nextNode = nextObject instanceof DefaultMutableTreeNode ?
                    (DefaultMutableTreeNode)nextObject :
                    null;
            if (nextNode != null && (filter == null || filter.canExpand(nextNode))) {
                if (!nextNode.isLeaf()) {
                    tree.expandPath(new TreePath(nextNode.getPath()));
                } else {
                    // Leaf node
                    break;
                }
            }
        }
    }

    /**
     * Checks only the direct children and needs a full match between the child's toString and
     * text; the first match is cast to DefaultMutableTreeNode.
     */
    public static DefaultMutableTreeNode nodeContains(DefaultMutableTreeNode parent, String text) {
        if (parent == null || text == null) return null;
        for (int i=0; i< parent.getChildCount(); i++) {
            TreeNode node = parent.getChildAt(i);
            if (node.toString().contentEquals(text)) {
                return (DefaultMutableTreeNode) node;
            }
        }
        return null;
    }

    /**
     * Gives you the TreePath from root to a node.
     * @param parent Root node
     * @param path relative path from parent node
     */
    public static TreePath getPathFromString(DefaultMutableTreeNode parent, String ... path) {
        // The node comes from the varargs findNode below. Its ancestors are then gathered by
        // following getParent, so the path begins at the tree's real root even when parent is a
        // deeper node. Example: find B under A under root R, collect B, A, R, reverse the list,
        // and get [R, A, B].
        TreeNode node = findNode(parent, path);
        ArrayList<TreeNode> nodes = new ArrayList<>();
        while (node != null) {
            nodes.add(node);
            node = node.getParent();
        }
        Collections.reverse(nodes);
        // Returns null when findNode found nothing, since the loop then added no nodes.
        if (nodes.size() == 0) return null;
        TreePath treePath = new TreePath(nodes.toArray(new TreeNode[nodes.size()]));
        return treePath;
    }

    /**
     * Gives back the node found recursively at parent if matching for the given path
     * @param parent Root node to look in
     * @param path String Array of path nodes
     */
    public static DefaultMutableTreeNode findNode(DefaultMutableTreeNode parent, String ... path) {
        // Matches the segments one level at a time with nodeContains, starting from the direct
        // children of parent. An empty or null path yields null.
        if (path == null || path.length == 0) {
            return null;
        }
        DefaultMutableTreeNode node = nodeContains(parent, path[0]);
        // A last segment that matches no child ends the search with null.
        if (node == null && path.length == 1) {
            return null;
        }
        // A segment that matches nothing is skipped, and the next segment is searched under the
        // same node. Example: path A, X, B where A has no child X: findNode(A, X, B) fails on X
        // and retries findNode(A, B), which returns A's child B. A match for the last segment is
        // needed for a non-null result.
        if (path.length >= 2) {
            final DefaultMutableTreeNode grandchild;
            if (node == null) {
                grandchild = findNode(parent, Arrays.copyOfRange(path, 1, path.length));
            } else {
                grandchild = findNode(node, Arrays.copyOfRange(path, 1, path.length));
            }
            if (grandchild == null) {
                return null;
            } else {
                node = grandchild;
            }
        }
        return node;
    }

    /**
     * True only for a non-null node that has at least one child; its expansion state is not
     * checked.
     */
    public static boolean canExpand(final DefaultMutableTreeNode node) {
        if (node == null) return false;
        if (node.getChildCount() == 0) return false;

        return true;
    }

    /**
     * Needs a non-null node with children, currently expanded in the tree, and not the model root,
     * so the root is never reported as collapsible.
     */
    public static boolean canCollapse(final JTree tree, final DefaultMutableTreeNode node) {
        if (node == null) return false;
        if (node.getChildCount() == 0) return false;

        final boolean isExpanded = tree.isExpanded(new TreePath(node.getPath()));
        if (!isExpanded) return false;
        if (node == tree.getModel().getRoot()) return false;

        return true;
    }

    /**
     * Adds treePath and then, recursively in depth-first preorder, the path of every descendant to
     * dstBuffer; a null treePath starts at the model root. The start path is always added, even
     * when it is a leaf.
     */
    public static void getAllTreePaths(final JTree tree, TreePath treePath, final List<TreePath> dstBuffer, final boolean leafAsContent) {
        final Object rootNode = tree.getModel().getRoot();
        if (treePath == null) {
            treePath = new TreePath(rootNode);
        }

        //  Tree doesn't contain TreeNodes?
        if (!(treePath.getLastPathComponent() instanceof TreeNode)) {
            //  Does this tree wrap an inner model?
            if (tree instanceof FilterTree) {
                // When the tree's own model does not hold TreeNode objects, a FilterTree is given
                // a second try through its inner model's root.
                final TreeModel innerModel = ((FilterTree)tree).getInnerModel();
                if (innerModel != null) {
                    final Object innerRootNode = innerModel.getRoot();
                    treePath = new TreePath(innerRootNode);
                }

                //  Still no TreeNode
                if (!(treePath.getLastPathComponent() instanceof TreeNode)) {
                    //  Add all the TreePaths and return early
                    Enumeration<TreePath> e = ((FilterTree)tree).getAllTreePaths();
                    if (e != null) {
                        while (e.hasMoreElements()) {
                            dstBuffer.add(e.nextElement());
                        }
                        return;
                    }
                }
            }
        }

        dstBuffer.add(treePath);

        if (!(treePath.getLastPathComponent() instanceof TreeNode)) {
            return;
        }

        TreeNode node = (TreeNode) treePath.getLastPathComponent();
        if (node.getChildCount() < 0) {
            return;
        }

        Enumeration en = node.children();
        while (en.hasMoreElements()) {
            TreeNode child = (TreeNode) en.nextElement();
            // With leafAsContent set, leaf children and their paths are left out, so only the
            // start path and non-leaf descendants are collected.
            if (leafAsContent == true && child.isLeaf()) {
                continue;
            }
            TreePath childTreePath = treePath.pathByAddingChild(child);
            getAllTreePaths(tree, childTreePath, dstBuffer, leafAsContent);
        }
    }

    /**
     * Splits on any of the characters [ , and ], with spaces kept. Example: "[Root, A, B]" yields
     * the components "Root", " A" and " B", with leading spaces. The components are Strings, not
     * nodes, so the result will only equal paths made of the same strings.
     */
    public static TreePath generateTreePathFromString(String treePathString) {
        StringTokenizer tokenizer = new StringTokenizer(treePathString, "[,]");
        ArrayList<String> tokens = new ArrayList<>(tokenizer.countTokens());
        while (tokenizer.hasMoreTokens()) {
            tokens.add(tokenizer.nextToken());
        }

        return new TreePath(tokens.toArray());
    }

    /**
     * True for a DefaultMutableTreeNode with at least one child; an empty folder-like node counts
     * as false.
     */
    public static boolean isNode(final TreePath path) {
        final Object node = path.getLastPathComponent();
        return node instanceof DefaultMutableTreeNode &&
                ((DefaultMutableTreeNode)node).getChildCount() > 0;
    }

    /**
     * Collects every path first, then returns the first one, in preorder, whose treePathToString
     * text equals desiredTreePath exactly.
     */
    public static TreePath findTreePath(final JTree tree, final String desiredTreePath) {
        if (!Strings.isValid(desiredTreePath)) return null;
        ArrayList<TreePath> paths = new ArrayList<>();
        HTreeUtils.getAllTreePaths(tree, null, paths, false);
        for (TreePath treePath : paths) {
            if (HTreeUtils.treePathToString(treePath).equals(desiredTreePath)) {
                return treePath;
            }
        }
        return null;
    }

    /**
     * Tries an exact match first; otherwise it scores every path with Strings.calculateSimilarity
     * and keeps the best score.
     */
    public static TreePath findSimilarTreePath(final JTree tree, final String desiredTreePath) {
        if (!Strings.isValid(desiredTreePath)) return null;
        final TreePath exactTreePath = findTreePath(tree, desiredTreePath);
        if (exactTreePath != null) {
            return exactTreePath;
        }

        TreePath mostSimilarTreePath = null;
        int maxSimilarity = 0;
        ArrayList<TreePath> paths = new ArrayList<>();
        HTreeUtils.getAllTreePaths(tree, null, paths, false);
        for (TreePath treePath : paths) {
            final String treePathString = HTreeUtils.treePathToString(treePath);

            final int similarity = Strings.calculateSimilarity(treePathString , desiredTreePath, true);
            // Only scores above 90 count. Because the comparison is strict, a later path with an
            // equal score does not replace an earlier one, so ties keep the first in preorder.
            // With no score above 90 the result is null.
            if (similarity > 90) {
                if (similarity > maxSimilarity) {
                    maxSimilarity = similarity;
                    mostSimilarTreePath = treePath;
                }
            }
        }

        return mostSimilarTreePath;
    }

    /**
     * Like the two-argument version, but each path's text has its newlines replaced before
     * comparing. When keepParens is false, both sides also pass through
     * stripTextInsideParensAndBrakets, so they are compared after the same change.
     */
    public static TreePath findTreePath(final JTree tree, final String desiredTreePath,
                                        final String newlineSubstitute, boolean keepParens) {
        // An invalid substitute falls back to the plain exact match, which keeps newlines and
        // parenthesised text.
        if (!Strings.isValid(newlineSubstitute)) return findTreePath(tree, desiredTreePath);
        if (!Strings.isValid(desiredTreePath)) return null;

        String compareTo;

        if (!keepParens) {
            compareTo = Strings.stripTextInsideParensAndBrakets(desiredTreePath);
        } else {
            compareTo = desiredTreePath;
        }

        ArrayList<TreePath> paths = new ArrayList<>();
        HTreeUtils.getAllTreePaths(tree, null, paths, false);
        for (TreePath treePath : paths) {
            // Only the tree side gets the newline substitution; desiredTreePath is expected to
            // already use the substitute. replaceAll reads its second argument as a replacement
            // pattern, so a dollar sign or backslash in newlineSubstitute is interpreted rather
            // than copied.
            String testString = HTreeUtils.treePathToString(treePath)
                    .replaceAll("\n", newlineSubstitute);
            if (!keepParens) {
                testString = Strings.stripTextInsideParensAndBrakets(testString);
            }
            if (testString.equals(compareTo)) {
                return treePath;
            }
        }
        return null;
    }


    /**
     * The exact search runs first. Only when it fails does this overload fall back, or score the
     * paths with the same newline and parenthesis handling.
     */
    public static TreePath findSimilarTreePath(final JTree tree, final String desiredTreePath,
                                               final String newlineSubstitute, boolean keepParens) {
        final TreePath exactTreePath = findTreePath(tree, desiredTreePath, newlineSubstitute, keepParens);
        if (exactTreePath != null) {
            return exactTreePath;
        }

        // These checks come after the exact attempt, which already applied them, so they only
        // choose between falling back and scoring.
        if (!Strings.isValid(newlineSubstitute)) return findSimilarTreePath(tree, desiredTreePath);
        if (!Strings.isValid(desiredTreePath)) return null;

        String compareTo;

        if (!keepParens) {
            compareTo = Strings.stripTextInsideParensAndBrakets(desiredTreePath);
        } else {
            compareTo = desiredTreePath;
        }

        int maxSimilarity = 0;
        TreePath mostSimilarTreePath = null;

        ArrayList<TreePath> paths = new ArrayList<>();
        HTreeUtils.getAllTreePaths(tree, null, paths, false);
        for (TreePath treePath : paths) {
            String testString = HTreeUtils.treePathToString(treePath)
                    .replaceAll("\n", newlineSubstitute);
            if (!keepParens) {
                testString = Strings.stripTextInsideParensAndBrakets(testString);
            }
            if (testString.equals(compareTo)) {
                return treePath;
            }
            // Same threshold and tie rule as the two-argument version: a score above 90, and the
            // first highest score wins.
            final int similarity = Strings.calculateSimilarity(testString, compareTo, true);
            if (similarity > 90) {
                if (similarity > maxSimilarity) {
                    maxSimilarity = similarity;
                    mostSimilarTreePath = treePath;
                }
            }
        }
        return mostSimilarTreePath;
    }

    /**
     * EDT wrapper for the four-argument findTreePath. A null match and a failed invokeAndWait both
     * return null.
     */
    public static TreePath findTreePath(final JTree tree, final String desiredTreePath,
                                        final String newlineSubstitute, boolean keepParens,
                                        final boolean callOnEDT) {
        if (callOnEDT && !SwingUtilities.isEventDispatchThread()) {
            final ArrayList<TreePath> dstBuffer = new ArrayList<>();
            try {
                SwingUtilities.invokeAndWait(() -> {
                    TreePath foundTreePath = findTreePath(tree, desiredTreePath, newlineSubstitute, keepParens);
                    if (foundTreePath != null) {
                        dstBuffer.add(foundTreePath);
                    }
                });
            } catch (Exception ignore) {
            }
            return dstBuffer.isEmpty() ? null : dstBuffer.get(0);
        } else {
            return findTreePath(tree, desiredTreePath, newlineSubstitute, keepParens);
        }
    }

    /**
     * EDT wrapper for the four-argument findSimilarTreePath, with the same null result on no match
     * or failure.
     */
    public static TreePath findSimilarTreePath(final JTree tree, final String desiredTreePath,
                                               final String newlineSubstitute, final boolean keepParens, final boolean callOnEDT) {
        if (callOnEDT && !SwingUtilities.isEventDispatchThread()) {
            final ArrayList<TreePath> dstBuffer = new ArrayList<>();

            try {
                SwingUtilities.invokeAndWait(() -> {
                    TreePath tp = findSimilarTreePath(tree, desiredTreePath, newlineSubstitute, keepParens);
                    if (tp != null) {
                        dstBuffer.add(tp);
                    }
                });
            } catch (Exception ignore) {
            }

            return dstBuffer.isEmpty() ? null : dstBuffer.get(0);
        } else {
            return findSimilarTreePath(tree, desiredTreePath, newlineSubstitute, keepParens);
        }
    }

    /**
     * Recursive depth-first search that tests each child of parent before going into that child's
     * subtree; parent itself is never tested. Unlike the other overloads it does no validity
     * checks and no parenthesis stripping, and it stops at nodes that are not TreeNode.
     */
    public static TreePath findTreePath(final JTree tree, TreePath parent,
                                        final String desiredTreePath, final String newlineSubstitute) {
        if (parent == null) {
            TreeModel model = tree.getModel();
            parent = new TreePath(model.getRoot());
        }

        if (!(parent.getLastPathComponent() instanceof TreeNode)) {
            return null;
        }

        TreeNode node = (TreeNode) parent.getLastPathComponent();
        if (node.getChildCount() >= 0) {
            for (Enumeration e = node.children(); e.hasMoreElements(); ) {
                TreeNode childNode = (TreeNode) e.nextElement();
                TreePath childPath = parent.pathByAddingChild(childNode);
                String testString = HTreeUtils.treePathToString(childPath)
                        .replaceAll("\n", newlineSubstitute);
                if (testString.equals(desiredTreePath)) {
                    return childPath;
                }

                TreePath childResult = findTreePath(tree, childPath, desiredTreePath, newlineSubstitute);
                if (childResult != null) {
                    return childResult;
                }
            }
        }

        return null;
    }

    /**
     * Starts from TreePath.toString, which joins each component's toString inside square brackets.
     * An at sign is taken to mean some component printed the default Object text, and the string
     * is then rebuilt from the readable components alone.
     */
    public static String treePathToString(TreePath treePath) {
        if (treePath == null) return null;
        String result = treePath.toString();
        if (Strings.isValid(result) && result.contains("@")) {
            // Looks like toString didn't work
            Object[] treePathArray = treePath.getPath();
            // A single-component path has nothing readable to keep, so the raw text is returned.
            if (treePathArray.length == 1) {
                // Couldn't parse TreePath.
                return result;
            }
            StringBuilder builder = new StringBuilder(treePath.getPath().length - 1);
            builder.append("[");
            for (Object pathElement : treePathArray) {
                final String elementString = pathElement.toString();
                // A component whose text has both an at sign and a dot, for example pkg.Type@1b6d,
                // is dropped; one with an at sign but no dot is kept. So [pkg.Type@1b6d, Child]
                // becomes [Child].
                if (elementString.contains("@") && elementString.contains(".")) {
                    continue;
                } else {
                    // The builder holds just the opening bracket until the first component is
                    // kept, so a separator goes only between kept components.
                    if (builder.length() > 1) {
                        builder.append(", ");
                    }
                    builder.append(elementString);
                }
            }
            builder.append("]");
            result = builder.toString();
        }

        return result;
    }

    /**
     * Looks only at direct children and returns the first whose toString equals name. name must
     * not be null, and every child must be a DefaultMutableTreeNode or the cast throws.
     */
    public static DefaultMutableTreeNode findChildNode(final DefaultMutableTreeNode root, final String name) {
        DefaultMutableTreeNode foundNode = null;
        Enumeration nodeEndum = root.children();
        while (nodeEndum.hasMoreElements()) {
            DefaultMutableTreeNode nextNode = (DefaultMutableTreeNode) nodeEndum.nextElement();
            if (name.equals(nextNode.toString())) {
                foundNode = nextNode;
                break;
            }
        }

        return foundNode;
    }

    /**
     * Checks all direct children first, then searches each child's subtree in turn, returning the
     * first hit. So a shallower match in a later subtree can lose: if the first child A has X
     * three levels down and the second child B holds X as a direct child, A's deeper X is
     * returned.
     */
    public static DefaultMutableTreeNode findChildNodeRecursively(final DefaultMutableTreeNode root, final String name) {
        DefaultMutableTreeNode foundNode = findChildNode(root, name);
        if (foundNode != null) {
            return foundNode;
        }

        Enumeration rootEndum = root.children();
        while (rootEndum.hasMoreElements()) {
            DefaultMutableTreeNode useRootNode = (DefaultMutableTreeNode) rootEndum.nextElement();
            foundNode = findChildNodeRecursively(useRootNode, name);
            if (foundNode != null) {
                break;
            }
        }

        return foundNode;
    }

    /**
     * True only when the tree, its model and its root are all non-null.
     */
    public static boolean isValid(final JTree tree) {
        return tree != null &&
                tree.getModel() != null &&
                tree.getModel().getRoot() != null;
    }

    /**
     * The tree itself must be non-null. A root with no children counts as empty, as does a missing
     * model or root.
     */
    public static boolean isEmpty(JTree tree) {
        return tree.getModel() == null ||
                tree.getModel().getRoot() == null ||
                tree.getModel().getChildCount(tree.getModel().getRoot()) == 0;
    }

    /**
     * Scrolls a selected tree path into view, preferring one in the visible rows
     */
    public static boolean ensureVisibleSelection(final JTree tree) {
        // Returns false when nothing is selected or there is no visible rectangle; otherwise it
        // scrolls and returns true.
        final TreePath[] treePaths = tree.getSelectionPaths();
        final Rectangle visibleRect = tree.getVisibleRect();
        if (treePaths != null && treePaths.length > 0 && visibleRect != null) {
            //  Collect the TreePaths of the visible rows, starting at the top of the view
            final int initialRect = tree.getClosestRowForLocation(
                    visibleRect.x,
                    visibleRect.y);
            // getVisibleRowCount is the tree's preferred row count, not the number of rows that
            // fit in the viewport. Rows past the end give null paths, which are added as well.
            final int rowCount = tree.getVisibleRowCount();

            final List<TreePath> paths = new ArrayList<>(rowCount);
            for (int rowNumber=initialRect; rowNumber<initialRect+rowCount; rowNumber++) {
                TreePath treePath = tree.getPathForRow(rowNumber);
                paths.add(treePath);
            }

            // Keeps only the collected rows that are selected. If none of them are, the last
            // selected path is used instead and may lie off screen.
            paths.retainAll(Arrays.asList(treePaths));
            if (paths.isEmpty()) {
                paths.add(treePaths[treePaths.length-1]);
            }
            assert (!paths.isEmpty());
            // Scrolls to the last remaining path, which is the lowest selected row among those
            // collected.
            tree.scrollPathToVisible(paths.get(paths.size()-1));
            return true;
        }

        return false;
    }

    /**
     * Runs a TreePathFinder with matchingMode directly when already on the event dispatch thread,
     * or through invokeAndWait otherwise, and returns the first path it put into the list. Any
     * exception gives null.
     */
    public static TreePath _getTreePath(JTree tree, final String desiredPath,
                                        final int matchingMode) {
        final ArrayList<TreePath> dstBuffer = new ArrayList<>();
        Runnable runnable = new TreePathFinder(desiredPath, tree,
                matchingMode, dstBuffer);

        try {
            if (SwingUtilities.isEventDispatchThread()) {
                runnable.run();
            } else {
                SwingUtilities.invokeAndWait(runnable);
            }
        } catch (Exception e) {
            return null;
        }

        return dstBuffer.isEmpty() ? null : dstBuffer.get(0);
    }

    /**
     * Same flow as _getTreePath but with SimilarTreePathFinder. The index argument is passed
     * through unchanged.
     */
    public static TreePath getSimilarTreePath(final JTree tree,
                                              final String path,
                                              final int onlyVisibleNodesIndex) {
        final ArrayList<TreePath> dstBuffer = new ArrayList<>();
        Runnable runnable = new SimilarTreePathFinder(path, tree, onlyVisibleNodesIndex, dstBuffer);
        try {
            if (SwingUtilities.isEventDispatchThread()) {
                runnable.run();
            } else {
                SwingUtilities.invokeAndWait(runnable);
            }
        } catch (Exception e) {
            return null;
        }
        return dstBuffer.isEmpty() ? null : dstBuffer.get(0);
    }

    /**
     * A null path does nothing. Exceptions from invokeAndWait are swallowed.
     */
    public static void scrollPathToVisible(final JTree tree, final TreePath treePath, boolean callOnEDT) {
        if (treePath == null) return;
        if (callOnEDT && !SwingUtilities.isEventDispatchThread()) {
            try {
                SwingUtilities.invokeAndWait(() -> tree.scrollPathToVisible(treePath));
            } catch (Exception e) {}
        } else {
            tree.scrollPathToVisible(treePath);
        }
    }

    public static void scrollPathToVisible(final JTree tree, final String path,
                                           final int onlyVisibleNodesIndex, boolean callOnEDT) {
        if (path == null) return;
        if (callOnEDT && !SwingUtilities.isEventDispatchThread()) {
            try {
                SwingUtilities.invokeAndWait(() -> {
                    // Already on the event dispatch thread here, so _getTreePath runs its finder
                    // directly instead of nesting another invokeAndWait.
                    TreePath theTreePath = _getTreePath(tree, path, onlyVisibleNodesIndex);
                    if (theTreePath != null) {
                        tree.scrollPathToVisible(theTreePath);
                    }
                });
            } catch (Exception e) {}
        } else {
            TreePath theTreePath = _getTreePath(tree, path, onlyVisibleNodesIndex);
            if (theTreePath != null) {
                tree.scrollPathToVisible(theTreePath);
            }
        }
    }

    /**
     * Same as the string overload of scrollPathToVisible, but it resolves the path with
     * getSimilarTreePath.
     */
    public static void scrollSimilarPathToVisible(final JTree tree, final String path,
                                           final int onlyVisibleNodesIndex, boolean callOnEDT) {
        if (path == null) return;
        if (callOnEDT && !SwingUtilities.isEventDispatchThread()) {
            try {
                SwingUtilities.invokeAndWait(() -> {
                    TreePath theTreePath = getSimilarTreePath(tree, path, onlyVisibleNodesIndex);
                    if (theTreePath != null) {
                        tree.scrollPathToVisible(theTreePath);
                    }
                });
            } catch (Exception e) {}
        } else {
            TreePath theTreePath = getSimilarTreePath(tree, path, onlyVisibleNodesIndex);
            if (theTreePath != null) {
                tree.scrollPathToVisible(theTreePath);
            }
        }
    }

    public static Rectangle getPathBounds(final JTree tree,
                                          final String path,
                                          final int onlyVisibleNodesIndex,
                                          boolean callOnEDT) {
        // The direct branch runs when the EDT is not wanted or the caller is already on it. A path
        // that is not found, or not currently laid out, gives null bounds.
        if (!callOnEDT || SwingUtilities.isEventDispatchThread()) {
            TreePath treePath = _getTreePath(tree, path, onlyVisibleNodesIndex);
            if (treePath != null) {
                return tree.getPathBounds(treePath);
            }
            return null;
        }

        final List<Rectangle> dstBuffer = new ArrayList<>();
        try {
            SwingUtilities.invokeAndWait(() -> {
                TreePath treePath = _getTreePath(tree, path, onlyVisibleNodesIndex);
                if (treePath != null) {
                    final Rectangle pathBounds = tree.getPathBounds(treePath);
                    if (pathBounds != null) {
                        dstBuffer.add(pathBounds);
                    }
                }
            });
        } catch (Exception ignore) {
        }

        return dstBuffer.isEmpty() ? null : dstBuffer.get(0);
    }

    /**
     * Mirrors getPathBounds but resolves the path with getSimilarTreePath.
     */
    public static Rectangle getSimilarPathBounds(final JTree tree,
                                          final String path,
                                          final int onlyVisibleNodesIndex,
                                          boolean callOnEDT) {
        if (!callOnEDT || SwingUtilities.isEventDispatchThread()) {
            TreePath treePath = getSimilarTreePath(tree, path, onlyVisibleNodesIndex);
            if (treePath != null) {
                return tree.getPathBounds(treePath);
            }
            return null;
        }

        final List<Rectangle> dstBuffer = new ArrayList<>();
        try {
            SwingUtilities.invokeAndWait(() -> {
                TreePath treePath = getSimilarTreePath(tree, path, onlyVisibleNodesIndex);
                if (treePath != null) {
                    final Rectangle pathBounds = tree.getPathBounds(treePath);
                    if (pathBounds != null) {
                        dstBuffer.add(pathBounds);
                    }
                }
            });
        } catch (Exception ignore) {
        }

        return dstBuffer.isEmpty() ? null : dstBuffer.get(0);
    }

    /**
     * Returns null for a row outside the tree's rows, and also when invokeAndWait fails.
     */
    public static TreePath getPathForRow(final JTree tree, final int theRow, boolean callOnEDT) {
        if (!callOnEDT || SwingUtilities.isEventDispatchThread()) {
            return tree.getPathForRow(theRow);
        }

        final ArrayList<TreePath> dstBuffer = new ArrayList<>();
        try {
            SwingUtilities.invokeAndWait(() -> {
                TreePath pathForRow = tree.getPathForRow(theRow);
                if (pathForRow != null) {
                    dstBuffer.add(pathForRow);
                }
            });
        } catch (Exception ignore) {
        }

        return dstBuffer.isEmpty() ? null : dstBuffer.get(0);
    }


    public static void scrollRectToVisible(JTree tree, Rectangle paintRect, boolean callOnEDT) {
        if (callOnEDT && !SwingUtilities.isEventDispatchThread()) {
            try {
                SwingUtilities.invokeAndWait(() -> tree.scrollRectToVisible(paintRect));
            } catch (Exception e) {}
        } else {
            tree.scrollRectToVisible(paintRect);
        }
    }

    /**
     * Compares with TreePath.equals, which checks each component with equals, so an equal path
     * built elsewhere also matches. A null treePath or an empty selection gives false.
     */
    public static boolean isTreePathSelected(final JTree tree, final TreePath treePath) {
        final TreePath[] selectedTreePaths = tree.getSelectionPaths();
        if (selectedTreePaths != null) {
            for (TreePath path : selectedTreePaths) {
                if (path.equals(treePath)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Resolves the string with _getTreePath, then checks selection. A path that is not found
     * counts as not selected.
     */
    public static boolean isTreePathSelected(final JTree tree,
                                             final String path,
                                             final int onlyVisibleNodesIndex,
                                             boolean callOnEDT) {
        if (!callOnEDT || SwingUtilities.isEventDispatchThread()) {
            TreePath treePath = _getTreePath(tree, path, onlyVisibleNodesIndex);
            if (treePath != null) {
                return isTreePathSelected(tree, treePath);
            }
            return false;
        }

        // Only a found and selected path adds an element, so an empty list, including after a
        // failed invokeAndWait, means false.
        final List<Boolean> dstBuffer = new ArrayList<>();
        try {
            SwingUtilities.invokeAndWait(() -> {
                TreePath treePath = _getTreePath(tree, path, onlyVisibleNodesIndex);
                if (treePath != null && isTreePathSelected(tree, treePath)) {
                    dstBuffer.add(true);
                }
            });
        } catch (Exception ignore) {
        }

        return !dstBuffer.isEmpty();
    }

    /**
     * Same as the string overload of isTreePathSelected, but it resolves the path with
     * getSimilarTreePath.
     */
    public static boolean isSimilarTreePathSelected(final JTree tree,
                                             final String path,
                                             final int onlyVisibleNodesIndex,
                                             boolean callOnEDT) {
        if (!callOnEDT || SwingUtilities.isEventDispatchThread()) {
            TreePath treePath = getSimilarTreePath(tree, path, onlyVisibleNodesIndex);
            if (treePath != null) {
                return isTreePathSelected(tree, treePath);
            }
            return false;
        }

        final List<Boolean> dstBuffer = new ArrayList<>();
        try {
            SwingUtilities.invokeAndWait(() -> {
                TreePath treePath = getSimilarTreePath(tree, path, onlyVisibleNodesIndex);
                if (treePath != null && isTreePathSelected(tree, treePath)) {
                    dstBuffer.add(true);
                }
            });
        } catch (Exception ignore) {
        }

        return !dstBuffer.isEmpty();
    }

    /**
     * JTree.getSelectionPaths returns null when nothing is selected, so a non-null result means at
     * least one path is selected.
     */
    public static boolean hasSelection(final JTree tree, boolean callOnEDT) {
        if (callOnEDT && !SwingUtilities.isEventDispatchThread()) {
            final List<Boolean> dstBuffer = new ArrayList<>();
            try {
                SwingUtilities.invokeAndWait(() -> {
                    if (tree.getSelectionPaths() != null) {
                        dstBuffer.add(true);
                    }
                });
            } catch (Exception e) {
            }
            return !dstBuffer.isEmpty();
        } else {
            return tree.getSelectionPaths() != null;
        }
    }

    /**
     * Sets the selection path, on the EDT if requested
     */
    public static void setSelectionPath(final JTree tree, final TreePath path, boolean callOnEDT) {
        // Exceptions from invokeAndWait are swallowed, so on failure the selection stays as it
        // was.
        if (callOnEDT && !SwingUtilities.isEventDispatchThread()) {
            try {
                SwingUtilities.invokeAndWait(() -> tree.setSelectionPath(path));
            } catch (Exception ignore) {
            }
        } else {
            tree.setSelectionPath(path);
        }
    }

    /**
     * Selects the first leaf node.
     */
    public static void selectFirstLeaf(JTree tree) {
        // The root must be a DefaultMutableTreeNode and non-null. If the root has no children,
        // getFirstLeaf returns the root itself and the root is selected.
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
        DefaultMutableTreeNode leaf = root.getFirstLeaf();
        tree.setSelectionPath(new TreePath(leaf.getPath()));
    }

    public static void selectRootNode(JTree tree) {
        // The root's own path has a single component, so this selects the root row. The root must
        // be a DefaultMutableTreeNode.
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
        tree.setSelectionPath(new TreePath(root.getPath()));
    }

    /**
     * Returns the tree's visible rectangle, fetched on the EDT when asked, or null if
     * invokeAndWait fails.
     */
    public static Rectangle getVisibleRect(final JTree tree, boolean callOnEDT) {
        if (callOnEDT && !SwingUtilities.isEventDispatchThread()) {
            final List<Rectangle> dstBuffer = new ArrayList<>();
            try {
                SwingUtilities.invokeAndWait(() -> {
                    final Rectangle visibleRect = tree.getVisibleRect();
                    if (visibleRect != null) {
                        dstBuffer.add(visibleRect);
                    }
                });
            } catch (Exception ignore) {
            }
            return dstBuffer.isEmpty() ? null : dstBuffer.get(0);
        } else {
            return tree.getVisibleRect();
        }
    }
}
