/*
 * A tree node filter whose accept method answers true for every node, so filtering with it leaves
 * the whole tree in place.
 */
package ui.dlg.incremental;

import javax.swing.tree.DefaultMutableTreeNode;

import ui.utils.swing.tree.TreeNodeFilter;

/**
 * Accepts all nodes in a tree.
 */
class AcceptAllNodesFilter implements TreeNodeFilter{
	final ReportConfigsPanel owner;
	AcceptAllNodesFilter(ReportConfigsPanel owner){
		this.owner = owner;
	}
	
	@Override
	public boolean accept(DefaultMutableTreeNode node) {
		return true;
	}
	
}
