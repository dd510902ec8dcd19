package ui.views.blockdesign;

import java.util.Collections;
import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Tree node whose children can be sorted recursively.
 */
class SortableTreeNode extends DefaultMutableTreeNode
{
	/**
	 * SortableTreeNode
	 *
	 * @param object
	 */
	public SortableTreeNode(Object object) {
		super(object);
	}

	/**
	 * Sorts the children of this node and, recursively, of its descendants.
	 */
	@SuppressWarnings("unchecked")
	public void sort() {
		// Leaf nodes are skipped; children are sorted first, then each child recurses, so every
		// child must be a SortableTreeNode.
		if (this.getChildCount() > 0) {
			final TreeNodeComparator comp = new TreeNodeComparator(this);
			Collections.sort(children, comp);
			@SuppressWarnings("rawtypes")
			final Enumeration e = this.children();
			while (e.hasMoreElements())
				((SortableTreeNode) e.nextElement()).sort();
		}
	}	
}
