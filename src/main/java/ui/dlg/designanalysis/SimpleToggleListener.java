package ui.dlg.designanalysis;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The min-congestion check box is usable only while congestion is selected. Its spinner is handled
 * separately by NestedEnableListener.
 */
class SimpleToggleListener implements ChangeListener {
	/** Outer dialog */
	final DesignAnalysisDialog owner;

	SimpleToggleListener(DesignAnalysisDialog owner) {
		this.owner = owner;
	}

	/** Update enabled state of the min-congestion check box, according to congestion checkbox. */
	public void stateChanged(ChangeEvent e) {
		if (owner.congestionCheckbox.isSelected()) {
			owner.minCongestionCheckbox.setEnabled(true);
		} else {
			owner.minCongestionCheckbox.setEnabled(false);
		}
	}
}
