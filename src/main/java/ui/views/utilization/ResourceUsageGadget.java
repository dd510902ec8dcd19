/*
 * Builds a dashboard panel showing how much of a device's resources a design uses, as horizontal
 * bar charts or as tables, with one tab per flow stage: synthesis for RTL projects, then netlist,
 * then implemented. buildPanel empties the shared gridPanel and then either shows one generic
 * message, when no elaborated, synthesized or finished-run results exist, or builds the tabbed
 * pane. Each tab either feeds a stats source (XstStats, MapStats or NetlistSiteEstimate) to
 * addResourcePanel, which picks chart or table from a stored preference, or shows a stage-specific
 * unavailable panel with a Next action link. The gadget registers with the project in its
 * constructor and rebuilds on two project event types until cleanup unregisters it. Two static
 * builders turn one chart point into a small summary panel of utilization, used and available
 * counts.
 */
package ui.views.utilization;

import com.jidesoft.chart.Chart;
import com.jidesoft.chart.Orientation;
import com.jidesoft.chart.annotation.AutoPositionedLabel;
import com.jidesoft.chart.axis.Axis;
import com.jidesoft.chart.axis.CategoryAxis;
import com.jidesoft.chart.model.ChartCategory;
import com.jidesoft.chart.model.Chartable;
import com.jidesoft.chart.style.ChartStyle;
import com.jidesoft.range.NumericRange;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.table.TableModel;

import ui.PABaseTab;
import ui.data.DeviceListFilter;
import ui.data.common.OptionsSource;
import ui.data.device.DeviceInfo2;
import ui.data.experiment.ExperimentRun;
import ui.data.stats.MapStats;
import ui.data.stats.NetlistSiteEstimate;
import ui.data.stats.XstStats;
import ui.dlg.common.GridPanel;
import ui.frmwork.ActionCommand;
import ui.frmwork.Command;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.Preferences;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.resource.HResource;
import ui.project.Design;
import ui.project.Project;
import ui.resource.ResourceStrings2;
import ui.resource.utils.HResourceUtils;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.tip.TipAttacher;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.panel.HTextPanel;
import ui.views.gadget.BaseGadgetPane;
import ui.views.gadget.GadgetTableHeaderRenderer;
import ui.views.gadget.TabContext;
import ui.views.gadget.Task;
import ui.views.gadget.ViewType;
import ui.views.utilization.project.UtilizationSummary;
import ui.views.format.PowerFormatter;

/**
 * Project FrameworkEvents drive every rebuild; the Tcl listener method has an empty body.
 */
public class ResourceUsageGadget extends BaseGadgetPane implements HTclEventListener, FrameworkEventListener {
	private static final String rtlTabTitle = "RTL Estimation";
	private static final String netlistTabTitle = "Netlist Estimation";
	private static final String synthesisTabTitle = "Synthesis Estimation";
	private static final String implementedTabTitle = "Implemented Utilization";

	private final static String utilizationLabel = "Utilization";
	private final static String estimationLabel = "Estimation";
	private final static String availableLabel = "Available";
	private final static String cellTypesLabel = "Cell Types";

	private final static String utilizationPercentLabel = "Utilization %";


	/**
	 * Both sizes pass through SwingUtils.scaleSize; barGap is used for the chart's bar spacing and
	 * again in the chart panel height calculation.
	 */
	public final static int barGap = SwingUtils.scaleSize(21.0F);
	public final static int barWidth = SwingUtils.scaleSize(10.0F);
	TabContext view;
	/**
	 * Reassigned by createTabbedPane on each rebuild and stays null until the first tabbed build;
	 * ViewToggleListener reads it to keep the selected tab across a view toggle.
	 */
	TabPanel tabbedPane;

	/**
	 * Created in init and null before then, which is why buildPanel checks it before showing or
	 * hiding it.
	 */
	HyperlinkButton toggleButton = null;
	private static final String resourceUnavailableMessage = "Resource information is not available.";

