/*
 * Works on the table's selected rows in selection order. The tree and buttons are refreshed even
 * when nothing was removed.
 */
package ui.dlg.definition.create;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import ui.data.coregen.BusParameter;
import ui.dlg.componenttasks.PackagerActions;

/**
 * Calls PackagerActions.removeBusParameter for each selected BusParameter in the parameter table,
 * then rebuilds once.
 */
class RemoveSelectedObjectsListener implements ActionListener {
	final BusDialog dialog;

	RemoveSelectedObjectsListener(BusDialog busDialog) {
		dialog = busDialog;
	}

	@Override
	public void actionPerformed( ActionEvent e ) {
		ArrayList	selectedObjects =
			this.dialog.parameterTreeTable.getSelectedObjects();

		for ( int i = 0; i < selectedObjects.size(); i++ ) {
			// Rows that are not BusParameter objects are skipped.
			if ( selectedObjects.get( i ) instanceof BusParameter ) {
				String	selected = ( (BusParameter) selectedObjects.get( i ) ).getName();

				// Parameters named after the three category headings are never removed. For
				// example, selecting "Optional" and a parameter named WIDTH removes only WIDTH.
				if ( !selected.equals( "Auto-calculated" ) &&
					 !selected.equals( "Requires User Setting" ) &&
					 !selected.equals( "Optional" ) ) {
					PackagerActions.removeBusParameter( this.dialog.
															  busInterface,
													  selected );
				}
			}
		}

		this.dialog.refreshRecommendedTree();
		this.dialog.updateButtonStates();
	}
}
