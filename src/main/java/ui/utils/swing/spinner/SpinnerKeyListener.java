/*
 * Marks the spinner modified on any key except Enter; Enter after such keys records the event,
 * runs the pending runnable and calls the action hook; the recorded event is always cleared.
 */
package ui.utils.swing.spinner;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.utils.swing.SwingUtils;

class SpinnerKeyListener extends KeyAdapter {
	
	final HSpinner spinner;
	
	SpinnerKeyListener(HSpinner spinner) {
		this.spinner = spinner;
	}
	
	@Override
	public void keyPressed(KeyEvent e) {
		if (SwingUtils.isEnterKeyEvent(e)) {
			if (spinner.m_isStrModified) {
				spinner.m_lastStrKeyEvent = e;
				spinner.processSTRModified();
				spinner.processActionEvent();
			}
		} else {
			spinner.m_isStrModified = true;
		}
		spinner.m_lastStrKeyEvent = null;
	}
	
}