	/**
	 * Installs a white gridPanel with a one-pixel top line as the only content; the project
	 * listener registered here is removed again in cleanup.
	 */
	public ResourceUsageGadget(ViewType page, TabContext view) {
		super(page, view);
		this.view = view;

		getContentPane().removeAll();
		gridPanel = new GridPanel(BorderFactory.createCompoundBorder(
										 SwingUtils.createMatteBorder(1, 0, 0, 0, new Color(0xDCDCDC)),
										 SwingUtils.createEmptyBorder()), SwingUtils.createEmptyInsets());
		gridPanel.setOpaque(true);
		gridPanel.setBackground(Color.white);
		getContentPane().add(gridPanel);
		((PABaseTab)view.getBaseTab()).getProject().addEventListener(this);
	}

	/**
	 * The text names the view a click switches to, not the one on screen.
	 */
	final String getToggleButtonText() { return isGraphView() ? "Show Table" : "Show Graph"; }

	public String getToggleTooltip() {
		return isGraphView() ? "Show resource utilizations in table format" :
			"Show resource utilizations in graphs";
	}

	/**
	 * Read from the Preferences singleton on every call with a default of true, so the first
	 * display is graphs and all readers see the same choice.
	 */
	final boolean isGraphView() { return Preferences.getInstance().getPreference("RESOURCE_SUMMARY_GRAPH_VIEW", true); }

	final void setGraphView(boolean graphView) {
		Preferences.getInstance().setPreference("RESOURCE_SUMMARY_GRAPH_VIEW", graphView);
	}
	
	/**
	 * The hyperlink is created with a null listener and ViewToggleListener is added afterwards;
	 * like the text, the tooltip describes the other view.
	 */
	@Override
	protected void init() {
		String tableViewTooltip = "Show resource utilizations in table format";
		String graphViewTooltip = "Show resource utilizations in graphs";
		toggleButton = createHyperlink(getToggleButtonText(),
									 isGraphView() ? ResourceStrings2.ResourceUsageGadget_SHOW_RESOURCE_UTILIZATIONS_IN_TABLE_FORMAT : ResourceStrings2.ResourceUsageGadget_SHOW_RESOURCE_UTILIZATIONS_IN_GRAPHS, 
		                             (ActionListener)null);
		toggleButton.setBorder(SwingUtils.createEmptyBorder(0, 0, 0, 5));
		toggleButton.addActionListener(new ViewToggleListener(this));
		setTitleComponent(toggleButton);
	}
	
	@Override
	protected void buildPanel() {
		// The base constructor calls this before view is bound; the constructor then replaces
		// gridPanel, so nothing is built until then.
		if (view == null)
			return;
		// Emptied first so that repeated calls from update rebuild the content instead of
		// appending to it.
		gridPanel.clearAll();

		// Only when all four result sources are null does the gadget show the single generic
		// message and hide the toggle, since there is no chart or table to switch.
		if (getElabResults() == null && getSynthResults() == null && getDoneExperiment() == null &&
		    getDoneSynthExperiment() == null) {
			if (toggleButton != null)
				toggleButton.setVisible(false);
			gridPanel.addComponent(0, 0, createUnavailablePanel(), true);
		} else {
			if (toggleButton != null)
				toggleButton.setVisible(true);
			// This local refers to the same pane that createTabbedPane has just stored in the
			// tabbedPane field.
			final TabPanel tabbedPane = createTabbedPane();
			gridPanel.addComponent(0, 0, tabbedPane, true);
		}

	}

	/**
	 * Tab order is Synthesis (RTL projects only), Netlist, Implemented, so indices differ between
	 * project kinds and the initial selection is looked up by title.
	 */
	private TabPanel createTabbedPane() {
		tabbedPane = new TabPanel(this);
		Project project = ((PABaseTab)view.getBaseTab()).getProject();
		if (project.isRtlDesign())
			tabbedPane.addTab(synthesisTabTitle, createSynthesisPanel());
		tabbedPane.addTab(netlistTabTitle, createNetlistPanel());
		tabbedPane.addTab(implementedTabTitle, createImplementedPanel());
		// For example, a non-RTL project with a finished run selects Implemented at index 1, while
		// an RTL project with one selects index 2.
		tabbedPane.setSelectedIndex(tabbedPane.indexOfTab(getSelectedTabTitle()));
		return tabbedPane;
	}

