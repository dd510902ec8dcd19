/*
 * Tree filter behind Hide Unused: FilterableTreeModel asks isValueFiltered for each node, and a
 * true answer hides that node.
 */
package ui.views.designanalysis;

import com.jidesoft.filter.AbstractFilter;

import javax.swing.tree.TreeNode;

import ui.utils.swing.report.TreeNode2;

class UnusedNodeFilter  extends AbstractFilter {
	final DesignAnalysisView parentView;
	UnusedNodeFilter(DesignAnalysisView parentView, String name) {
		super(name);
		this.parentView = parentView;
	}
	public boolean isUnused(TreeNode node) {
		if (node instanceof TreeNode2){

			boolean checked = false;
			// For example, count 0 and not checked hides the node, count 0 and checked keeps it,
			// and count 3 or a null count keeps it.
			Integer count = ((TreeNode2)node).getItemCount();
			if (node instanceof CheckableNode) {
				checked = ((CheckableNode)node).isChecked();
			}
			// a node is unused when it has a zero count and is not flagged
			return (count != null) && (count.intValue() == 0) && !checked;
		}
		// Nodes that are not TreeNode2 are never hidden.
		return false;
	}

	public boolean isValueFiltered(Object object) {
		return isUnused((TreeNode)object);
	}

}
