/*
 * Tree node filter that accepts only nodes whose parent is not the navigator tree's root;
 * collapseAll passes it to HTreeUtils.
 */
package ui.utils.help;

import javax.swing.tree.DefaultMutableTreeNode;

import ui.utils.swing.tree.TreeNodeFilter;

class NotRootFilter implements TreeNodeFilter {
	@Override
	public boolean accept(DefaultMutableTreeNode node) {
		return (node.getParent() != navigator.getTree().getModel().getRoot());
	}

	final TocNavigatorUI navigator;

	NotRootFilter(TocNavigatorUI navigator) {
		this.navigator = navigator;
	}
}
