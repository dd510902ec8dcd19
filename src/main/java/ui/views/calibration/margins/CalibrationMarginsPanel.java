/*
 * Builds the margins view for calibration data as a tabbed pane: tab 0 holds the read or write
 * table, switched through a card layout, and the tabs after it hold margin charts. One toolbar is
 * shared by every tab, and the selected tab decides which of its controls are shown. The mode,
 * pattern and edge combo boxes share one listener that resets the data. The data later calls
 * reset, which refreshes the tables and rebuilds the chart tabs. Much of the code relies on the
 * table tab staying at index 0.
 */
package ui.views.calibration.margins;

import com.jidesoft.swing.JideButton;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ui.data.common.ProjectSettings;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.ActionCommand;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PaResourceKeys;
import ui.utils.ToolBar;
import ui.utils.jide.OverlayPanel;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.tabs.TabbedPane;
import ui.views.dashboard.mig.MigDashboardPanel;

public class CalibrationMarginsPanel extends HPanel implements HTclEventListener
{
	public static String picosecondTooltip = "Show Time unit in pico second";

	// Mode options
	private final CalibrationOption[] readWriteModes = new CalibrationOption[] {
	    CalibrationOption.READ_MODE, CalibrationOption.WRITE_MODE };

	// Pattern options
	private final CalibrationOption patternModes[] = new CalibrationOption[] { CalibrationOption.SIMPLE_PATTERN,
	    CalibrationOption.COMPLEX_PATTERN };

	// Clock Edge options
	private final CalibrationOption clockEdges[] = new CalibrationOption[] { CalibrationOption.RISING_EDGE,
	    CalibrationOption.FALLING_EDGE };

	// This panel contains the separate chart tabs
	protected TabbedPane tabbedPane;

	// This panel contains the section charts.
	MigDashboardPanel calibrationData;

	// This panel contains the rank tables.
	protected HPanel cardPanel;
	/**
	 * Always created and shown under the card name "Read". The write table exists only once the
	 * data reports it is calibrated.
	 */
	protected TablePanel readTablePanel;
	// Can be null
	protected TablePanel writeTablePanel;

	// Modal buttons
	private ResourceToggleButton searchButton;
	private JideButton expandAllButton;
	private JideButton collapseAllButton;
	/**
	 * Package-private because TabChangeListener sets its visibility on each tab change.
	 */
	ResourceToggleButton picosecondsToggle;

	// Tabs specific
	private ToolBar toolBar;
	/**
	 * Overlay wrappers from the latest chart build, one slot per chart. A slot is null when that
	 * chart is not locked.
	 */
	private OverlayPanel[] charts;

	// Panel layout
	private CardLayout cardLayout;

	/**
	 * The selected index of each combo is compared with CalibrationOption.getType, so the item
	 * order must match the type values.
	 */
	private HComboBox modeCombo;
	private HComboBox patternCombo;
	private HComboBox edgeCombo;

	private ModeChangeListener modeListener;

	/**
	 * Set while reset removes and re-adds chart tabs, so TabChangeListener ignores the selection
	 * events this causes.
	 */
	boolean updatingTabs = false;

	/**
	 * Edge index saved by updateModeOptions. isRisingEdge and isFallingEdge use it when the edge
	 * combo has no selection.
	 */
	private int lastEdgeIndex = 0;

	// Zoom controls
	private JideButton zoomInButton;
	private JideButton zoomOutButton;
	private JideButton zoomFitButton;;

	/**
	 * Stores the data before building the layout, because building reads isCalibrated, the rank
	 * and slot lists and the host.
	 */
	public CalibrationMarginsPanel(MigDashboardPanel p_data)
	{
		super(new BorderLayout());

		calibrationData = p_data;
		buildLayout();
	}

	public MigDashboardPanel getCalibrationData()
	{
		return calibrationData;
	}

