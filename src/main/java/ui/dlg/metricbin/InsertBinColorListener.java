/*
 * Re-checks the insert dialog's OK button whenever the user picks a color, since a null color
 * keeps OK disabled.
 */
package ui.dlg.metricbin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InsertBinColorListener implements ActionListener {
	final InsertBinDialog dialog;
	InsertBinColorListener(InsertBinDialog dialog) {
		this.dialog = dialog;
	}
	public void actionPerformed(ActionEvent e) {
		dialog.updateOkButton();
	}
}
