/*
 * When another plot is picked in the edit dialog's chooser, makes the series at that index the one
 * being edited and reloads every control from it through setDefaults.
 */
package ui.dlg.busplot;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.labtools.radix.PlotSeries;

class PlotSelectionListener implements ActionListener {

	final EditBusPlotDialog dialog;
	
	PlotSelectionListener(EditBusPlotDialog d) {
		this.dialog = d;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		dialog.currentPlot = (PlotSeries) dialog.plots.get(dialog
				.getCurrentPlotIndex());
		dialog.setDefaults();
	}
}
