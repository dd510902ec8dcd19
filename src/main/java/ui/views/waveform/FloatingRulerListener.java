/*
 * Passes the floating ruler checkbox state straight to the waveform executive each time the
 * checkbox fires an action.
 */
package ui.views.waveform;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FloatingRulerListener implements ActionListener {

	final WaveformOptionsPanel owner;

	FloatingRulerListener(WaveformOptionsPanel owner) {
		this.owner = owner;

	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.waveformView.m_executive.setFloatingRulerOnState(owner.floatingRulerCheckBox.isSelected());
	}

}
