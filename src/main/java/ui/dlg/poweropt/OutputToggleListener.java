/*
 * Action listener that, on each action, asks the power-optimization dialog to enable or disable
 * its output file chooser to match the export checkbox.
 */
package ui.dlg.poweropt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OutputToggleListener implements ActionListener {
	final PowerOptReportDialog dialog;
	
	OutputToggleListener(PowerOptReportDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		this.dialog.updateOutputControls();
	}
}
