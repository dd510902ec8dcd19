/*
 * Expand filter for the hierarchy tree that refuses to expand a design-group node that reports
 * itself expandable but has no children yet, and allows every other node.
 */
package ui.views.dragdrop;

import javax.swing.tree.DefaultMutableTreeNode;

import ui.views.hierarchy.nodes.DesignGroupNode;

class ExpandPolicy2 implements ui.utils.swing.tree.ExpandFilter {
    final HierarchyView panel;
    ExpandPolicy2(HierarchyView p) {
		panel = p;
	}
    @Override
    public boolean canExpand(DefaultMutableTreeNode node) {
        if (node instanceof DesignGroupNode &&
            (((DesignGroupNode)node).isExpandable()) &&
            node.getChildCount() == 0) {
            return false;
        }
        return true;
    }
}
