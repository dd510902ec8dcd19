/*
 * Tree node filter used when collapsing result trees. It accepts only nodes that have both a
 * parent and a grandparent.
 */
package ui.views.editor;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

import ui.utils.swing.tree.TreeNodeFilter;

class NonEmptyNodeFilter implements TreeNodeFilter
{

	final FindInFilesResultsPanel owner;

	NonEmptyNodeFilter(FindInFilesResultsPanel owner) {
		this.owner = owner;
	}

	@Override
	public boolean accept(DefaultMutableTreeNode node)
	{
		TreeNode parent = node.getParent();
		// The root and its direct children are rejected; a grandchild of the root is accepted.
		return parent != null && parent.getParent() != null;
	}
}
