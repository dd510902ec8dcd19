/*
 * On focus loss, drops any recorded Enter event, runs the spinner's pending runnable if text was
 * typed, then calls its focus-lost hook.
 */
package ui.utils.swing.spinner;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class SpinnerFocusListener extends FocusAdapter {
	final HSpinner spinner;
	
	SpinnerFocusListener(HSpinner spinner) {
		this.spinner = spinner;
	}
	
	@Override
	public void focusLost(FocusEvent evt) {
		spinner.m_lastStrKeyEvent = null;
		spinner.processSTRModified();
		spinner.processFocusLostEvent();
	}
}
