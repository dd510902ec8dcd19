/*
 * Tree cell renderer that draws a node as selected according to the window's shared selection, not
 * the tree's own state. It takes the node's icon from the window, shows an interface's display
 * name when that differs from its name, and formats the names of non-hierarchical blocks from the
 * project settings.
 */
package ui.views.blockdesign;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import ui.data.Selectable;
import ui.data.SelectionSync;
import ui.data.model.Block;
import ui.data.model.ConnectedInterface;
import ui.data.model.HierBlock;
import ui.data.common.SelectableGroup;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tree.CellRendererBase;

public class AddressTreeCellRenderer extends CellRendererBase {
	private BlockDesignWindow provider;

	public AddressTreeCellRenderer(BlockDesignWindow provider) {

		this.provider = provider;
	}

	@Override
	public Component getTreeCellRendererComponent(JTree tree,
			Object value, boolean sel, boolean expanded,
			boolean leaf, int row, boolean hasFocus) {
		DefaultMutableTreeNode node = ((DefaultMutableTreeNode) value);
		Selectable selectable = (Selectable) node.getUserObject();
		SelectionSync selectionSync = provider.getSelection();

		// Without a selection sync no node is drawn as selected; the sel flag passed in by the
		// tree is never used.
		boolean inSelection = selectionSync == null ? false : selectionSync.isSelected(selectable);

		super.getTreeCellRendererComponent(tree, value, inSelection, expanded, leaf, row, hasFocus);

		Icon icon = getIcon();

		// Groups get no icon of their own, so the base renderer's icon is kept for them.
		Icon nodeIcon = getNodeIcon(value);
		if (nodeIcon != null)
			icon = nodeIcon;
		setIcon(icon);

		if(selectable instanceof ConnectedInterface) {
			ConnectedInterface iface = (ConnectedInterface) selectable;
			String name = iface.getDisplayName();
			if (!name.equals(iface.getName())) {
				setText(name);
			}
		}

		return this;
	}

	public Icon getNodeIcon(Object argNode) {
		DefaultMutableTreeNode node = ((DefaultMutableTreeNode) argNode);
		Selectable objToCompare = (Selectable) node.getUserObject();

		if (objToCompare instanceof SelectableGroup) {
			return null;
		}

		return this.provider.getIconForObject(objToCompare, true);
	}
	
	@Override
	protected void customizeStyledLabel(JTree tree, Object value,
			boolean selected, boolean expanded, boolean leaf, int row,
			boolean focused) {
		super.customizeStyledLabel(tree, value, selected, expanded, leaf, row, focused);
		DefaultMutableTreeNode n = ((DefaultMutableTreeNode) value);
		Selectable sel = (Selectable) n.getUserObject();
		if (sel instanceof Block && (!(sel instanceof HierBlock)))
			setText(((Block)sel).formatName(provider.getProject().getSettings()));
		// Runs after any block name is set, so the styling applies to the final text.
		SwingUtils.setTextInParensGray(this);
	}
}
