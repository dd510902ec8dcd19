/*
 * Reuses the add-bus-plot form to edit one existing series. While the parent constructor runs, the
 * loadData override picks the series to edit: first the bus plot legend selected in the view,
 * otherwise series 0. addPlotSelector then shows a chooser when there is more than one series.
 * setDefaults copies the chosen series into every control, and picking another entry in the
 * chooser repeats that through PlotSelectionListener. isStyleChanged and isDataChanged let the
 * caller tell appearance edits from data edits, and the duplicate check ignores the series being
 * edited.
 */
package ui.dlg.busplot;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.SelectionSync;
import ui.data.labtools.radix.PlotSeries;
import ui.dlg.common.GridPanel;
import ui.resource.PAResourceEtoH;
import ui.views.PlanAheadTab2;
import ui.views.hardware.options.ReportFormats;

public class EditBusPlotDialog extends AddBusPlotDialog {
	// --------------
	// -- Fields
	// --------------
	private ArrayList plotNames;
	/**
	 * Series being edited, set during the parent constructor through loadData; it has no
	 * initializer, so that value is not reset when this class's own fields are set up.
	 */
	PlotSeries currentPlot;

	// ------------------------------------------------------------
	// -- Edit bus plot Constructor(s)
	// ------------------------------------------------------------
	/**
	 * Create Edit bus plot Dialog.
	 */
	public EditBusPlotDialog(PlanAheadTab2 view, ReportFormats plotsModel) {
		super(view, plotsModel);

		// The parent constructor fixes the add title, so the title is replaced afterwards.
		setTitle("Edit a bus plot");
	}

	// ------------------------------------------------------------
	// -- Callback methods inherited from BaseDialog
	// ------------------------------------------------------------
	@Override
	protected String getInfoText() {
		return "Edit a bus plot in current plots view.";
	}

	@Override
	protected void loadData() {
		super.loadData();
		plotNames = buildPlotNames();

		SelectionSync selection = plotsView.getSelection();
		Selectable selectedLegend = null;
		if (selection != null) {
			selectedLegend = selection
					.findFirstOfType(ObjectType.HW_ILA_BUS_PLOT_LEGEND);
			if (selectedLegend != null)
				currentPlot = (PlotSeries) selectedLegend;
		}
		// With no selected legend this falls back to series 0, which assumes the table holds at
		// least one series.
		if (currentPlot == null)
			currentPlot = (PlotSeries) plots.get(0);
	}

	private ArrayList buildPlotNames() {
		int i = 0;
		ArrayList list = new ArrayList();
		for (Iterator pIter = plots.iterator(); pIter.hasNext();) {
			pIter.next();
			// Names follow list order only, giving Plot 0, Plot 1 and so on, so a chooser index is
			// also an index into plots.
			list.add(new StringBuilder().append("Plot ").append(i++)
					.toString());
		}
		return list;
	}

	private int findCurrentPlotIndex() {
		if ((currentPlot == null) || (plots == null) || (plots.size() <= 1))
			return 0;
		int i = 0;
		for (Iterator pIter = plots.iterator(); pIter.hasNext();) {
			PlotSeries ps = (PlotSeries) pIter.next();
			// Identity comparison: currentPlot must be the same object as an entry of plots; no
			// match returns 0.
			if (ps == currentPlot)
				return i;
			i++;
		}
		return 0;
	}

	@Override
	protected int addPlotSelector(GridPanel panel, int row) {
		// With zero or one series only fixed labels are shown and plotCombo stays null, so
		// getPlotIndex and getCurrentPlotIndex both return 0.
		if ((plots == null) || (plots.size() <= 1)) {
			panel.createLabel(0, row, "Plot : ", PAResourceEtoH.EditBusPlotDialog_PLOT);
			panel.createLabel(1, row++, "Plot 0",
					PAResourceEtoH.EditBusPlotDialog_PLOT_0);
		} else {
			plotCombo = panel.createComboBox(0, row++, "Plot: ",
					PAResourceEtoH.EditBusPlotDialog_PLOT, this.plotNames.iterator(),
					false, true);
			// The initial selection is made before the listener is added, so it does not trigger a
			// reload of the controls.
			plotCombo.setSelectedIndex(findCurrentPlotIndex());
			plotCombo.addActionListener(new PlotSelectionListener(this));
		}
		return row;
	}

