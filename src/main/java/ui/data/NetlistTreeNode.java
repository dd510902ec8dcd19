package ui.data;

import javax.swing.tree.DefaultMutableTreeNode;

import ui.data.ahier.Cellview;
import ui.data.common.SelectableGroup;

/**
 * NetlistTreeNode
 */
public class NetlistTreeNode extends DefaultMutableTreeNode {

	final Netlist netlist;

	/**
	 * @param netlist
	 * @param userObject
	 * @param allowsChildren
	 */
	public NetlistTreeNode(Netlist netlist, Selectable userObject, boolean allowsChildren) {
		super(userObject, allowsChildren);
		this.netlist = netlist;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.tree.DefaultMutableTreeNode#isLeaf()
	 */
	@Override
	public boolean isLeaf() {
		boolean result;

		Object user_object = getUserObject();

		// a cell is a leaf only if its master has no instances and no nets
		if (user_object instanceof HierInstance) {
			Cellview instCellview = ((HierInstance) user_object)
					.getMasterView();
			// Decided from the master's counts, so an expandable cell shows a handle before any
			// children are loaded.
			result = (instCellview.getInstanceCount() == 0 && instCellview
					.getNetCount() == 0);
		} else if (user_object instanceof SelectableGroup) {
			// Groups always report as expandable.
			result = false;
		} else {
			result = super.isLeaf();
		}
		return result;
	}
}
