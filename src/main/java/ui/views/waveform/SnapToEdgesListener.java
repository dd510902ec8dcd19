/*
 * Passes the snap-to-edges checkbox state straight to the waveform executive whenever the checkbox
 * fires an action.
 */
package ui.views.waveform;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SnapToEdgesListener implements ActionListener {

	final WaveformOptionsPanel owner;

	SnapToEdgesListener(WaveformOptionsPanel owner) {

		this.owner = owner;

	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.waveformView.m_executive.setSnapToEdgesState(owner.snapToEdgesCheckBox.isSelected());
	}

}
