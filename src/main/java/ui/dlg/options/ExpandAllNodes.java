package ui.dlg.options;

import javax.swing.tree.DefaultMutableTreeNode;

import ui.utils.swing.tree.ExpandFilter;

/**
 * This expand filter expands all nodes regardless of node's content.
 */
class ExpandAllNodes implements ExpandFilter {
	/**
	 * The owner is kept but canExpand never consults it; every node is expanded.
	 */
	final FlowComboBox	owner;



	ExpandAllNodes(FlowComboBox owner) {
		this.owner = owner;
	}



	/**
	 * @see ui.utils.swing.tree.ExpandFilter#canExpand(DefaultMutableTreeNode)
	 */
	@Override
	public boolean canExpand(DefaultMutableTreeNode node) {
		return true;
	}
}
