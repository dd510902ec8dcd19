/*
 * On any option click in the invalid-top-module dialog, enables the top module fields and their
 * labels only while the specify option is selected.
 */
package ui.dlg.designs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;

import ui.data.design.TopModuleDialog;

class TopModuleEnableListener implements ActionListener {
	final InvalidTopModuleDialog dialog;

	TopModuleEnableListener(InvalidTopModuleDialog dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		for (int i = 0; i < dialog.topModuleFields.size(); i++) {
			boolean isTopSelected = dialog.setTopButton.isSelected();
			((TopModuleDialog) dialog.topModuleFields
					.get(i)).setEnabled(isTopSelected);
			// Labels exist only when there are several modules, so the size check skips them in
			// the single-module case.
			if (dialog.topModuleLabels.size() > i) {
				((JLabel) dialog.topModuleLabels
						.get(i)).setEnabled(isTopSelected);
			}
		}
	}
}
