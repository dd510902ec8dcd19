package ui.views.waveform.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener that sets the two preset values to 11 and 53.
 */
class ValuePresetListener implements ActionListener {

	// ************************************************
	// Instance Data

	final RealSettingsDialog owner;

	// ************************************************
	// Constructor

	ValuePresetListener(RealSettingsDialog owner) {
		this.owner = owner;
	}

	// ************************************************
	// ActionListener Members

	@Override
	public void actionPerformed(ActionEvent e) {
		// Overwrites both preset fields unconditionally, so any values the user had typed are lost
		// on every action; the owner's spinners must already exist.
		owner.exponentWidthSpinner.setValue(11);
		owner.fractionWidthSpinner.setValue(53);
	}
}
