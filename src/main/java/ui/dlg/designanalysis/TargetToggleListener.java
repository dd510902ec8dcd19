package ui.dlg.designanalysis;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Keeps the cells-to-analyze and depth check boxes enabled only while the complexity check box is
 * selected.
 */
class TargetToggleListener implements ChangeListener {
	/** Outer dialog */
	final DesignAnalysisDialog owner;

	TargetToggleListener(DesignAnalysisDialog owner) {
		this.owner = owner;
	}

	/** Update enabled states of complexity check boxes, according to complexity checkbox. */
	public void stateChanged(ChangeEvent e) {
		// Change events also fire on rollover and press, so this runs often; it only sets enabled
		// flags, so repeated runs change nothing.
		if (owner.complexityCheckbox.isSelected()) {
			owner.cellsToAnalyzeCheckbox.setEnabled(true);
			owner.depthCheckbox.setEnabled(true);
		} else {
			owner.cellsToAnalyzeCheckbox.setEnabled(false);
			owner.depthCheckbox.setEnabled(false);
		}
	}
}
