/*
 * Removal runs over the name list taken once from the parameter table at click time. Afterwards
 * the recommended tree and the button states are refreshed once, even when the list is empty.
 */
package ui.dlg.definition.create;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import ui.dlg.componenttasks.PackagerActions;

/**
 * Calls PackagerActions.removeBusParameter for every parameter name in the table.
 */
class RemoveAllParametersListener implements ActionListener {
	final BusDialog dialog;

	RemoveAllParametersListener(BusDialog busDialog) {
		dialog = busDialog;
	}

	@Override
	public void actionPerformed( ActionEvent e ) {
		ArrayList<String> allParams = this.dialog.parameterTreeTable.collectParameterNames();

		for ( String selected : allParams ) {
			PackagerActions.removeBusParameter( this.dialog.busInterface,
											  selected );
		}

		this.dialog.refreshRecommendedTree();
		this.dialog.updateButtonStates();
	}
}
