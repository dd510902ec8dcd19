/*
 * Single check deciding whether a given tree node may be expanded.
 */
package ui.utils.swing.tree;

import javax.swing.tree.DefaultMutableTreeNode;

public interface ExpandFilter {

	public boolean canExpand(DefaultMutableTreeNode node);

}
