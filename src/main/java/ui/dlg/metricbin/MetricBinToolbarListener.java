/*
 * Runs the panel action named by a toolbar button's command, then refreshes the toolbar.
 */
package ui.dlg.metricbin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MetricBinToolbarListener implements ActionListener {
	final MetricBinPanel panel;
	MetricBinToolbarListener(MetricBinPanel panel) {
		this.panel = panel;
	}
	public void actionPerformed(ActionEvent e) {
		String action = e.getActionCommand();
		switch (action) {
		case "new":
			panel.insertBin();
			break;
		case "remove":
			panel.deleteSelectedBins();
			break;
		}
		// Runs for any command, including unrecognised ones.
		panel.updateToolbar();
	}
}
