/*
 * Remove-button handler: asks the dialog to remove the row at this panel's current m_index from
 * the bitstream or data list.
 */
package ui.dlg.efuse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemovePanelListener implements ActionListener {
	final FileOptionPanel panel;

	RemovePanelListener(FileOptionPanel p) {
		panel=p;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.dialog.removeRow(panel.m_index,panel.bitfile);
	}
}
