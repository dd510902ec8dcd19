/*
 * Works through the auto-calculated, user-setting and optional nodes in that order, and within
 * each node from its last child to its first. The text of each child's user object is used as the
 * parameter name. The tree and the button states are refreshed only after all three passes.
 */
package ui.dlg.definition.create;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.tree.DefaultMutableTreeNode;

import ui.dlg.componenttasks.PackagerActions;

/**
 * Adds to the bus interface, as a bus parameter, every child of the three
 * category nodes: auto-calculated, user setting and optional.
 */
class ClearAllChildrenListener implements ActionListener {
	final BusDialog dialog;

	ClearAllChildrenListener(BusDialog busDialog) {
		dialog = busDialog;
	}

	@Override
	public void actionPerformed( ActionEvent e ) {
		// Indices run downward, so a node with three children is read at index 2, then 1, then 0.
		for ( int i = this.dialog.autoCalculatedNode.getChildCount() - 1;
			  i >= 0; i-- ) {
			// The name is the toString of the child's user object, so a child whose user object is
			// null would throw here.
			String name =
				( (DefaultMutableTreeNode) this.dialog.
					autoCalculatedNode.getChildAt( i ) ).getUserObject().
				toString();

			PackagerActions.addBusParameter( this.dialog.busInterface,
											   name );
		}

		for ( int i = this.dialog.userSettingNode.getChildCount() - 1;
			  i >= 0; i-- ) {
			String name =
				( (DefaultMutableTreeNode) this.dialog.
					userSettingNode.getChildAt( i ) ).getUserObject().toString();

			PackagerActions.addBusParameter( this.dialog.busInterface,
											   name );
		}

		for ( int i = this.dialog.optionalNode.getChildCount() - 1; i >= 0;
			  i-- ) {
			String name =
				( (DefaultMutableTreeNode) this.dialog.optionalNode.
					getChildAt( i ) ).getUserObject().toString();

			PackagerActions.addBusParameter( this.dialog.busInterface,
											   name );
		}

		// The refresh runs after all additions, so the tree is rebuilt once rather than once per
		// parameter.
		this.dialog.refreshRecommendedTree();
		this.dialog.updateButtonStates();
	}
}
