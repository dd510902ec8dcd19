/*
 * Handles a click on one of the spinner's buttons: it clears any pending typed-edit state, reports
 * the change through HSTRUtils immediately, then calls the spinner's action hook.
 */
package ui.utils.swing.spinner;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.str.HSTRUtils;

class SpinnerActionListener implements ActionListener {
	
	final HSpinner spinner;
	
	SpinnerActionListener(HSpinner spinner) {
		this.spinner = spinner;
	}
	
	@Override
	public void actionPerformed(ActionEvent evt) {
		spinner.m_isStrModified = false;
		spinner.m_lastStrKeyEvent = null;
		HSTRUtils.processSTREvent(spinner.m_strRunnable, true);
		spinner.processActionEvent();
	}
}