	private void buildLayout()
	{
		// Just the core layout "container" object
		setLayout(new BorderLayout());

		// modeListener must exist before createToolBar builds the three combo boxes, since each of
		// them registers it.
		createListeners();

		// The tabbed pane itself reacts to tab selection and calls back into this panel.
		tabbedPane = new TabChangeListener(this, PaResourceKeys.MigCalibrationMarginsToplevelPanel_TABBED_PANE);
		if (HLookAndFeel.isSyntheticaLNF())
			tabbedPane.setTabPlacement(SwingConstants.TOP);

		// Table (modal)

		cardPanel = new HPanel(cardLayout = new CardLayout());

		readTablePanel = new TablePanel(calibrationData);
		// With no calibration there is no write card, and showSelectedCard then always shows
		// "Read".
		if (calibrationData.isCalibrated())
			writeTablePanel = new TablePanel(calibrationData, false);
		else
			writeTablePanel = null;

		// searchButton is created inside createToolBar, so this must run before the tables
		// register it.
		toolBar = createToolBar();

		readTablePanel.registerSearchPanel(searchButton, readTablePanel);
		cardPanel.add(readTablePanel, "Read");

		// May also get added later by reset()
		if (writeTablePanel != null)
		{
			writeTablePanel.registerSearchPanel(searchButton, writeTablePanel);
			cardPanel.add(writeTablePanel, "Write");
		}

		JPanel panel = SwingUtils.createPanelWithToolBar(toolBar, cardPanel, false);
		// Added before any chart tab, so the table is always tab 0.
		tabbedPane.addResourceTab("Table", panel, PaResourceKeys.MigCalibrationMarginsToplevelPanel_TABLE);

		// Charts

		buildCharts();

		add(tabbedPane, BorderLayout.CENTER);

		// Needs the mode combo that createToolBar built, to choose between the read and write
		// cards.
		showSelectedCard();
	}

	/**
	 * Checks only the direct children of the panel.
	 */
	private boolean containsToolBar(JPanel parent)
	{
		Component[] children = parent.getComponents();
		for (Component c : children)
			if (c instanceof ToolBar)
				return true;

		return false;
	}

	/**
	 * Checks only the selected tab component and its direct children. A scroll pane nested any
	 * deeper is not found, and the result is null.
	 */
	final HScrollPane getSelectedScrollPane()
	{
		Component c = tabbedPane.getSelectedComponent();
		if (c instanceof HScrollPane)
			return (HScrollPane)c;
		else if (c instanceof JPanel)
		{
			JPanel p = (JPanel)c;
			for (Component ci : p.getComponents())
				if (ci instanceof HScrollPane)
					return (HScrollPane)ci;
		}

		return null;
	}

	/**
	 * Returns null on the table tab, or when the selected scroll pane does not show a chart panel.
	 */
	public MarginChartPanel getZoomableView()
	{
		HScrollPane scroll_pane = getSelectedScrollPane();
		if (scroll_pane != null && scroll_pane.getViewport().getView() instanceof MarginChartPanel)
			return (MarginChartPanel)scroll_pane.getViewport().getView();
		return null;
	}

	/**
	 * Builds the vertical toolbar shared by all tabs and sets the fields for its buttons and combo
	 * boxes, which later methods use.
	 */
	private ToolBar createToolBar()
	{
		ToolBar t = new ToolBar("MigSelectableTreeTablePanel", null, calibrationData.getHost());
		t.setOrientation(SwingConstants.VERTICAL);
		t.setPaintBackground(false);

		searchButton = AbstractSearchablePanel.createSearchButton(t, this, "");

		collapseAllButton = t.createButton("collapse_all", HIcon.COLLAPSE, "Collapse All",
		    PaResourceKeys.MigCalibrationMarginsToplevelPanel_COLLAPSE_ALL);
		collapseAllButton.addActionListener(new CollapseAllListener(this));
		t.add(collapseAllButton);

		expandAllButton = t.createButton("expand_all", HIcon.EXPAND, "Expand All",
		    PaResourceKeys.MigCalibrationMarginsToplevelPanel_EXPAND_ALL);
		expandAllButton.addActionListener(new ExpandAllListener(this));
		t.add(expandAllButton);

		picosecondsToggle = t.createToggleButton(picosecondTooltip, HIcon.PICOSECOND, "Show table in picoseconds",
		    PaResourceKeys.MigCalibrationMarginsToplevelPanel_SHOW_TABLE_IN_PICOSECONDS);
		picosecondsToggle.addActionListener(new ResetListener(this));
		t.add(picosecondsToggle);

		// The picoseconds toggle starts both visible and selected only when the project supports
		// picoseconds.
		picosecondsToggle.setVisible(ProjectSettings.isMigPicoSupported());
		picosecondsToggle.setSelected(ProjectSettings.isMigPicoSupported());

		zoomInButton = t.createJideButton(ActionCommand.ZOOM_IN, this, "mig_chart");
		zoomOutButton = t.createJideButton(ActionCommand.ZOOM_OUT, this, "mig_chart");
		zoomFitButton = t.createJideButton(ActionCommand.ZOOM_FIT, this, "mig_chart");

		t.addSeparator();

		t.getToolBarPanel().add(createModeBox());
		t.getToolBarPanel().add(createPatternBox());
		t.getToolBarPanel().add(createEdgeBox());

		return t;
	}

