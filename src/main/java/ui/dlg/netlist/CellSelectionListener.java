/*
 * Rebuilds the dialog's selection state from scratch on every tree selection change. It then
 * pushes the collected objects to the base selection and refreshes the OK button.
 */
package ui.dlg.netlist;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import ui.data.ahier.AHInstance;
import ui.data.netlist.PrimitiveNetlist;

class CellSelectionListener implements TreeSelectionListener {
	final CellSelectDialog dialog;
	CellSelectionListener(CellSelectDialog _dialog){
		this.dialog = _dialog;
	}
	@Override
	public void valueChanged(TreeSelectionEvent e) {
		dialog.selectedInstance = null;
		dialog.selectedNetlistNode = null;
		dialog.rootSelected = false;
		dialog.selections.clear();

		TreePath[] paths = dialog.tree.getSelectionModel().getSelectionPaths();
		// In multi-select mode, selectedInstance ends as the instance from the last selected path,
		// while every instance and allowed group node goes into selections.
		for (int i = 0; i < paths.length; i++) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) paths[i].getLastPathComponent();
			Object userObj = node.getUserObject();
			if (userObj instanceof AHInstance) {
				dialog.selectedInstance = (AHInstance) userObj;
				dialog.selections.add(userObj);
			} else if (userObj instanceof PrimitiveNetlist && dialog.allowNetlistNode) {
				dialog.selectedNetlistNode = (PrimitiveNetlist) userObj;
				dialog.selections.add(userObj);
			} else if (node == dialog.rootNode) {
				dialog.rootSelected = true;
			}
		}
		dialog.selectObjects(dialog.selections);
		dialog.updateButtons();
	}
}
