/*
 * Lists every series of the plot model as a checkbox entry labelled by its position and name, and
 * returns the checked series as the plots to remove. The constructor builds the list, fills it and
 * pre-checks the legends already selected in the view. It then installs a listener that keeps OK
 * enabled only while at least one entry, but not every entry, is checked. Labels come from
 * getPlotLabel through LegendCellRenderer.
 */
package ui.dlg.busplot;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JPanel;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.SelectionSync;
import ui.data.labtools.radix.PlotSeries;
import ui.dlg.ibert.BaseDialog;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.jide.checkbox.ResourceCheckBoxList;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.views.PlanAheadTab2;
import ui.views.hardware.options.ReportFormats;

/**
 * Remove bus plot(s) from the current plots view; shows current plot list and
 * allows select one or multiple plots for removal. Won't allow removing all.
 */
public class RemoveBusPlotDialog extends BaseDialog {

	// --------------
	// -- Fields
	// --------------
	private static final String UNKNOWN_PLOT_LABEL = "Unknown Plot";

	protected PlanAheadTab2 plotsView;
	protected ArrayList plots;

	private DefaultListModel legendModel;
	private ResourceCheckBoxList legendList;

	// ------------------------------------------------------------
	// -- Remove bus plots Constructor(s)
	// ------------------------------------------------------------
	/**
	 * Creates new Remove bus plots dialog.
	 */
	public RemoveBusPlotDialog(PlanAheadTab2 view, ReportFormats plotsModel) {
		super(view.getTopLevelFrame(), null, "Remove bus plots");
		this.plotsView = view;

		this.plots = plotsModel.getPlots();

		legendModel = new DefaultListModel();
		String legend = "ILA Bus Legend List";
		// The list is created before init because createActionContent wraps this same list in a
		// scroll pane.
		legendList = new ResourceCheckBoxList(legendModel,
				ResourceStrings2.RemoveBusPlotDialog_ILA_BUS_LEGEND_LIST);
		legendList.setCellRenderer(new LegendCellRenderer(this));
		init();

		// Filling and pre-checking happen before the listener exists, so installListener sets the
		// starting OK state itself.
		load();
		selectExistingPlots();
		installListener();
		setPreferredSize(SwingUtils.scaleSize(500, 350));
	}

	private void installListener() {
		legendList.getCheckBoxListSelectionModel().addListSelectionListener(
				new LegendSelectionListener(this));
		// Covers the pre-checked state, which no listener saw.
		m_okButton.setEnabled(isSelectionValid());
	}

	final boolean isSelectionValid() {
		List list = this.legendList.getCheckedValues();
		// At least one and fewer than all entries must be checked: with 3 plots, 1 or 2 checked
		// enables OK while 0 or 3 do not, and with a single plot OK never enables.
		return !list.isEmpty() && list.size() < legendModel.size();
	}

	private void load() {
		legendModel.clear();

		for (Iterator pIter = plots.iterator(); pIter.hasNext();) {
			PlotSeries p = (PlotSeries) pIter.next();
			legendModel.addElement(p);
		}
	}

	private void selectLegend(PlotSeries legend) {
		if (legendModel != null) {
			for (int i = 0; i < legendModel.size(); i++) {
				// Only the first equal entry is checked; a legend with no equal entry is ignored.
				if (legendModel.get(i).equals(legend)) {
					legendList.getCheckBoxListSelectionModel()
							.addSelectionInterval(i, i);
					return;
				}
			}
		}
	}

	private void selectExistingPlots() {
		// check the legends that are selected in the view
		SelectionSync sel = plotsView.getSelection();
		if (sel != null) {
			List selected = sel.findObjects(ObjectType.HW_ILA_BUS_PLOT_LEGEND);
			for (Iterator iter = selected.iterator(); iter.hasNext();) {
				selectLegend((PlotSeries) (Selectable) iter.next());
			}
		}
	}

	private int indexOfPlot(PlotSeries p) {
		// Returns -1 for a null series or one that is not in the list.
		return (legendModel != null && p != null) ? legendModel.indexOf(p) : -1;
	}

	final String getPlotLabel(PlotSeries p) {
		if (p == null)
			return UNKNOWN_PLOT_LABEL;
		int index = indexOfPlot(p);
		// A series outside the list shows just its name; otherwise index 2, for example, gives
		// Plot 2 : name.
		if (index < 0)
			return p.getName();
		return new StringBuilder().append("Plot ").append(index).append(" : ")
				.append(p.getName()).toString();
	}

	// ------------------------------------------------------------
	// -- Callback methods inherited from BaseDialog
	// ------------------------------------------------------------
	/**
	 * Returns the dialog description.
	 * 
	 * @return The dialogs description.
	 */
	@Override
	protected String getInfoText() {
		return "Remove bus plot(s) from current plots view. Won't allow removing all plots.";
	}

	@Override
	protected HResource getInfoResource() {
		return (HResource)null;
	}

	@Override
	protected Component createActionContent() {
		JPanel panel = getJPanel();
		panel.add(new HScrollPane(legendList), BorderLayout.CENTER);
		return panel;
	}

	public ArrayList getSelectedPlots() {
		ArrayList list = new ArrayList();

		for (Iterator sIter = this.legendList.getCheckedValues().iterator(); sIter
				.hasNext();) {
			Object o = sIter.next();
			// Checked values that are not PlotSeries are dropped.
			if (o instanceof PlotSeries)
				list.add((PlotSeries) o);
		}

		return list;
	}
}
