/*
 * Repaints the dialog's whole package view whenever the Show Differential I/O pairs check box
 * fires an action.
 */
package ui.views.packageview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DifferentialPairsListener implements ActionListener {
	final PackageOptionsDialog dialog;

	DifferentialPairsListener(PackageOptionsDialog dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		dialog.controller.repaintAll();
	}
}
