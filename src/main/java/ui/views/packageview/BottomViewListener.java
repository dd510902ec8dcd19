/*
 * Listens on the Show Bottom View check box and asks the dialog's package view to toggle top and
 * bottom.
 */
package ui.views.packageview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BottomViewListener implements ActionListener {
	final PackageOptionsDialog dialog;

	BottomViewListener(PackageOptionsDialog dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		dialog.controller.toggleTopBottom();
	}
}