	/**
	 * Chooses the furthest stage that has results: a done experiment selects Implemented, then
	 * synthesized results select Netlist; an RTL project with neither opens on Synthesis and any
	 * other project on Netlist.
	 */
	private String getSelectedTabTitle() {
		Project project = ((PABaseTab)view.getBaseTab()).getProject();

		if (project.isRtlDesign()) {
			if (getDoneExperiment() != null)
				return implementedTabTitle;
			if (getSynthResults() != null)
				return netlistTabTitle;
			return synthesisTabTitle;
		}

		if (getDoneExperiment() != null)
			return implementedTabTitle;
		return netlistTabTitle;
	}

	/**
	 * Shows netlist estimates when synthesized results exist, otherwise an unavailable panel for
	 * the project's part with a next-step link.
	 */
	private GridPanel createNetlistPanel() {
		final Design synthResults = getSynthResults();
		if (synthResults != null)
			return createRunNetlistPanel(synthResults);

		final Project project = ((PABaseTab)view.getBaseTab()).getProject();
		return createNetlistUnavailablePanel(project.getPart());
	}

	/**
	 * Shows the finished run's statistics, otherwise an unavailable panel for the project's part
	 * that may offer Run Implementation.
	 */
	private GridPanel createImplementedPanel() {
		final ExperimentRun doneExperiment = getDoneExperiment();
		if (doneExperiment != null)
			return createExperimentPanel(doneExperiment, implementedTabTitle);

		final Project project = ((PABaseTab)view.getBaseTab()).getProject();
		return createImplementedUnavailablePanel(project.getPart());
	}
	
	/**
	 * Shows the finished synthesis run's statistics, otherwise an unavailable panel that offers
	 * Run Synthesis for RTL projects.
	 */
	private GridPanel createSynthesisPanel() {
		final ExperimentRun doneSynthExperiment = getDoneSynthExperiment();
		if (doneSynthExperiment != null)
			return createExperimentPanel(doneSynthExperiment, synthesisTabTitle);

		final Project project = ((PABaseTab)view.getBaseTab()).getProject();
		return createSynthesisUnavailablePanel(project.getPart());
	}

	/**
	 * Common padding for the per-tab bodies; transparent so the white gridPanel shows through.
	 */
	protected static GridPanel createPanel() {
		final GridPanel panel = new GridPanel(SwingUtils.createEmptyBorder(3, 5, 3, 3), new Insets(3, 3, 3, 3));
		panel.setOpaque(false);
		return panel;
	}

	/**
	 * Synthesis runs are read through XstStats and all other runs through MapStats; both reach
	 * addResourcePanel as an OptionsSource.
	 */
	private GridPanel createExperimentPanel(ExperimentRun experimentRun, String title) {
		int row = 0;
		GridPanel panel = createPanel();
		if (experimentRun.isSynthesisRun()) {
			final XstStats xstStats = new XstStats(experimentRun);
			addResourcePanel(panel, experimentRun.getDevice(), row, xstStats, title);
		} else {
			final MapStats mapStats = new MapStats(experimentRun);
			addResourcePanel(panel, experimentRun.getDevice(), row, mapStats, title);
		}
		return panel;
	}

	private GridPanel createRunNetlistPanel(Design synthResults) {
		int row = 0;
		GridPanel panel = createPanel();
		// Estimates site usage from the synthesized netlist against that design's own device.
		NetlistSiteEstimate stats = new NetlistSiteEstimate(synthResults.getNetlist(), synthResults.
		                                                        getDevice());
		addResourcePanel(panel, synthResults.getDevice(), row, stats, netlistTabTitle);
		return panel;
	}

	private void addUnavailableMessage(GridPanel panel, DeviceInfo2 part) {
		int row = 0;
		String message = "Resource information is not available";
		panel.createLabel(0, row, "Resource information is not available for " + part.getName() + ".", 
				ResourceStrings2.ResourceUsageGadget_RESOURCE_INFORMATION_NOT_AVAILABLE, true);
	}

	/**
	 * Returns the next free row after what was added; the graph preference is read only here at
	 * build time, so a toggle takes effect through a rebuild.
	 */
	private int addResourcePanel(GridPanel panel, DeviceInfo2 part, int row, OptionsSource statsInfo,
	                             final String title) {
		if (isGraphView())
			return addChartPanel(panel, part, row, statsInfo, title);
		return addTablePanel(panel, part, row, statsInfo, title);
	}

