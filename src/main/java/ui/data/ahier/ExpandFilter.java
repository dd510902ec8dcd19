/*
 * Decides which tree nodes may be expanded: a node opens only when none of its direct children is
 * a primitive-type PrimGroupNode, so a node with no children passes.
 */
package ui.data.ahier;

import javax.swing.tree.DefaultMutableTreeNode;

class ExpandFilter implements ui.utils.swing.tree.ExpandFilter {
	final PrimGroupComboBox comboBox;
	
	ExpandFilter(PrimGroupComboBox comboBox) {
		this.comboBox = comboBox;
	}
	
	@Override
	public boolean canExpand(DefaultMutableTreeNode node) {
		final int n = node.getChildCount();
		for (int i = 0; i < n; i++) {
			DefaultMutableTreeNode child = (DefaultMutableTreeNode)node.getChildAt(i);
			PrimGroupNode childItem = (PrimGroupNode)child.getUserObject();
			if (childItem.isPrimitiveType()) {
				return false;
			}
		}
		return true;
	}

}
