package ui.dlg.incremental;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemChangedHandler implements ItemListener {

	final ExperimentDialog dialog;

	ItemChangedHandler(ExperimentDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		// Every item state change, selected or deselected, reports a change of the General tab
		// (index 0).
		dialog.onPanelChange(0);
	}
}
