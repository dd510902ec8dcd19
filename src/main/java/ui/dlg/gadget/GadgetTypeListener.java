/*
 * Refreshes the statistics list for the newly chosen gadget type and clears the report text, so
 * reports are picked again for that type.
 */
package ui.dlg.gadget;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class GadgetTypeListener implements ItemListener {
	final AddGadgetDialog dialog;
	GadgetTypeListener(AddGadgetDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void itemStateChanged(ItemEvent event) {
		dialog.populateStatistics(dialog.gadgetTypeBox.getSelectedItem().toString());
		dialog.reportsChooser.setReportText("");
	}
}
