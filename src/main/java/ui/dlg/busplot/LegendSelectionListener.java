/*
 * Enables the remove dialog's OK button only while its checked plots pass isSelectionValid,
 * re-evaluated on every change of the checkbox selection.
 */
package ui.dlg.busplot;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class LegendSelectionListener implements ListSelectionListener {

	final RemoveBusPlotDialog dialog;

	LegendSelectionListener(RemoveBusPlotDialog d) {
		this.dialog = d;
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		dialog.m_okButton.setEnabled(dialog.isSelectionValid());
	}

}
