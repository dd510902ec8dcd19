package ui.utils.swing.tree;

import java.util.Collections;
import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import ui.data.Selectable;
import ui.utils.sort.NaturalOrderComparator;

/**
 * Tree node whose user object may be a {@link Selectable}.
 */
public class CheckTreeNode extends DefaultMutableTreeNode implements Comparable {

	/**
	 * Convenience constructor defaults allowsChildren to true.
	 *
	 * @param userObject
	 */
	public CheckTreeNode(Object userObject) {
		this(userObject, true);
	}

	/**
	 * Convenience constructor defaults allowsChildren to true.
	 *
	 * @param userObject
	 */
	public CheckTreeNode(Selectable userObject) {
		this(userObject, true);
	}

	public CheckTreeNode(Selectable selectable, boolean allowsChildren) {
		super(selectable, allowsChildren);
	}

	public CheckTreeNode(Object userObject, boolean allowsChildren) {
		super(userObject, allowsChildren);
	}

	/**
	 * True only when the user object is a Selectable; a null user object gives false.
	 */
	public boolean hasSelectable() {
		return (super.getUserObject() instanceof Selectable);
	}

	/**
	 * @return the {@link Selectable} corresponding to this tree node.
	 */
	public Selectable getSelectable() {
		return (hasSelectable()) ? (Selectable) super.getUserObject() : null;
	}

	public TreePath getTreePath() {
		TreePath tp = new TreePath(super.getPath());
		return tp;
	}

	/**
	 * Sorts children in natural order.
	 *
	 * @param recursive true if the sort should be recursive; false otherwise
	 */
	public void sortChildren(boolean recursive) {

		if (this.getChildCount() > 0) {
			// Sorts the children vector directly, so no model event is fired; views must be told
			// through the model afterwards.
			Collections.sort(this.children, new NaturalOrderComparator());

			if (recursive) {

				CheckTreeNode child = null;
				Enumeration e = this.children();

				while (e.hasMoreElements()) {
					// Every child must be a CheckTreeNode, or this cast throws ClassCastException.
					child = (CheckTreeNode) e.nextElement();
					child.sort();
				}
			}
		}
	}

	/**
	 * Sorts the whole subtree.
	 */
	public void sort() {
		sortChildren(true);
	}

	@Override
	public int compareTo(Object o) {
		return 0;
	}

}
