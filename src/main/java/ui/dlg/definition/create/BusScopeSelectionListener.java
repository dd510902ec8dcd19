/*
 * When a bus definition is picked in the bus-scope combo, refills the identification fields. It
 * keeps the dialog's vendor and version and derives the library and name from the bus by appending
 * .param.
 */
package ui.dlg.definition.create;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.coregen.RepoBusDef;

/**
 * Bus scope selection listener inner class.
 */
class BusScopeSelectionListener implements ActionListener {
	final ParameterDefinitionDialog dialog;

	BusScopeSelectionListener(ParameterDefinitionDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object obj = dialog.busScopeCombo.getSelectedItem();
		if (obj == null) {
			return;
		}
		if (!(obj instanceof RepoBusDef)) {
			return;
		}
		RepoBusDef abs = (RepoBusDef) obj;
		
		// The order is vendor, library, name, version; for example, library amba and name axi give
		// amba.param and axi.param.
		dialog.identificationPanel.setValues(new String[]{
				dialog.getVendor(),
				String.format("%s.param", abs.getLibrary()),
				String.format("%s.param", abs.getName()),
				dialog.getVersion()});
	}
}
