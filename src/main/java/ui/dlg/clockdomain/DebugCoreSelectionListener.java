/*
 * Keeps the dialog's chosen core in step with the list selection, then updates the shared
 * selection and the OK button.
 */
package ui.dlg.clockdomain;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ui.data.chipscope.DebugCore;

class DebugCoreSelectionListener implements ListSelectionListener {
	final SelectDebugCoreDialog dialog;

	DebugCoreSelectionListener(SelectDebugCoreDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		dialog.selectedCore = (DebugCore)(dialog.coreList.getSelectedValue());
		dialog.updateSelection();
		dialog.updateButtons();
	}
}
