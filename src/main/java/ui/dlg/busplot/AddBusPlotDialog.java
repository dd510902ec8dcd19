/*
 * Builds a form for defining one bus plot over the columns of the plot model's data table: the X
 * and Y data columns, a signed or unsigned radix for each, line or point drawing, a width from 1
 * to 5 and a colour. The constructor reads the table and fills the option lists.
 * createActionContent lays out the rows, applies defaults and only then installs the item
 * listeners that retune a radix when its data column changes. onOK blocks an X and Y pair that an
 * existing series already uses. Subclasses hook in through loadData, addPlotSelector, setDefaults
 * and isUniquePlot.
 */
package ui.dlg.busplot;

import com.jidesoft.combobox.ColorExComboBox;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Arrays;

import ui.data.labtools.radix.DataTable;
import ui.data.labtools.radix.PlotSeries;
import ui.dlg.common.GridPanel;
import ui.dlg.ibert.BaseDialog;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.views.PlanAheadTab2;
import ui.views.hardware.options.ReportFormats;

public class AddBusPlotDialog extends BaseDialog {
	// --------------
	// -- Fields
	// --------------
	private static final int DIALOG_WIDTH = 600;
	private static final int DIALOG_HEIGHT = 500;

	private static final String[] RADIX_OPTIONS = { "Signed Integer",
			"Unsigned Integer" };
	private static final String[] GRAPH_TYPE_OPTIONS = { "Line", "Point" };
	protected static final String[] WIDTH_LABELS = { "Line Width:",
			"Point Size:" };
	/**
	 * Exclusive upper bound of the width options: with 6, the list built in loadData holds 1, 2,
	 * 3, 4 and 5.
	 */
	protected static final int MAX_LEGEND = 6;

	protected PlanAheadTab2 plotsView;
	protected ReportFormats plotsModel;
	// data table from the plots model; all info comes from here
	protected DataTable labData;
	// --------------
	// -- Text Layout
	// --------------
	protected HComboBox xRadixCombo;
	protected HComboBox xDataCombo;
	protected HComboBox yRadixCombo;
	protected HComboBox yDataCombo;
	protected HComboBox graphTypeCombo;
	protected HComboBox lineWidthCombo;
	protected HLabel lineWidthLabel;
	protected ColorExComboBox colorCombo;
	/**
	 * Column names of the data table in table order; the item listeners pass a data combo index
	 * straight to labData.getRadix, so combo index and column index must line up.
	 */
	protected ArrayList dataNames;
	protected ArrayList plots;
	protected HComboBox plotCombo = null;
	
	protected ArrayList lineWidthOptions;


	// ------------------------------------------------------------
	// -- AddNewbus plot Constructor(s)
	// ------------------------------------------------------------
	/**
	 * Create AddNewbus plot Dialog.
	 */
	public AddBusPlotDialog(PlanAheadTab2 view, ReportFormats plotsModel) {
		super(view.getTopLevelFrame(), null, "Add a new bus plot");
		this.plotsView = view;
		this.plotsModel = plotsModel;
		labData = plotsModel.getDataTable();
		// loadData must run before createActionContent is reached, since that method iterates
		// dataNames and lineWidthOptions; a subclass override of loadData also runs here, before
		// the subclass constructor body.
		loadData();
		init();
		setPreferredSize(SwingUtils.scaleSize(DIALOG_WIDTH, DIALOG_HEIGHT));
	}
	
	protected void loadData() {
		plots = labData.getSeries();
		dataNames = labData.getColumnNames();
		lineWidthOptions = new ArrayList();
		for (int i = 1; i < MAX_LEGEND; i++)
			lineWidthOptions.add(Integer.valueOf(i));
	}

	// ------------------------------------------------------------
	// -- Callback methods inherited from BaseDialog
	// ------------------------------------------------------------
	@Override
	protected String getInfoText() {
		return "Add a new bus plot in current plots view.";
	}

	@Override
	protected HResource getInfoResource() {
		return ResourceStrings.AddBusPlotDialog_ADD_NEW_BUS_PLOT;
	}

