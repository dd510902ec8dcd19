/*
 * Keeps the root node of the interfaces tree open by vetoing any attempt to collapse it, while all
 * expansions and the collapse of other nodes go ahead.
 */
package ui.dlg.ipwizard;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.ExpandVetoException;

class TreeVetoListener implements TreeWillExpandListener {
	final AddInterfacesPage page;

	TreeVetoListener(AddInterfacesPage page) {
		this.page = page;
	}

	@Override
	public void treeWillExpand(TreeExpansionEvent e) {
	}

	@Override
	public void treeWillCollapse(TreeExpansionEvent e) throws ExpandVetoException {
		// The root node is never collapsed
		if (e.getPath().getLastPathComponent().equals(page.rootNode))
			throw new ExpandVetoException(e);
	}
}
