/*
 * Refreshes the toolbar on each selection change, which also commits any pending bin edits.
 */
package ui.dlg.metricbin;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class MetricBinSelectionListener implements ListSelectionListener {
	final MetricBinPanel panel;
	MetricBinSelectionListener(MetricBinPanel panel) {
		this.panel = panel;
	}
	public void valueChanged(ListSelectionEvent e) {
		panel.updateToolbar();
	}
}
