package ui.views.waveform.namevalue;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Listen to resize events on the NameValuePanel and save the layout
 * preferences.
 * 
 */
class NameValueResizeListener extends ComponentAdapter {

	final WaveformNameValuePanel owner;
	
	NameValueResizeListener(WaveformNameValuePanel owner) {
		this.owner = owner;
		
	}

	
	@Override
	public void componentResized(ComponentEvent e) {

		// Every resize saves the layout preferences, including each step of an interactive drag.
		owner.saveLayoutPreferences();
	}
}
