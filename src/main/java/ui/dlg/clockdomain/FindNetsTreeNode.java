/*
 * Tree node holding a net or bus, keeping the dialog so it can reach the netlist for naming. An
 * Element2 that is not under a bus node is labelled by its netlist name; one inside a bus, and any
 * other object, uses the default user-object text.
 */
package ui.dlg.clockdomain;

import javax.swing.tree.DefaultMutableTreeNode;

import ui.data.ahier.BusNet;
import ui.data.ahier.Element2;

class FindNetsTreeNode extends DefaultMutableTreeNode {
	
	final AddNetsDialog dialog;
	
	public FindNetsTreeNode(AddNetsDialog dialog, Object userObject, boolean allowsChildren) {
		super(userObject, allowsChildren);
		this.dialog = dialog;
	}

	/*
	 * toString - override object's to string method.
	 * 
	 *
	 */
	public String toString() {
		Object elem = getUserObject();
		if (elem != null && elem instanceof Element2) {
			// elements outside of a bus show their netlist name
			DefaultMutableTreeNode parent = (DefaultMutableTreeNode) this.getParent();
			if (parent == null || !(parent.getUserObject() instanceof BusNet)) {
				return dialog.designView.getNetlist().nameOf((Element2) elem);
			}
		}
		return super.toString();
	}
}