	/**
	 * Index 0 is the table tab. The table controls show there, and the zoom buttons show only on
	 * chart tabs.
	 */
	final void updateToolBar()
	{
		setModeControlsVisible(tabbedPane.getSelectedIndex() == 0);

		if (HLookAndFeel.isSyntheticaLNF())
			toolBar.updateLayout();
	}

	/**
	 * Zoom is locked while the table tab is shown; the zoom controls are then hidden and disabled.
	 */
	public boolean isZoomLocked()
	{
		return tabbedPane.getSelectedIndex() == 0;
	}

	/**
	 * f is true for the table tab. Search, expand, collapse and picoseconds follow f, and the zoom
	 * buttons take the opposite state.
	 */
	private void setModeControlsVisible(boolean f)
	{
		searchButton.setVisible(f);
		collapseAllButton.setVisible(f);
		expandAllButton.setVisible(f);
		picosecondsToggle.setVisible(f);

		if (zoomInButton != null)
		{
			zoomInButton.setVisible(!f);
			zoomInButton.setEnabled(!f);
		}

		if (zoomOutButton != null)
		{
			zoomOutButton.setVisible(!f);
			zoomOutButton.setEnabled(!f);
		}

		if (zoomFitButton != null)
		{
			zoomFitButton.setVisible(!f);
			zoomFitButton.setEnabled(!f);
		}
	}

	/**
	 * The combo gets both mode items. updateModeOptions later drops Write Mode while the data is
	 * not calibrated.
	 */
	private JComponent createModeBox()
	{
		Box modePanel = Box.createHorizontalBox();

		String tip = "Select Mode for Calibration and Margins";

		modePanel.add(Box.createHorizontalStrut(3));

		modeCombo = new HComboBox("", readWriteModes, PaResourceKeys.MigCalibrationMarginsToplevelPanel_SELECT_MODE_FOR_CALIBRATION_AND_MARGINS);

		modeCombo.addActionListener(modeListener);
		modePanel.add(modeCombo);

		modePanel.add(Box.createHorizontalStrut(7));

		return modePanel;
	}

	private JComponent createPatternBox()
	{
		Box patternPanel = Box.createHorizontalBox();
		String tip = "Select Pattern for Calibration and Margins";
		patternCombo = new HComboBox("", patternModes, PaResourceKeys.MigCalibrationMarginsToplevelPanel_SELECT_PATTERN_FOR_CALIBRATION_AND_MARGINS);
		patternCombo.addActionListener(modeListener);
		patternPanel.add(patternCombo);

		patternPanel.add(Box.createHorizontalStrut(7));

		return patternPanel;
	}

	private JComponent createEdgeBox()
	{
		Box edgePanel = Box.createHorizontalBox();
		String tip = "Select Clock Edge for Calibration and Margins";
		edgeCombo = new HComboBox("", clockEdges, PaResourceKeys.MigCalibrationMarginsToplevelPanel_SELECT_CLOCK_EDGE_FOR_CALIBRATION);
		edgeCombo.addActionListener(modeListener);
		edgePanel.add(edgeCombo);

		edgePanel.add(Box.createHorizontalStrut(7));

		return edgePanel;
	}

	/**
	 * Card names must match those given to cardPanel.add in buildLayout and reset.
	 */
	public void showSelectedCard()
	{
		if (writeTablePanel != null)
		{
			if (isWriteMode())
				cardLayout.show(cardPanel, "Write");
			else
				cardLayout.show(cardPanel, "Read");
		}
		else
			cardLayout.show(cardPanel, "Read");
	}

	/**
	 * Index 0 equals READ_MODE.getType() of 0, so the first combo item means read mode.
	 */
	public boolean isReadMode()
	{
		if (modeCombo.getSelectedIndex() == CalibrationOption.READ_MODE.getType())
			return true;
		else
			return false;
	}

