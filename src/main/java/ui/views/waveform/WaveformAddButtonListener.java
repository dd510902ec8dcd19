/*
 * Turns a click on the waveform view's add button into a framework event of type 402, with that
 * button as its object and the view as its source, fired through WaveformHelper.
 */
package ui.views.waveform;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.event.FrameworkEvent;
import ui.views.waveform.helpers.WaveformHelper;

class WaveformAddButtonListener implements ActionListener {
	final WaveformView view;
	
	WaveformAddButtonListener(WaveformView view) {
		this.view = view;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		FrameworkEvent ev = new FrameworkEvent( 402, view.m_addBtn, view);
		WaveformHelper.fireEvent( ev);
	}
}
