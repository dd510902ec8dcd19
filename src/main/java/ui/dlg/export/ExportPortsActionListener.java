/*
 * Forwards every action event to the owning export dialog so that it recomputes which path fields
 * and the OK button are enabled.
 */
package ui.dlg.export;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExportPortsActionListener implements ActionListener {

	final ExportPortsDialog dialog;

	ExportPortsActionListener(final ExportPortsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		this.dialog.updateEnabledStates();
	}
}
