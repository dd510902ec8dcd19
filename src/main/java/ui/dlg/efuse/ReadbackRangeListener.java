/*
 * Listener for the All checkbox that re-applies the dialog's rule making the offset and datacount
 * fields editable only for a partial range.
 */
package ui.dlg.efuse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Updates the enabled state of the range fields.
 */

class ReadbackRangeListener implements ActionListener {
	final ReadbackCfgMemDialog dialog;

 	ReadbackRangeListener(ReadbackCfgMemDialog readbackCfgMemDialog) {
 		dialog = readbackCfgMemDialog;
 	}

	
	@Override
	public void actionPerformed(ActionEvent e) {
		dialog.updateRangeEnabled();
	}
}
