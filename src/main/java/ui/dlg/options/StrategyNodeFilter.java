/*
 * Tree node filter that rejects nodes whose user object is a String and accepts all others,
 * including nodes with a null user object.
 */
package ui.dlg.options;

import javax.swing.tree.DefaultMutableTreeNode;

import ui.utils.swing.tree.TreeNodeFilter;

class StrategyNodeFilter implements TreeNodeFilter {
	final RunStrategyPanel panel;
	
	
	
	StrategyNodeFilter(RunStrategyPanel p) {
		panel = p;
	}



	/**
	 * @see ui.utils.swing.tree.TreeNodeFilter#accept(DefaultMutableTreeNode)
	 */
    @Override
    public boolean accept(DefaultMutableTreeNode node) {
        return !(node.getUserObject() instanceof String);
    }
}
