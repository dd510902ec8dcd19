/*
 * Builds the check-tree model for the clock tree from the view's timing report: primary clocks go
 * under a "Source Clocks" root, and each clock's derived clocks go under it, level by level. If
 * there is no report, no clock interaction result or no primary clocks, the tree holds only the
 * root.
 */
package ui.views.clockinteraction;

import ui.data.common.collections.StringIterator;
import ui.data.common.collections.StringVector;
import ui.data.timing.ClockInteraction;
import ui.data.timing.TimingReport;
import ui.utils.swing.options.BaseTreeNode;
import ui.utils.swing.options.CheckTreeModel;

class LayerTreeModel extends CheckTreeModel {

	private ClockInteraction clock;
	private ClockInteractionView model;
	final ClockInteractionOptionPane owner;
	
	public LayerTreeModel(ClockInteractionOptionPane owner, ClockInteractionView model){
		this.owner = owner;
		this.model = model;
		TimingReport rep = model.getReport();
		
		// This local variable hides the field; populateFromClock assigns the field.
		ClockInteraction clock = rep == null ? null : rep.getRciResults();
		if (clock != null)
			populateFromClock(clock);
	}

	private void populateFromClock(ClockInteraction clock) {
		// Must be set before addChildren runs, because addChildren reads this.clock to look up
		// derived clocks.
		this.clock = clock;
		
		StringVector clocks = clock.getPrimaryClockNames();
		if (clocks == null || clocks.size() <= 0)
			return;
		// The cast relies on createRootNode returning a LayerNode.
		LayerNode root = (LayerNode)getRootNode();
		addChildren(root, clocks);
	}
	
	// adds the given clocks and, recursively, their derived clocks
	private void addChildren(LayerNode parent, StringVector derivedClocks){
		StringIterator it = derivedClocks.createIter();
		while (it.hasNext()) {
			String clockName = it.next();
			LayerNode node = new LayerNode(owner, clockName, null, model);
			
			// Children are built depth first, so each node's whole subtree exists before the node
			// is registered and attached.
			StringVector children = clock.getDerivedClockNames(clockName);
			if (children != null && children.size() > 0) {
				addChildren(node, children);
			}
			this.registerNode(node);
			parent.add(node);
		}
	}
	
	@Override
	protected BaseTreeNode createRootNode(){
		return new LayerNode(owner, "Source Clocks", null, model);
	}
	
}
