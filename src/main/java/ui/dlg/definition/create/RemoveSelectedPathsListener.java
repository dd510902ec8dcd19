/*
 * Acts on the recommended tree rather than on the parameter table. After the loop, the tree and
 * the button states are refreshed once.
 */
package ui.dlg.definition.create;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.tree.TreePath;

import ui.dlg.componenttasks.PackagerActions;

/**
 * Calls PackagerActions.addBusParameter with the bus interface for each selected tree node, then
 * rebuilds the tree once.
 */
class RemoveSelectedPathsListener implements ActionListener {
	final BusDialog dialog;

	RemoveSelectedPathsListener(BusDialog busDialog) {
		dialog = busDialog;
	}

	@Override
	public void actionPerformed( ActionEvent e ) {
		TreePath[] selectedPaths = this.dialog.recommendedTree.getSelectionModel().
									   getSelectionPaths();

		for ( int i = 0; i < selectedPaths.length; i++ ) {
			Object selected = selectedPaths[i].getLastPathComponent();

			// Category heading nodes are skipped by their label text, and any other node's
			// toString becomes the parameter name. For example, selecting "Optional" plus one of
			// its children adds only the child.
			if ( !selected.toString().equals( "Auto-calculated" ) &&
				 !selected.toString().equals( "Requires User Setting" ) &&
				 !selected.toString().equals( "Optional" ) ) {
				PackagerActions.addBusParameter( this.dialog.
														   busInterface,
												   selected.
														   toString() );
			}
		}

		this.dialog.refreshRecommendedTree();
		this.dialog.updateButtonStates();
	}
}
