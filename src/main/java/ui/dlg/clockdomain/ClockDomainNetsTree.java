/*
 * A filterable tree for the clock domain nets panel that labels each node with its own toString
 * text, whatever its selection or focus state.
 */
package ui.dlg.clockdomain;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;

import ui.frmwork.resource.HResource;
import ui.utils.swing.tree.FilterTree;

class ClockDomainNetsTree extends FilterTree {
	final ClockDomainNetsPanel panel;

	ClockDomainNetsTree(ClockDomainNetsPanel o, TreeModel model, HResource resourceKey) {
		super(model, resourceKey);
	    this.panel = o;
	}

	@Override
	public String getNodeName(DefaultMutableTreeNode node, boolean selected, boolean hasFocus) {
		return node.toString();
	}
}
