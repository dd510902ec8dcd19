/*
 * Draws navigation tree nodes as the base renderer does and then clears the icon, so nodes show
 * text only.
 */
package ui.views.genericreport;

import java.awt.Component;

import javax.swing.JTree;

import ui.utils.swing.report.ReportNavigationTreeRenderer;

class ReportTreeCellRenderer extends ReportNavigationTreeRenderer {

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel,
		boolean expanded, boolean leaf, int row, boolean hasFocus) {
		
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);

		// This must come after the super call, because that call may set an icon.
		setIcon(null);

		return this;
	}
	
	private void setNodeText(ReportTreeNode node, boolean isExpanded) {
		setText(node.toString());
	}		
}