	/**
	 * Adds two rows: the part's display name, then a bordered table of the stats for that part.
	 */
	private int addTablePanel(GridPanel panel, DeviceInfo2 part, int row, OptionsSource statsInfo, final String title) {
		createFieldRow(panel, 0, row++, "Part:", DeviceListFilter.getDisplayName(part), ResourceStrings2.ResourceUsageGadget_PART, true);
		final UtilizationTableModel model = new UtilizationTableModel(statsInfo, part, title);
		JPanel tablePanel = createTablePanel(model, ResourceStrings2.ResourceUsageGadget_PART);
		panel.addComponent(0, row++, tablePanel, true);
		return row;
	}

	/**
	 * Adds the part row and a chart with one horizontal bar per category supplied by
	 * UtilizationChartModel, or a text message in its place when the model has no categories.
	 */
	private int addChartPanel(GridPanel panel, DeviceInfo2 part, int row, OptionsSource statsInfo, final String title) {
		final Chart chart = new Chart();
		final UtilizationChartModel model = new UtilizationChartModel(statsInfo, part);
		// With no categories every stats name is listed instead; names LUT and FF give "LUT, FF
		// have 0 estimated resources for" plus the part name, and a stats source with no names
		// gives the generic unavailable sentence.
		if (model.getCategoryRange().size() == 0) {
			StringBuilder b = new StringBuilder();
			for (int i = 0; i < statsInfo.getSize(); i++) {
				b.append(statsInfo.getNameAt(i)).append(", ");
			}
			String text;
			// A length above 2 means at least one name was appended; the substring drops the final
			// comma and space.
			if (b.length() > 2) {
				text = b.substring(0, b.length() - 2) + " have 0 estimated resources for " + part.getName() + ".";
			} else {
				text = "Resource information is not available for " + part.getName() + ".";
			}
			String zeroResourcesMessage = "Some props have 0 estimated resources.";
			String unavailableMessage = "Resource information is not available.";
			HTextPanel tp = new HTextPanel(text, b.length() > 2
					? ResourceStrings2.ResourceUsageGadget_SOME_PROPS_HAVE_0_ESTIMATED_RESOURCES
					: ResourceStrings2.ResourceUsageGadget_RESOURCE_INFORMATION_NOT_AVAILABLE);
			panel.addComponent(0, row++, tp, true);
			return row;
		}
		createFieldRow(panel, 0, row++, "Part:", DeviceListFilter.getDisplayName(part), ResourceStrings2.ResourceUsageGadget_PART, true);
		chart.setModel(model);
		chart.setShadowVisible(false);
		chart.setChartBackground(HColorUtils.getTaskBackgroundColor());
		chart.setAnimateOnShow(false);
		chart.setGridColor(HColorUtils.getTaskBorderColor());
		chart.setHorizontalGridLinesVisible(false);
		chart.setBarGap(barGap);
		chart.setOpaque(false);
		chart.setRolloverEnabled(false);

		Axis yAxis = new CategoryAxis(model.getCategoryRange());
		yAxis.setLabel(new AutoPositionedLabel(""));
		chart.setYAxis(yAxis);

		// The axis runs from 0 to the largest value plus 25, leaving room past the longest bar; a
		// maximum of 80 gives an axis ending at 105.
		Axis xAxis = new Axis(new NumericRange(0.0, model.getMaxValue() + 25));
		// Only the implemented tab is labelled as measured utilization; the other stages are
		// labelled as estimates.
		String xLabel = title.equals(implementedTabTitle) ? "Utilization (%)" : "Estimated Utilization (%)";
		xAxis.setLabel(new AutoPositionedLabel(xLabel));
		chart.setXAxis(xAxis);

		ChartStyle style = new ChartStyle();
		style.setLinesVisible(false);
		style.setBarsVisible(true);
		style.setPointsVisible(false);
		style.setBarOrientation(Orientation.horizontal);
		style.setBarWidth(barWidth);
		chart.setStyle(model, style);

		// Each category's highlight gets a bar style in that item's own color; the cast relies on
		// the category range holding ResourceItem values.
		for (ResourceItem resourceItem : (List<ResourceItem>) model.getCategoryRange().getPossibleValues()) {
			chart.setHighlightStyle(resourceItem.getHighlight(), new ChartStyle(resourceItem.getColor(), false, false, true));
		}
		// Tooltips follow the mouse and are built from the same part, stats source and tab title
		// as the chart.
		new TipAttacher(chart, new ChartTipProvider(this, chart, part, statsInfo, title)).setShowOnMove(true);
		JPanel chartPanel = new JPanel(new BorderLayout());
		chartPanel.setOpaque(false);
		// Height grows with the number of points and never drops below 90; if barGap scales to 21,
		// three points give h = 4 * 26 = 104 and a preferred height of 119.
		int h = Math.max(90, (model.getPointCount() + 1) * (5 + barGap));
		chartPanel.setPreferredSize(new Dimension(SwingUtils.scaleSize(200.0F), 15 + h));
		chartPanel.add(chart, BorderLayout.CENTER);
		panel.addComponent(0, row++, chartPanel, true);
		return row;
	}

