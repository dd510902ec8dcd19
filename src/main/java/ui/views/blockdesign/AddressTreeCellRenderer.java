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

/**
 * Renders address tree nodes with selection taken from the design window rather than from the
 * tree.
 */
public class AddressTreeCellRenderer extends CellRendererBase {
	private BlockDesignWindow provider;

	public AddressTreeCellRenderer(BlockDesignWindow provider) {

		this.provider = provider;
	}

	@Override
	public Component getTreeCellRendererComponent(JTree paramJTree,
			Object paramObject, boolean paramBoolean1, boolean paramBoolean2,
			boolean paramBoolean3, int paramInt, boolean paramBoolean4) {
		DefaultMutableTreeNode localDefaultMutableTreeNode = ((DefaultMutableTreeNode) paramObject);
		Selectable selectable = (Selectable) localDefaultMutableTreeNode.getUserObject();
		SelectionSync localSelection = provider.getSelection();

		// The highlight follows the window's selection; with no selection object nothing is shown
		// selected.
		boolean bool2 = localSelection == null ? false : localSelection.isSelected(selectable);

		super.getTreeCellRendererComponent(paramJTree, paramObject, bool2, paramBoolean2, paramBoolean3, paramInt, paramBoolean4);

		Icon localIcon = getIcon();

		// A per-object icon replaces the default one when the window supplies it.
		Icon nodeIcon = getNodeIcon(paramObject);
		if (nodeIcon != null)
			localIcon = nodeIcon;
		setIcon(localIcon);

		if(selectable instanceof ConnectedInterface) {
			ConnectedInterface localPin = (ConnectedInterface) selectable;
			String name = localPin.getDisplayName();
			// The text is replaced only when the display name differs from the plain name, so
			// ordinary interfaces keep the default label.
			if (!name.equals(localPin.getName())) {
				setText(name);
			}
		}

		return this;
	}

	/**
	 * Groups return null so that they keep the base renderer's icon.
	 */
	public Icon getNodeIcon(Object argNode) {
		DefaultMutableTreeNode localDefaultMutableTreeNode = ((DefaultMutableTreeNode) argNode);
		Selectable objToCompare = (Selectable) localDefaultMutableTreeNode.getUserObject();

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
		// Plain blocks show their settings-dependent label; hierarchical blocks keep the default
		// text.
		if (sel instanceof Block && (!(sel instanceof HierBlock)))
			setText(((Block)sel).formatName(provider.getProject().getSettings()));
		SwingUtils.setTextInParensGray(this);
	}
}
