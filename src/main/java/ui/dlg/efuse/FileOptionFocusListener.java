/*
 * Address-field focus listener: both gaining and losing focus call the dialog's updateCommand, so
 * the command is recomputed as the user leaves the field.
 */
package ui.dlg.efuse;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class FileOptionFocusListener implements FocusListener {
	final FileOptionPanel panel;
	FileOptionFocusListener(FileOptionPanel p) {
		panel=p;
	}

	@Override
	public void focusGained(FocusEvent e) {
		panel.dialog.updateCommand();
	}

	@Override
	public void focusLost(FocusEvent e) {
		panel.dialog.updateCommand();
	}
}
