/*
 * Tree node whose label for a netlist element is the element's netlist name, except under a
 * bus-net parent, where the default label is kept; non-element nodes always use the default.
 */
package ui.dlg.clockdomain;

import javax.swing.tree.DefaultMutableTreeNode;

import ui.data.ahier.BusNet;
import ui.data.ahier.Element2;

class NetlistTreeNode extends DefaultMutableTreeNode {
	final PickClockDomainNetDialog dialog;

	public NetlistTreeNode(PickClockDomainNetDialog dialog, Object userObject, boolean allowsChildren) {
		super(userObject, allowsChildren);
		this.dialog = dialog;
	}

	@Override
	public String toString() {
		Object val = getUserObject();
		if (val != null && val instanceof Element2) {
			// an element under a bus node keeps its default label
			DefaultMutableTreeNode parent = (DefaultMutableTreeNode)this.getParent();
			if (parent != null) {
				Object parentValue = parent.getUserObject();
				if (parentValue instanceof BusNet) {
					return super.toString();
				}
			}
			return dialog.view.getNetlist().nameOf((Element2)val);
		} else {
			return super.toString();
		}
	}
}
