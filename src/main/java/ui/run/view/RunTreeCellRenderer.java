/*
 * Renders run tree rows with the base renderer, then picks the icon: the log icon for nodes that
 * have a log view, an open-folder icon otherwise.
 */
package ui.run.view;

import java.awt.Component;

import javax.swing.JTree;

import ui.icon.HIcon;
import ui.utils.swing.tree.TreeCellRendererBase;

class RunTreeCellRenderer extends TreeCellRendererBase {
	final RunOutputPanel owner;

	RunTreeCellRenderer(RunOutputPanel owner) {
		this.owner = owner;
	}

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {

		// The real focus flag is not passed on; the base renderer always receives false.
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, false);

		HIcon hIcon = HIcon.OPENED_FOLDER;
		// Project and binary container nodes start without a log view; setContentPanel can turn a
		// node's log view on later.
		if (value instanceof RunTreeNode && ((RunTreeNode)value).hasLogView) {
			hIcon = HIcon.LOG_FULL;
		}
		setIcon(hIcon.getSmallIcon());
		return this;
	}
}
