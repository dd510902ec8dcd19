/*
 * Confirms the rename dialog when Enter is released in the field it listens to; every other key is
 * ignored.
 */
package ui.dlg.ibert;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.utils.swing.SwingUtils;

/**
 * Lets Enter in the custom name field confirm the rename dialog.
 */
class NameFieldKeyListener extends KeyAdapter {
	final RenameProbeDialog dialog;

	NameFieldKeyListener(RenameProbeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void keyReleased(KeyEvent evt) {
		if (SwingUtils.isEnterKeyEvent(evt)) {
			dialog.onOK();
		}
	}
}
