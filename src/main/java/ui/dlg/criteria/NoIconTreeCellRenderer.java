/*
 * Draws tree nodes as text only. The DefaultTreeCellRenderer setup runs first, then the icon is
 * cleared, and the same renderer instance is returned for every cell.
 */
package ui.dlg.criteria;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

class NoIconTreeCellRenderer extends DefaultTreeCellRenderer
{
	NoIconTreeCellRenderer( TreeChooserCombo theOwner) {
		super();
		owner = theOwner;
	}
	@Override
	public Component getTreeCellRendererComponent(JTree tree,
												  Object value,
												  boolean sel,
												  boolean expanded,
												  boolean leaf,
												  int row,
												  boolean hasFocus)
	{
		super.getTreeCellRendererComponent(tree, value,
										   sel, expanded, leaf,
										   row, hasFocus );
		// The icon is cleared after the super call, because the super call sets a leaf, open or
		// closed icon for each cell.
		setIcon(null);
		return this;
	}

	final TreeChooserCombo owner;
}
