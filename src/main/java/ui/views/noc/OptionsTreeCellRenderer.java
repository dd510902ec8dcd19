/*
 * Draws options tree rows with each node's own icon and label. Every value is cast to
 * OptionTreeNode, so the tree must hold only such nodes.
 */
package ui.views.noc;

import javax.swing.Icon;

import ui.utils.swing.tree.CheckTreeCellRenderer;

class OptionsTreeCellRenderer extends CheckTreeCellRenderer {

	final NocOptionsView owner;

	public OptionsTreeCellRenderer(NocOptionsView owner, ConnectivityTree tree) {
		super(tree);
		this.owner = owner;
	}
	
	@Override
	public Icon getFolderIcon(Object value, boolean selected, boolean expanded, int row) {
		Icon icon = ((OptionTreeNode)value).getIcon();
		// Nodes with no icon, such as the group nodes built with null, fall back to the default
		// folder icon.
		return icon != null ? icon : super.getFolderIcon(value, selected, expanded, row);
	}
	
	@Override
	public String getLabel(Object value, boolean selected, boolean expanded, int row) {
		return ((OptionTreeNode)value).getText();
	}
}
