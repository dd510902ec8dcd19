package ui.dlg.designanalysis;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The depth spinner follows the depth check box, which TargetToggleListener enables only while
 * complexity is selected.
 */
class NestedToggleListener implements ChangeListener {
	/** Outer dialog */
	final DesignAnalysisDialog owner;

	NestedToggleListener(DesignAnalysisDialog owner) {
		this.owner = owner;
	}

	/** Update enabled state of depth spinner, according to depth checkbox. */
	public void stateChanged(ChangeEvent e) {
		if (owner.depthCheckbox.isActivelySelected()) {
			owner.depthSpinner.setEnabled(true);
		} else {
			owner.depthSpinner.setEnabled(false);
		}
	}
}
