package ui.dlg.designanalysis;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Counterpart of EnableCustomListener for the specific-paths choice: the custom path controls are
 * disabled and the selector button is enabled instead.
 */
class DisableCustomListener implements ActionListener {
	/** Outer dialog */
	final DesignAnalysisDialog owner;

	DisableCustomListener(DesignAnalysisDialog owner) {
		this.owner = owner;
	}

	/** disable controls if this is selected. */
	public void actionPerformed(ActionEvent e) {
		// controls to specify custom number and type of paths
		owner.pathDelayLabel.setEnabled(false);
		owner.pathDelayTypeCombo.setEnabled(false);
		owner.maxPathsLabel.setEnabled(false);
		owner.maxPathsSpinner.setEnabled(false);
		// enable selector button to specify paths
		owner.specificPathsSelector.setEnabled(true);
	}
}
