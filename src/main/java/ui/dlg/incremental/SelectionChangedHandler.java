package ui.dlg.incremental;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionChangedHandler implements ListSelectionListener {

	final ExperimentDialog dialog;

	SelectionChangedHandler(ExperimentDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		// Waits for the final event of a selection gesture so updateButtons runs once per
		// change.
		if (!e.getValueIsAdjusting())
			dialog.updateButtons();
	}
}