	/**
	 * Builds a summary for one chart point by finding its category name among the stats names;
	 * returns null for a null point or a name the stats do not contain.
	 */
	protected static Component createPartSummary(Chartable chartable, DeviceInfo2 part, OptionsSource statsInfo,
	                                             final String title) {
		if (chartable == null)
			return null;

		GridPanel panel = new GridPanel();
		panel.setOpaque(false);
		int row = 0;
		int ind = statsInfo.indexOfName(((ChartCategory)chartable.getY()).getName());
		if (ind == -1)
			return null;

		final int estimation = statsInfo.getTypeAt(ind);
		// The value returned here is what the panel shows as the Available count for that resource
		// on the part.
		final int available = statsInfo.getIndexForDevice(part, ind);
		// The percentage formula depends on whether the stats source reports itself as supported
		// or flagged; see getUtilizationPercent.
		final int utilPercent = getUtilizationPercent(estimation, available, statsInfo.isSupported(), statsInfo.
			isFlagged());
		JLabel header = panel.createLabel(0, row++, statsInfo.getNameAt(ind) + " Summary", ResourceStrings2.ResourceUsageGadget_SUMMARY, true);
		header.setFont(header.getFont().deriveFont(Font.BOLD));
		String utilizationText = "Utilization";
		String estimationText = "Estimation";
		String availableText = "Available";
		panel.createLabel(0, row, utilizationLabel + ":", ResourceStrings2.ResourceUsageGadget_UTILIZATION);
		panel.createLabel(1, row++, utilPercent + "%", ResourceStrings2.ResourceUsageGadget_UTILIZATION, true);
		// The middle row is labelled Utilization on the implemented tab and Estimation on every
		// other tab.
		panel.createLabel(0, row, (title.equals(implementedTabTitle) ? utilizationLabel : estimationLabel) + ":",
							title.equals(implementedTabTitle) ? ResourceStrings2.ResourceUsageGadget_UTILIZATION : ResourceStrings2.ResourceUsageGadget_ESTIMATION);
		panel.createLabel(1, row++, String.valueOf(estimation),
							title.equals(implementedTabTitle) ? ResourceStrings2.ResourceUsageGadget_UTILIZATION : ResourceStrings2.ResourceUsageGadget_ESTIMATION, true);
		panel.createLabel(0, row, availableLabel + ":", ResourceStrings2.ResourceUsageGadget_AVAILABLE);
		panel.createLabel(1, row++, String.valueOf(available), ResourceStrings2.ResourceUsageGadget_AVAILABLE, true);
		return panel;
	}

