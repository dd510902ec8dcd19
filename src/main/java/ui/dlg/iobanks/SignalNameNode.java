/*
 * Tree node holding a plain label, such as a port name or the unplace entry, together with its
 * owning tree panel.
 */
package ui.dlg.iobanks;

import ui.utils.swing.tree.CheckTreeNode;

class SignalNameNode extends CheckTreeNode{
	
	final SignalGroupTree tree;
	
	public SignalNameNode(SignalGroupTree _tree, Object userObject) {
		super(userObject);
		this.tree = _tree;
	}	
}
