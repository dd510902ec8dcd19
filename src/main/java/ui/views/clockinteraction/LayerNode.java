/*
 * Check-tree node for one clock, whose user object's text is the clock name. It changes how checks
 * move down to children and how tri-state values move up to parents, and it collects every node
 * whose state changes into the given set for the event that follows.
 */
package ui.views.clockinteraction;

import java.util.Enumeration;
import java.util.Set;

import javax.swing.Icon;

import ui.utils.TriState;
import ui.utils.swing.options.BaseTreeNode;

class LayerNode extends BaseTreeNode {
	
	private ClockInteractionView model;
	final ClockInteractionOptionPane owner;

	public LayerNode(ClockInteractionOptionPane owner, String name, Icon icon, ClockInteractionView model) {
		super(name, icon);
		this.owner = owner;
		this.model = model;
	}

	public String getClockName() {
		Object o = getUserObject();
		return o == null ? null : o.toString();
	}
	
	public ClockInteractionView getModel() {
		return model;
	}
	
	@Override
	public void setStateRecursive(boolean check, Set changedNodes) {
		// Recursion happens only when the node's state differs from the target, so subtrees that
		// are already fully checked or fully unchecked are not walked again.
		if (check ? state != TriState.True : state != TriState.False) {
			changedNodes.add(this);
			Enumeration<?> enumeration = children();
			while (enumeration.hasMoreElements()) {
				LayerNode child = (LayerNode) enumeration.nextElement();
				child.setStateRecursive(check, changedNodes);
			}
		}
		super.setStateRecursive(check, changedNodes);
	}
	
	@Override
	protected void updateParentState(BaseTreeNode node, Set changedNodes) {
		if (node == null)
			return;

		// Derives the state from the children, then adjusts it by whether the view's containsName
		// reports this clock name; for example, a listed clock whose children are all False
		// becomes Partial.
		TriState curValue = computeChildState(node);

		TriState inferredValue;
		if (node.getParentNode() != null) {
			inferredValue = owner.model.containsName(((LayerNode) node).getClockName())
					? curValue == TriState.True ? TriState.True : TriState.Partial
					: curValue == TriState.False ? TriState.False : TriState.Partial;
		} else {
			// The root has no name of its own, so a null child state becomes Partial.
			inferredValue = curValue == null ? TriState.Partial : curValue;
		}

		// need to notify value
		if (node.getState() != inferredValue)
			changedNodes.addAll(node.getDependents());
		((LayerNode) node).state = inferredValue;
		// Walks up to the root; the call with a null parent ends the recursion.
		this.updateParentState(node.getParentNode(), changedNodes);
	}

	/**
	 * Returns the hashcode
	 * 
	 * @return The hashcode
	 */
	@Override
	public int hashCode() {
		// Hash and equality use only toString(), so in a hash set two nodes with the same text
		// count as one.
		int hash = 17;
		hash = hash * 31 + toString().hashCode();
		return hash;
	}

	
	/**
	 * Determines the equality of two nodes
	 * 
	 * @param obj
	 * @return True if two nodes are equal
	 */
	@Override
	public boolean equals(Object obj) {
		boolean ret = false;
		if (obj instanceof LayerNode) {
			LayerNode clusterName = (LayerNode) obj;
			ret = clusterName.toString().equals(toString());
		}
		return ret;
	}
	
}
