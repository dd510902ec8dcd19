/*
 * Tree node whose getCount returns the number of leaves below it, counting itself when it has no
 * children; a root over scan A and sweep S holding B and C gives 3.
 */
package ui.dlg.hardwaresio;

import javax.swing.tree.DefaultMutableTreeNode;

class ScanTreeNode extends DefaultMutableTreeNode {

	final ScanTreePanel owner;

	public ScanTreeNode(ScanTreePanel owner, Object userObject) {
		super(userObject);
		this.owner = owner;
	}

	public int getCount( ) {
		int count = 0;
		int childCount = this.getChildCount();
		if (childCount == 0) {
			count++;
		}
		for (int i = 0; i < childCount; i++) {
			ScanTreeNode childNode = (ScanTreeNode)this.getChildAt(i);
			count+=childNode.getCount();
		}
		return count ;
	}
}
