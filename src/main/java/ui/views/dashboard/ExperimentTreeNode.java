/*
 * Tree node that keeps a data object apart from its user object; the two-argument constructor
 * leaves data null, and the renderer then keeps the default look.
 */
package ui.views.dashboard;

import javax.swing.tree.DefaultMutableTreeNode;

class ExperimentTreeNode extends DefaultMutableTreeNode {
	
	Object data;
	final GenerateReportsDialog dialog;
	
	public ExperimentTreeNode(GenerateReportsDialog parent, Object userObject) {
		this(parent, userObject, null);
	}
	
	public ExperimentTreeNode(GenerateReportsDialog parent, Object userObject, Object data) {
		super(userObject);
		dialog = parent;
		this.data = data;
	}
	
	public Object getData() {
		return data;
	}
}
