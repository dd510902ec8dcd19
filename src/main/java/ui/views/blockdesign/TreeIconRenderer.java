/*
 * Renders a tree row with the base renderer, then swaps in the editor window's icon for the node's
 * object, keeping the base icon for group nodes.
 */
package ui.views.blockdesign;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import ui.data.Selectable;
import ui.data.common.SelectableGroup;
import ui.utils.swing.tree.CellRendererBase;

/**
 * Tree cell renderer that shows the icon of the node's object.
 */
class TreeIconRenderer extends CellRendererBase
{
	final MakeConnectionDialog panel;
	
	TreeIconRenderer(MakeConnectionDialog panel) {
		super();
		this.panel = panel;
	}

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
		Icon icon = getIcon();
		// A null custom icon leaves the icon chosen by the base renderer in place.
		Icon customIcon = iconFor(value);
		if (customIcon != null)
			icon = customIcon;
		setIcon(icon);
		return this;
	}

	private Icon iconFor(Object value) {
		// Every node must be a DefaultMutableTreeNode holding a Selectable; any other value fails
		// the cast.
		Selectable select = (Selectable) ((DefaultMutableTreeNode) value).getUserObject();

		if (select instanceof SelectableGroup) {
			return null;
		}

		return panel.editorWindow.getIconForObject(select, true);
	}
}
