package ui.views.noc;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExpandCollapseAction extends AbstractAction {
	ExpandCollapseAction (NocConnectivityView w)  {
		super ();
		owner = w;
	}
	@Override
	public void actionPerformed (ActionEvent e) {
		// Any action command other than "expand_all" collapses the tree.
		if ("expand_all".equals (e.getActionCommand ()))
			owner.treePanel.expandAll ();
		else
			owner.treePanel.collapseAll ();
	}
	
	final NocConnectivityView owner;
}