	/**
	 * Same layout as createPartSummary, but fed from project-level UtilizationSummary float
	 * values, with the label choice taken from the implemented flag instead of a tab title.
	 */
	public static Component createCategorySummary(Chartable chartable, UtilizationSummary utilizationItems,
	                                              boolean implemented) {
		if (chartable == null)
			return null;

		if (utilizationItems == null)
			return null;

		GridPanel panel = new GridPanel();
		panel.setOpaque(false);
		int row = 0;

		float estimation = 0;
		float available = 0;
		float utilPercentFloat = 0;
		String cellTypes = "";
		// The category name selects which getters fill the three values; a name not listed leaves
		// all three at 0 and cellTypes empty.
		switch (((ChartCategory)chartable.getY()).getName()) {

			case "FF":
				estimation = utilizationItems.getFFUtilization();
				available = utilizationItems.getFFTotal();
				utilPercentFloat = utilizationItems.getFFPercent();
				break;

			case "LUT":
				estimation = utilizationItems.getLUTUtilization();
				available = utilizationItems.getLUTTotal();
				utilPercentFloat = utilizationItems.getLUTPercent();
				break;

			case "LUTRAM":
				estimation = utilizationItems.getMemoryLUTUtilization();
				available = utilizationItems.getMemoryLUTTotal();
				utilPercentFloat = utilizationItems.getMemoryLUTPercent();
				break;

			case "IO":
				estimation = utilizationItems.getIOUtilization();
				available = utilizationItems.getIOTotal();
				utilPercentFloat = utilizationItems.getIOPercent();

				break;

			case "BRAM":
				estimation = utilizationItems.getBRAMUtilization();
				available = utilizationItems.getBRAMTotal();
				utilPercentFloat = utilizationItems.getBRAMPercent();
				break;

			case "URAM":
				estimation = utilizationItems.getURAMUtilization();
				available = utilizationItems.getURAMTotal();
				utilPercentFloat = utilizationItems.getURAMPercent();
				break;

			case "DSP":
				estimation = utilizationItems.getDSP48Utilization();
				available = utilizationItems.getDSP48Total();
				utilPercentFloat = utilizationItems.getDSP48Percent();
				break;

			case "BUFG":
				estimation = utilizationItems.getBUFGUtilization();
				available = utilizationItems.getBUFGTotal();
				utilPercentFloat = utilizationItems.getBUFGPercent();
				// Only BUFG and GT set cellTypes, so only those categories can get the extra Cell
				// Types row.
				cellTypes = utilizationItems.getBUFGType();
				break;

			case "MMCM":
				estimation = utilizationItems.getMMCMUtilization();
				available = utilizationItems.getMMCMTotal();
				utilPercentFloat = utilizationItems.getMMCMPercent();
				break;

			case "PLL":
				estimation = utilizationItems.getPLLUtilization();
				available = utilizationItems.getPLLTotal();
				utilPercentFloat = utilizationItems.getPLLPercent();
				break;

			case "PCIe":
				estimation = utilizationItems.getPCIEUtilization();
				available = utilizationItems.getPCIETotal();
				utilPercentFloat = utilizationItems.getPCIEPercent();
				break;

			case "GT":
				estimation = utilizationItems.getGTUtilization();
				available = utilizationItems.getGTTotal();
				utilPercentFloat = utilizationItems.getGTPercent();
				cellTypes = utilizationItems.getGTType();
				break;
		}

		JLabel header = panel.createLabel(0, row++, ((ChartCategory)chartable.getY()).getName() + " Summary",
										  ResourceStrings2.ResourceUsageGadget_SUMMARY, true);
		header.setFont(header.getFont().deriveFont(Font.BOLD));
		String utilizationText = "Utilization";
		String estimationText = "Estimation";
		String availableText = "Available";
		panel.createLabel(0, row, utilizationLabel + ":", ResourceStrings2.ResourceUsageGadget_UTILIZATION);
		panel.createLabel(1, row++, PowerFormatter.format(utilPercentFloat, false) + "%",
				ResourceStrings2.ResourceUsageGadget_UTILIZATION, true);
		panel.createLabel(0, row, (implemented ? utilizationLabel : estimationLabel) + ":", 
							implemented ? ResourceStrings2.ResourceUsageGadget_UTILIZATION : ResourceStrings2.ResourceUsageGadget_ESTIMATION);
		panel.createLabel(1, row++, String.valueOf(PowerFormatter.format(estimation, false)),
							implemented ? ResourceStrings2.ResourceUsageGadget_UTILIZATION : ResourceStrings2.ResourceUsageGadget_ESTIMATION, true);
		panel.createLabel(0, row, availableLabel + ":", ResourceStrings2.ResourceUsageGadget_AVAILABLE);
		panel.createLabel(1, row++, String.valueOf(PowerFormatter.format(available, false)), ResourceStrings2.ResourceUsageGadget_AVAILABLE, true);
		// Added only when the chosen category supplied a nonempty cell type string; it goes on the
		// row after Available.
		if (!(cellTypes.isEmpty()))
		{
		String cellTypeText = "Cell Type";
		panel.createLabel(0, row, cellTypesLabel + ":", 
				ResourceStrings2.ResourceUsageGadget_CELL_TYPE);
		panel.createLabel(1, row, cellTypes,
				ResourceStrings2.ResourceUsageGadget_CELL_TYPE, true);
		}
		return panel;
	}

