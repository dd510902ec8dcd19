/*
 * Reacts to property changes from the dialog's part chooser by copying the chooser's selection
 * into the dialog's stored part and then re-evaluating whether OK is enabled.
 */
package ui.dlg.efuse;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import ui.data.labtools.hwconfig.CfgMemPart;

/**
 * Stores the part selected in the chooser and updates the buttons.
 */
class PartSelectionListener implements PropertyChangeListener {
	final SelectCfgMemPartDialog dialog;

	PartSelectionListener(SelectCfgMemPartDialog selectCfgMemPartDialog) {
		dialog = selectCfgMemPartDialog;

	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		final Object obj = dialog.chooser.getSelection();
		// A selection that is not a part leaves the previously stored part in place, so OK can
		// stay enabled.
		if (obj instanceof CfgMemPart) {
			dialog.selectedConfigMem = (CfgMemPart) obj;
		}
		dialog.updateButtons();

	}
}
