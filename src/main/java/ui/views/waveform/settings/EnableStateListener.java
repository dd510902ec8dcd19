package ui.views.waveform.settings;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Listener that enables the dependent control while the checkbox is selected.
 */
class EnableStateListener implements ChangeListener {

	// ************************************************
	// Instance Data

	final RealSettingsDialog owner;

	// ************************************************
	// Constructor

	EnableStateListener(RealSettingsDialog owner) {
		// The owner's checkbox and dependent control must be created before this listener fires,
		// since stateChanged reads both without a null check.
		this.owner = owner;
	}

	// ************************************************
	// ChangeListener Members

	@Override
	public void stateChanged(ChangeEvent e) {
		// Set 'dependent' related control to match this checkbox's
		owner.customPrecisionPanel.setEnabled(owner.customPrecisionButton.isSelected());
	}
}
