/*
 * Filter tree for the bus dialog whose cells are drawn without icons; getCellRenderer hands out a
 * new NoIconTreeCellRenderer on each call.
 */
package ui.dlg.definition.create;

import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;

import ui.frmwork.resource.HResource;
import ui.utils.swing.tree.FilterTree;

class CustomTree extends FilterTree {
	final BusDialog dialog;

	CustomTree(BusDialog busDialog, TreeModel treeModel, HResource resource) {
		super(treeModel, resource);
		dialog = busDialog;
	}

	@Override
	public TreeCellRenderer getCellRenderer() {
		return new NoIconTreeCellRenderer( this );
	}
}
