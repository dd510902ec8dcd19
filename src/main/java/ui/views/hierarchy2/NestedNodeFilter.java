/*
 * Tree filter that rejects the model's root and the root's first child and accepts every other
 * node; the root must have a child, since getFirstChild throws otherwise.
 */
package ui.views.hierarchy2;

import javax.swing.tree.DefaultMutableTreeNode;

import ui.utils.swing.tree.TreeNodeFilter;

class NestedNodeFilter implements TreeNodeFilter {
    final TreeStateManager owner;

    NestedNodeFilter(TreeStateManager owner) {
        this.owner = owner;
    }

    @Override
    public boolean accept(DefaultMutableTreeNode node) {
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) owner.tree.getModel().getRoot();
        return !(root.equals(node) || root.getFirstChild().equals(node));
    }
}
