/*
 * Limits tree expansion by depth so that only the top levels of the tree open.
 */
package ui.views;

import javax.swing.tree.DefaultMutableTreeNode;

import ui.utils.swing.tree.ExpandFilter;

class ExpandDepthFilter
        implements ExpandFilter {
    final PhysicalHierarchyView owner;

    ExpandDepthFilter(PhysicalHierarchyView view) {
        owner = view;
    }

    @Override
    public boolean canExpand(DefaultMutableTreeNode node) {
        // getPath includes the root, so the root (length 1) and its children (length 2) expand,
        // while grandchildren (length 3) stay collapsed.
        return node.getPath().length < 3;
    }
}
