package ui.views.compatibility;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTree;

import ui.utils.swing.tree.TreeCellRendererBase;
import ui.views.componentedit.TreeSectionNode;

/**
 * Uses the base renderer's label but shows the icon the TreeSectionNode supplies.
 */
class IconTreeCellRenderer extends TreeCellRendererBase {
	final GuiCustomizationTreePanel panel;

	IconTreeCellRenderer(GuiCustomizationTreePanel panel) {
		super();
		this.panel = panel;
	}

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value,
			boolean isSelected, boolean expanded, boolean leaf, int row,
			boolean hasFocus) {

		JLabel lbl = (JLabel) super.getTreeCellRendererComponent(tree, value,
				isSelected, expanded, leaf, row, hasFocus);

		// Every tree value must be a TreeSectionNode, or this cast throws.
		TreeSectionNode node = (TreeSectionNode) value;
		lbl.setIcon(node.getIcon());
		return (lbl);
	}
}
