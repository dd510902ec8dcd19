/*
 * A tree node built from NodeData, with true passed to the parent constructor. Its text is its
 * display name, and its row and column indices start at -1.
 */
package ui.views.genericreport;

import ui.utils.swing.report.NodeData;
import ui.utils.swing.report.TreeNode2;

class ReportTreeNode extends TreeNode2 {

	private int rowIndex;
	private int columnIndex;

	public ReportTreeNode(NodeData data) {
		super(data, true);
		this.rowIndex = -1;
		this.columnIndex = -1;
	}
	
	@Override
	public String toString() {
		return getDisplayName();
	}
	
}
