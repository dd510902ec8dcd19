package ui.utils;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * The test that a tree search applies to each node.
 */
public interface NodePredicate {
    boolean test(DefaultMutableTreeNode node);
}