	@Override
	protected Component createActionContent() {
		GridPanel gridPanel = new GridPanel(false, new Insets(3, 3, 3, 3));
		int row = 0;

		// Returns the next free row; the base version adds nothing, while the edit dialog inserts
		// a plot chooser here and shifts every row below it down by one.
		row = addPlotSelector(gridPanel, row);
		
		this.xDataCombo = gridPanel.createComboBox(0, row++,
				"Data for X Axis: ",
				ResourceStrings.AddBusPlotDialog_DATA_FOR_X_AXIS,
				this.dataNames.iterator(), false, true);

		this.xRadixCombo = gridPanel.createComboBox(0, row++,
				"X Axis Radix: ",
				ResourceStrings.AddBusPlotDialog_X_AXIS_RADIX,
				Arrays.asList(RADIX_OPTIONS).iterator(), false, true);

		this.yDataCombo = gridPanel.createComboBox(0, row++,
				"Data for Y Axis: ",
				ResourceStrings.AddBusPlotDialog_DATA_FOR_Y_AXIS,
				this.dataNames.iterator(), false, true);

		this.yRadixCombo = gridPanel.createComboBox(0, row++,
				"Y Axis Radix: ",
				ResourceStrings.AddBusPlotDialog_Y_AXIS_RADIX,
				Arrays.asList(RADIX_OPTIONS).iterator(), false, true);

		this.graphTypeCombo = gridPanel.createComboBox(0, row++,
				"Graph Type: ",
				ResourceStrings.AddBusPlotDialog_GRAPH_TYPE,
				Arrays.asList(GRAPH_TYPE_OPTIONS).iterator(), false, true);

		this.lineWidthCombo = gridPanel.createComboBox(0, row++,
				"Line Width: ",
				ResourceStrings.AddBusPlotDialog_LINE_WIDTH,
				lineWidthOptions.iterator(), false, true);
		// Kept so a subclass can switch the caption between the line width and point size texts.
		this.lineWidthLabel = (HLabel) lineWidthCombo.getLabelComponent();

		this.colorCombo = gridPanel.createColorComboBox(0, row++,
				"Plot Color: ", ResourceStrings.AddBusPlotDialog_PLOT_COLOR,
				false, true, true);
		// Defaults are applied before the listeners are added, so the radix choices set here are
		// not overridden by the data column listeners.
		setDefaults();
		addItemListeners();
		return gridPanel;
	}
	
	protected void addItemListeners() {
		xDataCombo.addItemListener(new XDataItemListener(this));
		yDataCombo.addItemListener(new YDataItemListener(this));
	}
	
	protected void setDefaults() {
		
		// Defaults to column 0 as X with an unsigned radix and column 3 as Y with a signed radix,
		// so the data table needs at least four columns.
		xDataCombo.setSelectedIndex(0);
		xRadixCombo.setSelectedIndex(1);
		yDataCombo.setSelectedIndex(3);
		yRadixCombo.setSelectedIndex(0);
		graphTypeCombo.setSelectedIndex(0);
		// The int autoboxes to Integer 1, which equals the first entry of lineWidthOptions.
		lineWidthCombo.setSelectedItem(1);
		colorCombo.setSelectedColor(Color.black);
	}

	protected int addPlotSelector(GridPanel panel, int row) {
		return row;
	}

	public boolean isXRadixSigned() {
		// Index 0 of RADIX_OPTIONS is Signed Integer, so any other selection counts as unsigned.
		return (this.xRadixCombo.getSelectedIndex() == 0);
	}

	public boolean isYRadixSigned() {
		return (this.yRadixCombo.getSelectedIndex() == 0);
	}

	public String getXDataName() {
		return this.xDataCombo.getSelectedValue();
	}

	public String getYDataName() {
		return this.yDataCombo.getSelectedValue();
	}

	public Color getPlotColor() {
		return (Color)this.colorCombo.getSelectedItem();
	}

	public boolean isLineGraph() {
		return (this.graphTypeCombo.getSelectedIndex() == 0);
	}

	public int getLineWidthValue() {
		// The combo holds the Integer values from lineWidthOptions; for a point graph this same
		// value is read as the point size.
		return ((Integer) this.lineWidthCombo.getSelectedItem()).intValue();

	}
	
	public int getPlotIndex() {
		// Without a plot chooser the dialog targets plot 0.
		if ((plotCombo == null))
			return 0;
		return this.plotCombo.getSelectedIndex();
	}

	protected boolean isUniquePlot() {
		// A plot is a duplicate when one series matches both the chosen X and Y names, ignoring
		// case; a series with the same X but a different Y does not block it.
		for (int i = 0; i < plots.size(); i++) {
			PlotSeries ps = (PlotSeries) plots.get(i);
			if (ps.getX().equalsIgnoreCase(xDataCombo.getSelectedValue())) {
				if (ps.getY().equalsIgnoreCase(yDataCombo.getSelectedValue()))
					return false;
			}
		}
		
		return true;
	}
	
	@Override
	public void onOK() {
		// On a duplicate the warning is shown and super.onOK is skipped, so the dialog stays open
		// for the user to change an axis.
		if (!isUniquePlot()) {
			MessageDialogs
					.showTypedMessage(
							this,
							"There is a same plot defined already."+
							"  Please either change 'Data for X Axis' or 'Data for Y Axis'.",
							"Add a new plot", 2);
		} else
			super.onOK();
	}
}