	public boolean isWriteMode()
	{
		if (modeCombo.getSelectedIndex() == CalibrationOption.WRITE_MODE.getType())
			return true;
		else
			return false;
	}

	public boolean isSimplePattern()
	{
		if (patternCombo.getSelectedIndex() == CalibrationOption.SIMPLE_PATTERN.getType())
			return true;
		else
			return false;
	}

	public boolean isComplexPattern()
	{
		if (patternCombo.getSelectedIndex() == CalibrationOption.COMPLEX_PATTERN.getType())
			return true;
		else
			return false;
	}

	/**
	 * With no selection it falls back to lastEdgeIndex. For example, index -1 and lastEdgeIndex 1
	 * gives false here, while isFallingEdge gives true.
	 */
	public boolean isRisingEdge()
	{
		if (edgeCombo.getSelectedIndex() < 0)
		{
			// no selection: fall back to the last known edge index
			if (lastEdgeIndex == CalibrationOption.RISING_EDGE.getType())
				return true;
		}
		else
		{
			if (edgeCombo.getSelectedIndex() == CalibrationOption.RISING_EDGE.getType())
				return true;
		}
		return false;
	}

	public boolean isFallingEdge()
	{
		if (edgeCombo.getSelectedIndex() < 0)
		{
			// no selection: fall back to the last known edge index
			if (lastEdgeIndex == CalibrationOption.FALLING_EDGE.getType())
				return true;
		}
		else
		{
			if (edgeCombo.getSelectedIndex() == CalibrationOption.FALLING_EDGE.getType())
				return true;
		}
		return false;
	}

	/**
	 * Write mode gets two single chart tabs, left and center aligned. Read mode gets one tab per
	 * rank when rank values exist, otherwise one per slot, plus center-aligned copies when
	 * picoseconds are supported.
	 */
	private void buildCharts()
	{
		// Tabs
		if (isWriteMode())
		{
			buildSingleChartTab(true);
			buildSingleChartTab(false);
		}
		else
		{
			if (calibrationData.hasValues(false))
			{
				buildChartTabs(calibrationData.rankSecondary.size(), true);
				if (ProjectSettings.isMigPicoSupported())
					buildChartTabs(calibrationData.rankSecondary.size(), false);
			}
			else
			{
				buildChartTabs(calibrationData.slotSecondary.size(), true);
				if (ProjectSettings.isMigPicoSupported())
					buildChartTabs(calibrationData.slotSecondary.size(), false);
			}
		}
	}

	private String simpleMarginMessage()
	{
		return "Simple pattern " + ((isWriteMode()) ? "write " : "read ")
		    + "margin did not run because either a prior stage of calibration failed or read leveling stage was skipped";
	}

	private String complexMarginMessage()
	{
		return "Complex pattern " + ((isWriteMode()) ? "write " : "read ")
		    + "margin did not run because either a prior stage of calibration failed or read leveling (complex) stage was skipped";
	}

	public String getPatternMessage()
	{
		if (isSimplePattern())
			return simpleMarginMessage();
		else
			return complexMarginMessage();
	}

	/**
	 * The toggle visibility set here is set again through updateToolBar from the selected tab.
	 */
	public void setControlsEnabled(boolean value)
	{
		searchButton.setEnabled(value);
		collapseAllButton.setEnabled(value);
		expandAllButton.setEnabled(value);

		if (isWriteMode())
			picosecondsToggle.setVisible(false);
		else
			picosecondsToggle.setVisible(ProjectSettings.isMigPicoSupported());

		picosecondsToggle.setEnabled(value);

		updateToolBar();
	}

	public boolean isSearchSelected()
	{
		return (searchButton.isEnabled() && searchButton.isSelected());
	}

	/**
	 * Write mode always reports picoseconds. Read mode also needs project support and a toggle
	 * that is both enabled and selected.
	 */
	public boolean isPicosecondsActive()
	{
		if (isWriteMode()) // always display picoseconds for Writes
			return true;
		else
			return (ProjectSettings.isMigPicoSupported() && picosecondsToggle != null && picosecondsToggle.isEnabled() && picosecondsToggle.isSelected());
	}

