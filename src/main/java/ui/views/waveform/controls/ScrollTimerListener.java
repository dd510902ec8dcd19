package ui.views.waveform.controls;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Keeps autoscrolling going while the executive's scroll timer is on.
class ScrollTimerListener implements ActionListener {

	// ************************************************
	// Instance Data

	final WaveformEventHandler owner;

	// ************************************************
	// Constructor

	ScrollTimerListener(WaveformEventHandler owner) {
		this.owner = owner;
	}

	// ************************************************
	// ActionListener Members
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// Fires one last scroll event after stopping, so the final tick is not lost.
		if (!owner.waveformView.m_executive.isScrollTimerOn()) {
			owner.scrollTimer.stop();
			owner.scrollTimer = null;
		}
		owner.waveformView.m_executive.scrollTimerEvent();
	}
}
