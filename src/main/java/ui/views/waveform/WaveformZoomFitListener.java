/*
 * On each action, schedules a full zoom of the waveform view's executive on the Swing event
 * thread, after the events already queued there.
 */
package ui.views.waveform;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class WaveformZoomFitListener implements ActionListener {
	final WaveformView view;
	
	WaveformZoomFitListener(WaveformView view) {
		this.view = view;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				view.m_executive.zoomFull();
			}
		});
	}
}
