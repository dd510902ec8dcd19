/*
 * Flips the expanded state of the waveform view's options panel on each action, and does nothing
 * while that panel is null.
 */
package ui.views.waveform;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WaveformToggleListener implements ActionListener {
	final WaveformView view;
	
	WaveformToggleListener(WaveformView view) {
		this.view = view;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		if(view.optionsPanel != null) view.optionsPanel.setExpanded(!view.optionsPanel.isExpanded());
	}
}