	/**
	 * Places the header above the table in a BorderLayout because the table is not wrapped in a
	 * scroll pane here. Column 0 stretches and columns 1 to 3 get aligned renderers, so the model
	 * needs at least four columns.
	 */
	public static JPanel createTablePanel(final TableModel model, final HResource key) {
		final JPanel tablePanel = new JPanel(new BorderLayout());
		// The Synthetica look and feel keeps its own border and header renderer; any other look
		// gets the task border color and the gadget header renderer.
		if (HLookAndFeel.isSyntheticaLNF())
			tablePanel.setBorder(SyntheticaBorders.getBorderOrDefault());
		else
			tablePanel.setBorder(SwingUtils.createLineBorder(HColorUtils.getTaskBorderColor()));
		tablePanel.setOpaque(false);

		final ExtendedTable table = new ExtendedTable(model, key);
		table.stretchColumn(0);
		table.addMouseListener(new TableContextMenu(table));
		if (!HLookAndFeel.isSyntheticaLNF())
			table.getTableHeader().setDefaultRenderer(new GadgetTableHeaderRenderer());
		table.setShowNegativeValuesInRed(true);
		table.getColumnModel().getColumn(1).setCellRenderer(new AlignedCellRenderer());
		table.getColumnModel().getColumn(2).setCellRenderer(new AlignedCellRenderer());
		table.getColumnModel().getColumn(3).setCellRenderer(new AlignedCellRenderer());
		// Numbers show two significant digits, and negative values appear in red.
		table.setNumOfSignificantDigits(2);
		tablePanel.add(table.getTableHeader(), BorderLayout.PAGE_START);
		tablePanel.add(table, BorderLayout.CENTER);
		return tablePanel;
	}

	/**
	 * Used by buildPanel when no results exist at all; unlike the per-tab panels it names no part.
	 */
	private Component createUnavailablePanel() {
		int row = 0;
		final GridPanel panel = createPanel();
		String message = "Resource information is not available.";
		panel.createLabel(0, row, "Resource information is not available.", ResourceStrings2.ResourceUsageGadget_RESOURCE_INFORMATION_NOT_AVAILABLE, true);
		return panel;
	}

	private GridPanel createRtlUnavailablePanel(DeviceInfo2 part) {
		final GridPanel panel = createPanel();
		panel.createLabel(0, 0, "RTL Resource information is not available for " + part.getName() + ".", 
				ResourceStrings2.ResourceUsageGadget_RTL_RESOURCE_INFORMATION_NOT_AVAILABLE, true);
		return panel;
	}

	private GridPanel createNetlistUnavailablePanel(DeviceInfo2 part) {
		int row = 0;
		final GridPanel panel = createPanel();
		String message = "Netlist Resource information is not available for this specific part";
		panel.createLabel(0, row++, "Netlist Resource information is not available for " + part.getName() + ".", 
				ResourceStrings2.ResourceUsageGadget_NETLIST_RESOURCE_INFORMATION_NOT, true);

		Project project = ((PABaseTab)view.getBaseTab()).getProject();
		ExperimentRun experimentRun = project.getCurrentExperimentRun();
		// Since && binds tighter than ||: an RTL project whose current run is not done is pointed
		// at Run Synthesis; an RTL project with a done run, or any non-RTL project, gets the
		// netlist report task; an RTL project with no current run gets no Next row.
		if (project.isRtlDesign() && experimentRun != null && !experimentRun.isDone()) {
			panel.createLabel(0, row, "Next: ", ResourceStrings2.ResourceUsageGadget_NEXT);
			Command command = ActionCommand.RUN_SYNTHESIS;
			panel.addComponent(1, row, createCommandHyperlink(command.getCaption(), command, null), true);
		} else if (project.isRtlDesign() && experimentRun != null && experimentRun.isDone() || ! project.isRtlDesign()) {
			panel.createLabel(0, row, "Next: ", ResourceStrings2.ResourceUsageGadget_NEXT);
			// This assigns a static field in HResourceUtils, so the value stays set after this
			// panel is built.
			HResourceUtils.ms_tipUseCaption = "Open active Synthesized Design and show netlist resource estimation";
			panel.addComponent(1, row, createTaskHyperlink("Run Netlist Utilization Report", ResourceStrings2.ResourceUsageGadget_RUN_NETLIST_UTILIZATION_REPORT, new PlanningTask(this)), true);
		}

		return panel;
	}

