package ui.dlg.drc;

import javax.swing.tree.DefaultMutableTreeNode;

class RuleTreeNode extends DefaultMutableTreeNode {
	public RuleTreeNode(Object object) {
		super(object);
	}

	/**
	 * A node with no children counts as 1, and otherwise the counts of its descendant leaves are
	 * summed. For example, a group with children holding 2 and 3 leaves returns 5. Every child
	 * must be a RuleTreeNode.
	 */
	public int getCount() {
		// Count leafs if this is a node, 1 if it's a leaf.
		int res = 0;
		int nbChildren = getChildCount();
		if (nbChildren == 0)
			res++;
		for (int i = 0; i < nbChildren; i++) {
			RuleTreeNode obj = (RuleTreeNode) getChildAt(i);
			res += obj.getCount();
		}

		return res;
	}
}
