/*
 * Handles the toolbar's expand-all and collapse-all commands on the dialog's pin tree and ignores
 * any other action command. Both commands apply HTreeUtils.setExpansionState from the root path.
 * After a collapse, the root path is expanded again so its first level stays visible.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.tree.TreePath;

import ui.utils.swing.tree.HTreeUtils;

class ExpandCollapseListener2 implements ActionListener {
	
	final MakeConnectionDialog dialog;

	ExpandCollapseListener2 ( MakeConnectionDialog dialog ) {
		this.dialog = dialog;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		if ("expand_all".equals(e.getActionCommand()) || "collapse_all".equals(e.getActionCommand())) //$NON-NLS-1$ //$NON-NLS-2$
		{
			boolean expand = "expand_all".equals(e.getActionCommand()); //$NON-NLS-1$
			TreePath treePath = new TreePath( this.dialog.pinTree.getModel().getRoot());
			HTreeUtils.setExpansionState(this.dialog.pinTree, treePath, expand);
			if ( !expand)
				this.dialog.pinTree.expandPath(treePath);
		}
	}

}
