/*
 * On each timer tick, enables the dialog's cancel button only while the dialog reports that some
 * run is still active.
 */
package ui.dlg.incremental;

import ui.utils.HTimer;

class ButtonEnableTimer extends HTimer {

	ButtonEnableTimer(LaunchRunMessagesDialog messagesDialog, int i, boolean flag, String s) {
		super(i, flag, s);
		this.dialog = messagesDialog;
	}

	@Override
	public void timerActionPerformed() {
		dialog.m_cancelButton.setEnabled(dialog.anyRunActive());
	}

	final LaunchRunMessagesDialog dialog;
}
