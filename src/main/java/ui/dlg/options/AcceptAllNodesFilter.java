/*
 * Tree node filter whose accept returns true for every node; the stored panel reference is kept
 * but never read.
 */
package ui.dlg.options;

import javax.swing.tree.DefaultMutableTreeNode;

import ui.utils.swing.tree.TreeNodeFilter;

/**
 * This tree filter accepts all tree nodes.
 */
class AcceptAllNodesFilter implements TreeNodeFilter {
	final RunStrategyPanel panel;
	
	
	AcceptAllNodesFilter(RunStrategyPanel p) {
		panel = p;
	}
	

	@Override
	public boolean accept(DefaultMutableTreeNode node) {
		return true;
	}
}
