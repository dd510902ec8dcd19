/*
 * Renders options tree rows with check boxes, taking each row's label and icon from its
 * LabeledNode.
 */
package ui.views.packageview;

import javax.swing.Icon;

import ui.utils.swing.tree.CheckTreeCellRenderer;

class NodeRenderer extends CheckTreeCellRenderer {
	
	final PackageOptionsDialog owner;

	public NodeRenderer(PackageOptionsDialog owner, OptionsTree tree) {
		super(tree);
		this.owner = owner;
	}

	@Override
	public Icon getFolderIcon(Object value, boolean selected, boolean expanded, int row) {
		// Every value must be a LabeledNode, or this cast fails; the options model builds only
		// LabeledNode instances and their subclasses.
		LabeledNode node = (LabeledNode) value;
		Icon icon = node.getIcon();
		// Nodes with a null icon, such as the per-label pin groups and the "Other" group, fall
		// back to the default folder icon.
		return icon != null ? icon : super.getFolderIcon(value, selected, expanded, row);
	}

	@Override
	public String getLabel(Object value, boolean selected, boolean expanded, int row) {
		LabeledNode node = (LabeledNode) value;
		return node.getText();
	}

}
