/*
 * Keeps the bus-scope combo enabled only while the scope check box is selected; the dialog creates
 * the combo disabled, which matches the unchecked box.
 */
package ui.dlg.definition.create;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Bus scope toggle listener inner class.
 */
class BusScopeToggleListener implements ActionListener {
	final ParameterDefinitionDialog dialog;

	BusScopeToggleListener(ParameterDefinitionDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent ex) {
		dialog.busScopeCombo.setEnabled(dialog.busScopeCheckBox.isSelected());
	}

}
