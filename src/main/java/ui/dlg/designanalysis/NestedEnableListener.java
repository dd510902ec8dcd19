/*
 * Keeps the min-congestion spinner enabled only while the min-congestion checkbox reports
 * isActivelySelected, re-evaluated on every change event.
 */
package ui.dlg.designanalysis;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class NestedEnableListener implements ChangeListener {
	/** Outer dialog */
	final DesignAnalysisDialog owner;

	NestedEnableListener(DesignAnalysisDialog owner) {
		this.owner = owner;
	}

	/** Update enabled state of spinner, according to checkbox. */
	public void stateChanged(ChangeEvent event) {
		// State comes from the dialog, not the event.
		if (owner.minCongestionCheckbox.isActivelySelected()) {
			owner.minCongestionSpinner.setEnabled(true);
		} else {
			owner.minCongestionSpinner.setEnabled(false);
		}
	}
}
