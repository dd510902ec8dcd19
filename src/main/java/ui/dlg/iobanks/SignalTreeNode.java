/*
 * Tree node wrapping a selectable signal object, together with the tree panel that owns it.
 */
package ui.dlg.iobanks;

import ui.data.Selectable;
import ui.utils.swing.tree.CheckTreeNode;

class SignalTreeNode extends CheckTreeNode{
	
	final SignalGroupTree tree;
	
	public SignalTreeNode(SignalGroupTree _tree, Selectable userObject) {
		super(userObject);
		this.tree = _tree;
	}
}
