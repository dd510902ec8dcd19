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
		// Every item state change, selected or deselected, triggers the same refresh with argument
		// 0.
		dialog.refresh(0);
	}
}
