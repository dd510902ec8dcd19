/*
 * An expand filter that accepts every node, so expanding a tree with it opens the whole tree.
 */
package ui.dlg.options;

import javax.swing.tree.DefaultMutableTreeNode;

import ui.utils.swing.tree.ExpandFilter;

class ExpandAllFilter implements ExpandFilter {
    final SelectionDialog owner;

    ExpandAllFilter(SelectionDialog _outer) {
        owner = _outer;
    }

    public boolean canExpand(DefaultMutableTreeNode node) {
        return true;
    }
}
