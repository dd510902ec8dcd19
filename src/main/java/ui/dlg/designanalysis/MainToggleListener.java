package ui.dlg.designanalysis;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Enables or disables the whole timing group from the timing check box. Action events fire on user
 * clicks, not on a programmatic setSelected.
 */
class MainToggleListener implements ActionListener {
	/** Outer dialog */
	final DesignAnalysisDialog owner;

	MainToggleListener(DesignAnalysisDialog owner) {
		this.owner = owner;
	}

	/** Update enabled states of timing componentry, according to timing checkbox. */
	public void actionPerformed(ActionEvent e) {
		// enable or disable each component as necessary
		if (owner.timingCheckbox.isSelected()) {
			// all-paths and specific-paths radio buttons
			owner.allPathsRadio.setEnabled(true);
			owner.specificPathsRadio.setEnabled(true);
			// logic-level checkbox
			owner.logicLevelCheckbox.setEnabled(true);
			// extend-analysis checkbox
			owner.extendAnalysisCheckbox.setEnabled(true);
			// custom controls for all-paths
			if (owner.allPathsRadio.isSelected()) {
				// With all paths chosen, the path-delay and max-paths controls are usable.
				owner.pathDelayLabel.setEnabled(true);
				owner.pathDelayTypeCombo.setEnabled(true);
				owner.maxPathsLabel.setEnabled(true);
				owner.maxPathsSpinner.setEnabled(true);
			}
			// disable custom controls for specific paths
			else if (owner.specificPathsRadio.isSelected()) {
				// With specific paths chosen, these controls are disabled. If neither radio button
				// is selected, they keep whatever state they had.
				owner.pathDelayLabel.setEnabled(false);
				owner.pathDelayTypeCombo.setEnabled(false);
				owner.maxPathsLabel.setEnabled(false);
				owner.maxPathsSpinner.setEnabled(false);
			}
			// group components follow the logic-level checkbox
			if (owner.logicLevelCheckbox.isSelected()) {
				// The number-of-paths controls and routes box follow logic level only while timing
				// is on; turning timing off disables them whatever logic level says.
				owner.numberOfPathsLabel.setEnabled(true);
				owner.numberOfPathsSpinner.setEnabled(true);
				owner.routesCheckbox.setEnabled(true);
			} else {
				owner.numberOfPathsLabel.setEnabled(false);
				owner.numberOfPathsSpinner.setEnabled(false);
				owner.routesCheckbox.setEnabled(false);
			}
			// timing not selected: disable everything
		} else {
			// specificPathsSelector is not changed here; only the two radio listeners change it.
			owner.allPathsRadio.setEnabled(false);
			owner.specificPathsRadio.setEnabled(false);
			owner.pathDelayLabel.setEnabled(false);
			owner.pathDelayTypeCombo.setEnabled(false);
			owner.maxPathsLabel.setEnabled(false);
			owner.maxPathsSpinner.setEnabled(false);
			owner.extendAnalysisCheckbox.setEnabled(false);
			owner.logicLevelCheckbox.setEnabled(false);
			owner.numberOfPathsLabel.setEnabled(false);
			owner.numberOfPathsSpinner.setEnabled(false);
			owner.routesCheckbox.setEnabled(false);
		}
	}
}
