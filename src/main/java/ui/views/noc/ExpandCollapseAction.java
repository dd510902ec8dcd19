package ui.views.noc;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Shared by both toolbar buttons; any command other than "expand_all" collapses.
 * It serves the objects view and the connectivity view; the constructor used sets which tree the
 * buttons act on.
 */
class ExpandCollapseAction extends AbstractAction {

	final NocObjectsView owner;
	final NocConnectivityView connectivityOwner;

	ExpandCollapseAction(NocObjectsView owner) {
		super();
		this.owner = owner;
		this.connectivityOwner = null;
	}

	ExpandCollapseAction (NocConnectivityView w)  {
		super ();
		owner = null;
		connectivityOwner = w;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		if (connectivityOwner != null) {
			// Any action command other than "expand_all" collapses the tree.
			if ("expand_all".equals (e.getActionCommand ()))
				connectivityOwner.treePanel.expandAll ();
			else
				connectivityOwner.treePanel.collapseAll ();
			return;
		}
		if ("expand_all".equals(e.getActionCommand())) {
			owner.getCurrentPanel().getTreeTable().expandAll();
		} else {
			owner.getCurrentPanel().getTreeTable().collapseAll();
		}
	}

}
