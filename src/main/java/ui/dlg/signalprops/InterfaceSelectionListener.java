/*
 * Keeps the dialog's chosen interface in step with the tree. On every selection change it
 * recomputes selectedGroup from the selected nodes, republishes it as the dialog's selection and
 * updates the OK button.
 */
package ui.dlg.signalprops;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import ui.data.signal.SignalInterface;

class InterfaceSelectionListener implements TreeSelectionListener {

	final SelectInterfaceDialog d;

	InterfaceSelectionListener(SelectInterfaceDialog d) { this.d = d; }

	@Override
	public void valueChanged(TreeSelectionEvent e) {
		// Reset first, so a cleared selection, or one on a node whose user object is not a
		// SignalInterface, leaves no stale choice behind.
		d.selectedGroup = null;
		TreePath[] selectedNodes = d.tree.getSelectionModel().getSelectionPaths();
		// no paths when the selection has been cleared
		if (selectedNodes != null) {
			for (TreePath node : selectedNodes) {
				DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode)node.getLastPathComponent();
				Object obj = treeNode.getUserObject();
				if (obj instanceof SignalInterface) {
					d.selectedGroup = (SignalInterface)obj;
				}
			}
		}
		d.notifySelection();
		d.updateButtons();
	}
}
