/*
 * Applies the general waveform options by calling the panel's savePreferences whenever a widget
 * fires an action.
 */
package ui.views.waveform;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyOptionsListener implements ActionListener {

	final WaveformOptionsPanel owner;

	ApplyOptionsListener(WaveformOptionsPanel owner) {
		this.owner = owner;

	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.savePreferences();
	}

}
