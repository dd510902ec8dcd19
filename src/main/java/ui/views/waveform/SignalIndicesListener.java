/*
 * Stores the signal indices checkbox state as a preference. It then updates the name-value panel's
 * index visibility in a later event-thread task rather than inside the current action.
 */
package ui.views.waveform;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import ui.utils.HSystem;

class SignalIndicesListener implements ActionListener {

	final WaveformOptionsPanel owner;

	SignalIndicesListener(WaveformOptionsPanel owner_) {
		this.owner = owner_;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		HSystem.setPreference("WAVEFORM_SHOW_SIGNAL_INDICES", owner.signalIndicesCheckBox.isSelected());

		Runnable r = () -> {
			owner.waveformView.m_toplevel.nameValuePanel.updateIndicesVisibility();
		};
		SwingUtilities.invokeLater(r);
	}

}
