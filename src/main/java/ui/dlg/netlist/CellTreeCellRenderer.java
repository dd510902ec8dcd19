/*
 * Renders cell tree nodes with the base renderer's text, except that a netlist node shows its top
 * view's name, and sets every node's icon from the view context.
 */
package ui.dlg.netlist;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import ui.data.Netlist;
import ui.data.Selectable;
import ui.utils.swing.tree.TreeCellRendererBase;

class CellTreeCellRenderer extends TreeCellRendererBase {
	final CellSelectDialog dialog;
	CellTreeCellRenderer(CellSelectDialog _dialog){
		this.dialog = _dialog;
	}
	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
		// The base call runs first so the overrides below replace its text and icon.
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);

		DefaultMutableTreeNode mnode = (DefaultMutableTreeNode) value;
		Selectable userObj = (Selectable) mnode.getUserObject();

		if (userObj instanceof Netlist) {
			this.setText(dialog.netlist.getTopView2().getName());
		}

		this.setIcon(dialog.view.getIconForObject(userObj, false));

		return this;
	}
}