	@Override
	protected void setDefaults() {
		
		// Data columns are set before radixes: once the item listeners are installed, a data
		// change may retune a radix, and the stored signedness written next must win.
		xDataCombo.setSelectedIndex(currentPlot.getXIndex());
		yDataCombo.setSelectedIndex(currentPlot.getYIndex());
		xRadixCombo.setSelectedIndex((currentPlot.isXSigned()) ? 0 : 1);
		yRadixCombo.setSelectedIndex((currentPlot.isYSigned()) ? 0 : 1);

		// For a point graph the same combo and label show the point size instead of the line
		// width.
		if (currentPlot.isLine()) {
			this.graphTypeCombo.setSelectedIndex(0);
			this.lineWidthLabel.setText(WIDTH_LABELS[0]);
			this.lineWidthCombo.setSelectedItem(Integer.valueOf(currentPlot
					.getLineWidth()));
		} else {
			this.graphTypeCombo.setSelectedIndex(1);
			this.lineWidthLabel.setText(WIDTH_LABELS[1]);
			this.lineWidthCombo.setSelectedItem(Integer.valueOf(currentPlot
					.getPointSize()));
		}

		this.colorCombo.setSelectedColor(currentPlot.getColor());

	}

	final int getCurrentPlotIndex() {
		if (this.plotCombo == null)
			return 0;
		if (plotCombo.getItemCount() <= 1)
			return 0;
		return this.plotCombo.getSelectedIndex();
	}
	
	@Override
	protected boolean isUniquePlot() {
		// The series being edited is skipped, so keeping its own X and Y is not reported as a
		// duplicate; for example with three series and plot 1 chosen, only series 0 and 2 are
		// checked.
		int curIndex = getCurrentPlotIndex();
		for (int i = 0; i < plots.size(); i++) {
			if (i == curIndex)
				continue;
			PlotSeries ps = (PlotSeries) plots.get(i);
			if (ps.getX().equalsIgnoreCase(
					xDataCombo.getSelectedValue())) {
				if (ps.getY().equalsIgnoreCase(
						yDataCombo.getSelectedValue()))
					return false;
			}
		}

		return true;
	}

	public boolean isStyleChanged() {
		if (currentPlot != null) {
			Color color = currentPlot.getColor();
			// Any difference in colour, graph type, or the width or size that applies to the
			// chosen type counts as a style change; a null currentPlot reports no change.
			if (!color.equals(this.getPlotColor()))
				return true;

			boolean isLine = this.isLineGraph();
			if (currentPlot.isLine() != isLine)
				return true;

			if (isLine) {
				if (currentPlot.getLineWidth() != this.getLineWidthValue()) {
					return true;
				}
			} else {
				if (currentPlot.getPointSize() != this.getLineWidthValue()) {
					return true;
				}
			}
		}

		return false;
	}

	public boolean isDataChanged() {
		if (currentPlot != null) {
			// Radix signedness is compared first, then the X and Y names ignoring case, so
			// changing an axis name only in case is not a data change.
			if (currentPlot.isXSigned() != this.isXRadixSigned())
				return true;
			if (currentPlot.isYSigned() != this.isYRadixSigned())
				return true;
			String data = xDataCombo.getSelectedValue();
			if (!currentPlot.getX().equalsIgnoreCase(data))
				return true;
			data = yDataCombo.getSelectedValue();
			if (!currentPlot.getY().equalsIgnoreCase(data))
				return true;
		}
		return false;
	}

}