	/**
	 * Simple pattern checks the rank lock and complex pattern checks the slot lock for the same
	 * index. It returns null when the chart is not locked, so callers use the bare scroll pane
	 * instead.
	 */
	private OverlayPanel createChartWrapper(JComponent p_chart, int p_chart_index)
	{
		String lockedMessage = null;

		OverlayPanel overlayPanel = new OverlayPanel(p_chart);

		if (isSimplePattern())
		{
			if (calibrationData.isRankLocked(p_chart_index))
			{
				lockedMessage = simpleMarginMessage();
			}
		}
		else
		{
			if (calibrationData.isSlotLocked(p_chart_index))
			{
				lockedMessage = complexMarginMessage();
			}
		}
		if (lockedMessage == null)
		{
			// turn off overlay
			overlayPanel.setVisible(false);
			return null;
		}
		else
		{
			overlayPanel.showMessage(lockedMessage, (HResource)null);
			overlayPanel.setVisible(true);
		}

		return overlayPanel;
	}

	/**
	 * f true builds left-aligned charts and false builds center-aligned ones. For example,
	 * chart_count 2 with f true adds "Chart (<prefix>0) - Left Aligned" and "Chart (<prefix>1) -
	 * Left Aligned". The array has at least one slot even when the count is 0, in which case no
	 * tab is added.
	 */
	private void buildChartTabs(int chart_count, boolean f)
	{
		charts = new OverlayPanel[Math.max(1, chart_count)];

		for (int i = 0; i < chart_count; i++)
		{
			MarginChartPanel chartPanel;

			if (f)
				chartPanel = new MarginChartPanel(calibrationData, i);
			else
				chartPanel = new MarginChartPanel(calibrationData, i, false);

			HScrollPane scrollPane = new HScrollPane(chartPanel);
			charts[i] = createChartWrapper(scrollPane, i);

			if (charts[i] != null)
			{
				// A locked chart is taken out of the viewport, so that tab shows the overlay
				// message instead of the chart.
				scrollPane.getViewport().remove(chartPanel);
				JPanel panel = SwingUtils.createPanelWithToolBar(toolBar, charts[i], false);

				tabbedPane.addResourceTab("Chart (" + calibrationData.sectionPrefix + i + ") - " + (f ? "Left" : "Center") + " Aligned", panel,
				    (HResource)null);
			}
			else
			{
				JPanel panel = SwingUtils.createPanelWithToolBar(toolBar, scrollPane, false);

				tabbedPane.addResourceTab("Chart (" + calibrationData.sectionPrefix + i + ") - " + (f ? "Left" : "Center") + " Aligned", panel,
				    (HResource)null);
			}
			scrollPane.setHorizontalScrollBarPolicy(HScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		}
	}

	/**
	 * Always chart index 0, with overlay turned off in the chart model.
	 */
	private void buildSingleChartTab(boolean f)
	{
		charts = new OverlayPanel[1];

		MarginChartPanel chartPanel;

		if (f)
			chartPanel = new MarginChartPanel(calibrationData, 0, true, false);
		else
			chartPanel = new MarginChartPanel(calibrationData, 0, false, false);

		HScrollPane scrollPane = new HScrollPane(chartPanel);
		charts[0] = createChartWrapper(scrollPane, 0);

		if (charts[0] != null)
		{
			scrollPane.getViewport().remove(chartPanel);
			JPanel panel = SwingUtils.createPanelWithToolBar(toolBar, charts[0], false);

			tabbedPane.addResourceTab("Chart (" + calibrationData.sectionPrefix + 0 + ") - " + (f ? "Left" : "Center") + " Aligned",
			    panel, (HResource)null);
		}
		else
		{
			JPanel panel = SwingUtils.createPanelWithToolBar(toolBar, scrollPane, false);

			tabbedPane.addResourceTab("Chart (" + calibrationData.sectionPrefix + 0 + ") - " + (f ? "Left" : "Center") + " Aligned",
			    panel, (HResource)null);
		}
	}

	private void createListeners()
	{
		modeListener = new ModeChangeListener(this);
	}

	@Override
	public void handleTclEvent(HTclEvent e)
	{
		RDITclEventType type = (RDITclEventType)e.getType();
	}

	public boolean isFirstTabSelected()
	{

		return (tabbedPane.getSelectedIndex() == 0);
	}

	public void rebuild()
	{
		tabbedPane.removeAll();

		buildLayout();
	}

	/**
	 * Keeps the selected tab index and re-enables controls from the overlay state. It then resets
	 * the tables, adding the write table if calibration has appeared since the build. Finally it
	 * rebuilds every chart tab and restores the selection.
	 */
	public void reset()
	{
		int selected_index = tabbedPane.getSelectedIndex();

		updatingTabs = true;

		setAllEnabled(!calibrationData.isOverlayOff());

		readTablePanel.reset();

		if (calibrationData.isCalibrated() && writeTablePanel == null)
		{
			writeTablePanel = new TablePanel(calibrationData, false);
			writeTablePanel.registerSearchPanel(searchButton, writeTablePanel);
			cardPanel.add(writeTablePanel, "Write");
		}

		if (writeTablePanel != null)
			writeTablePanel.reset();
		
		showSelectedCard();

		// Remove all chart tabs, keeping the table tab, and rebuild them
		for (int i = tabbedPane.getTabCount() - 1; i > 0; i--)
			tabbedPane.removeTabAt(i);
		
		buildCharts();

		updatingTabs = false;

		// If the old index no longer exists, the first chart tab is selected. For example, index 4
		// with only 3 tabs left becomes 1.
		if (tabbedPane.getTabCount() <= selected_index)
			selected_index = 1;

		ensureToolBar();
		// updatingTabs is already cleared, so TabChangeListener handles this selection normally.
		tabbedPane.setSelectedIndex(selected_index);

		HScrollPane scroll_pane = getSelectedScrollPane();
		if (scroll_pane != null)
			refreshChart(scroll_pane);
	}

	/**
	 * The toolbar is one component, and a Swing component has only one parent, so adding it here
	 * moves it away from the tab that last held it.
	 */
	final void ensureToolBar()
	{
		if (tabbedPane.getSelectedComponent() instanceof JPanel)
		{
			JPanel panel = (JPanel)tabbedPane.getSelectedComponent();
			if (!containsToolBar(panel))
				panel.add(toolBar, BorderLayout.NORTH);
		}
	}

	/**
	 * Reads the first child of the viewport, so the viewport must not be empty.
	 */
	public void refreshChart(HScrollPane scroll_pane)
	{
		if (scroll_pane == null)
			return;

		Component comp = scroll_pane.getViewport().getComponent(0);
		if (comp instanceof MarginChartPanel)
		{
			((MarginChartPanel)comp).refreshCrossHairs();
		}
	}

	private MarginChartModel getChartModel(HScrollPane p_scroll_pane)
	{
		Component component = p_scroll_pane.getViewport().getComponent(0);
		if (component instanceof MarginChartPanel)
			return ((MarginChartPanel)component).getChartModel();

		return null;
	}

	/**
	 * Uses the same search as getSelectedScrollPane. It returns null before the tabbed pane
	 * exists, on the table tab, or when the view is not a chart panel.
	 */
	public MarginChartModel getSelectedChartModel()
	{
		if (tabbedPane != null)
		{
			Component c = tabbedPane.getSelectedComponent();
			if (c instanceof HScrollPane)
				return getChartModel((HScrollPane)c);
			else if (c instanceof JPanel)
			{
				for (Component ci : ((JPanel)c).getComponents())
					if (ci instanceof HScrollPane)
						return getChartModel((HScrollPane)ci);
			}
		}

		return null;
	}

	/**
	 * The mode combo and the picoseconds toggle are left unchanged.
	 */
	public void setAllEnabled(boolean f)
	{
		searchButton.setEnabled(f);
		collapseAllButton.setEnabled(f);
		expandAllButton.setEnabled(f);

		patternCombo.setEnabled(f);
		edgeCombo.setEnabled(f);

		tabbedPane.setEnabled(f);
	}

	@Override
	public void cleanup()
	{
		HTclEventBroker.sharedInstance().removeListener(this);

		super.cleanup();
	}

	/**
	 * Keeps Write Mode in the combo only while the data is calibrated. For example, uncalibrated
	 * data with two items drops Write Mode. It also saves the edge index and enables the edge
	 * combo only in read mode. The argument is not read.
	 */
	final void updateModeOptions(int s)
	{
		if (calibrationData.isCalibrated())
		{
			if (modeCombo.getItemCount() < 2)
				modeCombo.addItem(CalibrationOption.WRITE_MODE);
		}
		else
		{
			if (modeCombo.getItemCount() > 1)
				modeCombo.removeItem(CalibrationOption.WRITE_MODE);
		}

		lastEdgeIndex = edgeCombo.getSelectedIndex();
		edgeCombo.setEnabled(modeCombo.getSelectedItem() == CalibrationOption.READ_MODE);
	}
}
