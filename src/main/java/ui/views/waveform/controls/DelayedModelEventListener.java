/*
 * Runs a model event after a delay. WaveformEventHandler makes one per delayed-event notice and
 * attaches it to a one-shot Swing Timer. When the timer fires, the stored id goes to the handler's
 * processModelEvent.
 */
package ui.views.waveform.controls;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DelayedModelEventListener implements ActionListener {

	// ************************************************
	// Instance Data

	final long eventId;
	final WaveformEventHandler owner;

	// ************************************************
	// Constructor

	DelayedModelEventListener(final WaveformEventHandler owner, final long eventId) {
		this.owner = owner;
		this.eventId = eventId;
	}

	// ************************************************
	// ActionListener Members

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.processModelEvent(eventId);
	}
}
