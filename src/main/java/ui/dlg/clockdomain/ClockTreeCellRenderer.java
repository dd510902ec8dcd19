/*
 * Renders clock-domain tree nodes: every node gets the clock icon, bus-net nodes get their child
 * count appended, for example "data (8)", and text in parentheses is then shown in gray.
 */
package ui.dlg.clockdomain;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import ui.data.Selectable;
import ui.data.ahier.BusNet;
import ui.icon.HIcon;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tree.TreeCellRendererBase;

class ClockTreeCellRenderer extends TreeCellRendererBase {
	final PickClockDomainNetDialog dialog;

	ClockTreeCellRenderer(PickClockDomainNetDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
		DefaultMutableTreeNode tn = (DefaultMutableTreeNode)value;
		Selectable selobj = (Selectable)tn.getUserObject();
		super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
		setIcon(HIcon.CLOCK.getIcon());
		return this;
	}

	@Override
	protected void customizeStyledLabel(JTree tree, Object value,
			boolean selected, boolean expanded, boolean leaf, int row,
			boolean hasFocus) {
		super.customizeStyledLabel(tree, value, selected, expanded, leaf, row, hasFocus);
		DefaultMutableTreeNode tn = (DefaultMutableTreeNode)value;
		Selectable selobj = (Selectable)tn.getUserObject();
		String label = getText();
		// The count is the tree node's child count, so it reflects the bus members currently
		// loaded in the tree.
		if (selobj instanceof BusNet) {
			String suffix = " (" + tn.getChildCount() + ")";
			setText(label + suffix);
		}
		SwingUtils.setTextInParensGray(this);
	}
}
