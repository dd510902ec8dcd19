/*
 * Opens the plot for one scan when the timer fires, and records that plot in the panel's shared
 * plot fields.
 */
package ui.views.link.tree;

import ui.cmd.HwCommands;
import ui.data.labtools.siolink.HwSioScan;
import ui.utils.HTimer;
import ui.utils.Strings;

class OpenScanPlotTimer extends HTimer {
	final HwSioScan scan;
	final HardwareSioScansPanel panel;

	OpenScanPlotTimer(HardwareSioScansPanel panel, int delay, boolean repeats, boolean disable, String timerName, HwSioScan scan) {
		super(delay, repeats, disable, timerName);
		this.panel = panel;
		this.scan = scan;
	}

	@Override
	public void timerActionPerformed() {
		if (scan.getSweep() != null) {
			String selectedScan = scan.getSweep().getName();

			// If the scan's sweep matches the last recorded sweep and a plot was opened, that plot
			// is closed before the new one opens.
			if (panel.lastSelectedScan.equals(selectedScan) && Strings.isValid(panel.lastOpenedScan)) {
				panel.tab.getDebugWorkspace().closeScanPlot(panel.lastOpenedScan);
			}

			panel.lastSelectedScan = selectedScan;
		}

		HwCommands.displayScan(scan, false);
		panel.lastOpenedScan = scan.getName();
		// Clearing the name restarts the panel's count of done events.
		panel.previousScanName = "";
		panel.openPlotTimer = null;
	}
}
