package ui.dlg.designanalysis;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * For the all-paths choice, the path-delay and max-paths controls become usable and the
 * specific-paths selector is disabled. This mirrors DisableCustomListener.
 */
class EnableCustomListener implements ActionListener {
	/** Outer dialog */
	final DesignAnalysisDialog owner;

	EnableCustomListener(DesignAnalysisDialog owner) {
		this.owner = owner;
	}

	/** enable custom path controls and disable the specific-paths selector if this is selected. */
	public void actionPerformed(ActionEvent e) {
		owner.pathDelayLabel.setEnabled(true);
		owner.pathDelayTypeCombo.setEnabled(true);
		owner.maxPathsLabel.setEnabled(true);
		owner.maxPathsSpinner.setEnabled(true);
		owner.specificPathsSelector.setEnabled(false);
	}
}
