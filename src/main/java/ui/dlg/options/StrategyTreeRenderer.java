/*
 * Renders strategy tree cells with the default text and selection look, giving ExperimentItem
 * nodes a user or factory strategy icon chosen by isUserDefined, and giving every other node no
 * icon.
 */
package ui.dlg.options;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import ui.data.experiment.ExperimentItem;
import ui.icon.HIcon;

class StrategyTreeRenderer extends DefaultTreeCellRenderer {

	public StrategyTreeRenderer() {}

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
													boolean leaf, int row, boolean hasFocus) {
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);

		// Assumes every tree node is a DefaultMutableTreeNode; any other node type fails with
		// ClassCastException.
		Object obj = ((DefaultMutableTreeNode) value).getUserObject();
		ImageIcon icon = null;
		if (obj instanceof ExperimentItem) {
			if (((ExperimentItem) obj).isUserDefined()) {
				icon = HIcon.USER_STRATEGY.getSmallIcon();
			}
			else {
				icon = HIcon.FACTORY_STRATEGY.getSmallIcon();
			}
		}
		// A null icon here replaces the default icon that the super call set for nodes that are
		// not ExperimentItems.
		this.setIcon(icon);

		return this;
	}

}
