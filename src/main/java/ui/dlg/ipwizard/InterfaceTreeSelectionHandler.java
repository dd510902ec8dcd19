/*
 * Records a leaf chosen in the interfaces tree as the page's selected node and asks the page to
 * show it. A cleared selection or a non-leaf node leaves the previous selected node in place.
 */
package ui.dlg.ipwizard;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

class InterfaceTreeSelectionHandler implements TreeSelectionListener {
	final AddInterfacesPage page;

	InterfaceTreeSelectionHandler(AddInterfacesPage page) {
		this.page = page;
	}

	@Override
	public void valueChanged(TreeSelectionEvent e) {
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) page.interfaceTree.getLastSelectedPathComponent();

		if (node == null)
			return;

		if (node.isLeaf()) {
			page.selectedNode = node;
			page.selectNode(node);
		}
	}
}