	private GridPanel createImplementedUnavailablePanel(DeviceInfo2 part) {
		int row = 0;
		final GridPanel panel = createPanel();
		panel.createLabel(0, row++, "Implemented Resource information is not available for " + part.getName() + ".", ResourceStrings2.ResourceUsageGadget_IMPLEMENTED_RESOURCE_INFORMATION, true);

		Project project = ((PABaseTab)view.getBaseTab()).getProject();

		// Only gate-level or RTL projects are offered a Run Implementation link.
		if (project.isGateDesign() || project.isRtlDesign()) {
			panel.createLabel(0, row, "Next: ", ResourceStrings2.ResourceUsageGadget_NEXT);
			Command command = ActionCommand.RUN_IMPLEMENTATION;
			panel.addComponent(1, row, createCommandHyperlink(command.getCaption(), command, null), true);
		}

		return panel;
	}

	private GridPanel createSynthesisUnavailablePanel(DeviceInfo2 part) {
		int row = 0;
		final GridPanel panel = createPanel();
		String message = "XST Resource information is not available";
		panel.createLabel(0, row++, "XST Resource information is not available for " + part.getName() + ".", ResourceStrings2.ResourceUsageGadget_XST_RESOURCE_INFORMATION_NOT_AVAILABLE, true);

		Project project = ((PABaseTab)view.getBaseTab()).getProject();

		// The Run Synthesis link is offered only for RTL projects.
		if (project.isRtlDesign()) {
			panel.createLabel(0, row, "Next: ", ResourceStrings2.ResourceUsageGadget_NEXT);
			Command command = ActionCommand.RUN_SYNTHESIS;
			panel.addComponent(1, row, createCommandHyperlink(command.getCaption(), command, null), true);
		}

		return panel;
	}

	private Task createItem(String text) {
		return new ProjectSummaryTask(this, text);
	}

	/**
	 * Rebuilds the gadget for framework event types 270 and 275 and ignores every other type.
	 */
	@Override
	public void handleEvent(FrameworkEvent e) {
		switch (e.getType()) {
		case 270: 
		case 275:
			update();
			break;
		default: break;
		}
	}

	@Override
	public void handleTclEvent(HTclEvent e) {

	}

	/**
	 * Rebuilding replaces gridPanel's children, so revalidate makes Swing lay the panel out again.
	 */
	final void update() {
		buildPanel();
		gridPanel.revalidate();
	}

	/**
	 * Removes the project listener added in the constructor and detaches from the Tcl broker
	 * before the base class cleanup runs.
	 */
	@Override
	public void cleanup() {
		((PABaseTab)view.getBaseTab()).getProject().removeEventListener(this);
		HTclEventBroker.sharedInstance().removeListener(this);
		super.cleanup();
	}

	/**
	 * The supported formula takes precedence over the flagged one; only when neither flag holds is
	 * plain PowerFormatter.percentOf used.
	 */
	static int getUtilizationPercent(int used, int available, boolean handled, boolean flagged) {
		int percent;
		if (handled) {
			percent = PowerFormatter.supportedPercentOf(used, available);
		} else if (flagged) {
			percent = PowerFormatter.flaggedPercentOf(used, available);
		} else {
			percent = PowerFormatter.percentOf(used, available);
		}
		return percent;
	}
}
