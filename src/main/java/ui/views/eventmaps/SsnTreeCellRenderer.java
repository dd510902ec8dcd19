package ui.views.eventmaps;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import ui.icon.HIcon;

/**
 * Renders the {@link SsnResult}'s table of contents with placeholder icons.
 */
class SsnTreeCellRenderer extends DefaultTreeCellRenderer
{
	//~ Instance fields ----------------------------------------------------------------------------

	final SsnDetailPanel owner;

	//~ Constructors -------------------------------------------------------------------------------

	/**
	 * The package private constructor used by {@link SsnTree}.
	 */
	SsnTreeCellRenderer(SsnDetailPanel panel) {
		super();

		owner = panel;
	}

	//~ Methods ------------------------------------------------------------------------------------

	@Override
	public Component getTreeCellRendererComponent(
		JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row,
		boolean hasFocus) {
		super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);

		if (value instanceof DefaultMutableTreeNode) {
			// mark the I/O Bank and Summary nodes red if there are issues
			Object userObject = ((DefaultMutableTreeNode) value).getUserObject();

			if (userObject != null) {
				// This check runs on every repaint and calls hasDeviceSignals(), which loops over
				// all the device's I/O banks.
				if (userObject.toString().equals(SsnDetailPanel.IO_BANK_TITLE)) {
					// The red colour replaces the normal selected or unselected colour whenever
					// there are issues; otherwise the standard colours apply.
					setForeground(
						owner.hasDeviceSignals() ? Color.red : selected ? getTextSelectionColor()
																	   : getTextNonSelectionColor());
				} else if (userObject.toString().equals(SsnDetailPanel.SUMMARY_TITLE)) {
					setForeground(
						owner.ssnResult.hasErrorOrCWarn() ? Color.red
												  : selected ? getTextSelectionColor()
																 : getTextNonSelectionColor());
				}
			}

			// Every node gets the same placeholder icon.
			setIcon(HIcon.DUMMY.getSmallIcon());
		}

		return this;
	}
}
