/*
 * Enables the number-of-paths label and spinner and the routes checkbox while the dialog's
 * logic-level checkbox reports isActivelySelected, and disables all three otherwise, on each
 * action event.
 */
package ui.dlg.designanalysis;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GroupToggleListener implements ActionListener {
	/** Outer dialog */
	final DesignAnalysisDialog owner;

	GroupToggleListener(DesignAnalysisDialog owner) {
		this.owner = owner;
	}

	/** Update enabled states of group components, according to the logic-level checkbox. */
	public void actionPerformed(ActionEvent e) {
		// The event itself is ignored and the state is read from the dialog, so repeated events
		// give the same result.
		if (owner.logicLevelCheckbox.isActivelySelected()) {
			owner.numberOfPathsLabel.setEnabled(true);
			owner.numberOfPathsSpinner.setEnabled(true);
			owner.routesCheckbox.setEnabled(true);
		} else {
			owner.numberOfPathsLabel.setEnabled(false);
			owner.numberOfPathsSpinner.setEnabled(false);
			owner.routesCheckbox.setEnabled(false);
		}
	}
}
