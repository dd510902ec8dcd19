/*
 * Expand filter whose canExpand returns true for every node, so all nodes expand; the stored
 * RunStrategyPanel is never consulted.
 */
package ui.dlg.options;

import javax.swing.tree.DefaultMutableTreeNode;

import ui.utils.swing.tree.ExpandFilter;

class ExpandDefaultNodes implements ExpandFilter {
	final RunStrategyPanel panel;
	
	
	
	ExpandDefaultNodes(RunStrategyPanel p) {
		this.panel = p;
	}
	
	/**
	 * @see ui.utils.swing.tree.ExpandFilter#canExpand(DefaultMutableTreeNode)
	 */
    @Override
    public boolean canExpand(DefaultMutableTreeNode node) {
        return true;
    }
}
