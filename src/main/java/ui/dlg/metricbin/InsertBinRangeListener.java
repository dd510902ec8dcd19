/*
 * Re-checks the insert dialog's OK button each time the from or to value changes.
 */
package ui.dlg.metricbin;

import ui.utils.swing.textfield.FloatValueChangeListener;

class InsertBinRangeListener implements FloatValueChangeListener {
	final InsertBinDialog dialog;
	InsertBinRangeListener(InsertBinDialog dialog) {
		this.dialog = dialog;
	}

	public void valueChanged() {
		dialog.updateOkButton();
	}
}
