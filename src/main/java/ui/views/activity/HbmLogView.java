/*
 * Displays one HBM cell's activity monitor. A left split holds calibration status and the channel
 * legend; a right pane uses a card layout to switch between throughput plots with an activity log
 * tab, a set-up prompt and a start prompt. Tcl broker events for the cell drive the monitor
 * lifecycle: start resets and rebinds the charts, pause archives series and loads the CSV log,
 * resume inserts a pause marker and opens new series, and finish enables zoom and loads the log.
 * MonitorData is the shared model that the charts, the channel selector and this view register
 * with, and it calls back through onReset. Toolbar and card state are recomputed from the cell's
 * calibration and monitor flags.
 */
package ui.views.activity;

import com.jidesoft.chart.model.ChartPoint;
import com.jidesoft.swing.JideButton;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import ui.data.common.ProjectSettings;
import ui.data.labtools.LabDevice;
import ui.data.labtools.LinkKey;
import ui.data.labtools.buffer.ActivityChannel;
import ui.data.labtools.buffer.HbmCell;
import ui.data.labtools.buffer.MonitorData;
import ui.data.labtools.buffer.MonitorDataListener;
import ui.dlg.common.HFileView;
import ui.dlg.common.TaskDialog;
import ui.dlg.ibert.hbm.BitStateTracker;
import ui.frmwork.ActionCommand;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.ZoomableView;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PAResourceEtoH;
import ui.utils.Strings;
import ui.utils.ToolBar;
import ui.utils.file.HFileUtils;
import ui.utils.jide.OverlayPanel;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.SyntheticaTitleBar;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.options.DialogOwner2;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.report.ProportionalSplitPane;
import ui.utils.swing.tabs.TabbedPane;
import ui.views.BaseView;
import ui.views.ViewContext2;
import ui.views.ViewType;
import ui.views.activitychannels.AddChannelsDialog;
import ui.views.activitychannels.HbmChart;
import ui.views.activitychannels.LogTablePanel;

/**
 * View showing the HBM activity monitor channels, throughput plots and activity log.
 */
public class HbmLogView extends BaseView implements MonitorDataListener, ZoomableView, HTclEventListener,
		FrameworkEventListener {
	private static final String LOG_VIEW_ID = "_hw_hbm_plots_view";
	/**
	 * Shared plot colours, darkened from the pure AWT colours by the given fractions.
	 */
	public static final Color GREEN = HColorUtils.darken(Color.GREEN, 0.4f);
	public static final Color RED = HColorUtils.darken(Color.RED, 0.3f);
	public static final Color BLUE =  HColorUtils.darken(Color.BLUE, 0.3f);

	private static final String NO_CONTENT_TEXT = "      No content.   ";
	private static final String NO_CHANNELS_TEXT = "No channels selected, press";
	private static final String PRESS = "Press ";
	private static final String SET_UP_TEXT = "Set up Activity Monitor";
	private static final String START_TEXT = "Start Activity Monitor";
	private static final String EDIT = "Edit";
	private static final String ADD = "Add";
	private static final String REMOVE = "Remove";
	private static final String ACTIVE_CARD = "Active";
	private static final String INACTIVE_CARD = "Inactive";
	private static final String START_CARD = "StartAMon";
	/**
	 * Wording for the log tab while sampling runs; the placeholder built in createLogOverlay
	 * carries the same message as buttons.
	 */
	private static final String PAUSED_TEXT = "Unavailable until 'Pause' or 'Stop' button is pressed.";
	private static final String LOG_TOO_BIG_TEXT = "Activity log file is too big. It would take some time to load it.";

	/**
	 * Log files of this many bytes or more, about 100 MB, are not loaded unless the caller passes
	 * ignoreFileSize.
	 */
	private static int MAX_LOG_BYTES = 100000000;
	/**
	 * Return codes of loadLogPanel; 0 means the panel was loaded or nothing needed loading.
	 */
	private static int RESULT_SKIPPED = 5;
	private static int RESULT_ERROR = 7;

	/**
	 * Proportions for a ProportionalSplitPane: the first pane gets 33 percent in the split state,
	 * or the whole width in the full state.
	 */
	private final double[] SPLIT_PROPORTIONS = { 0.33 };
	private final double[] FULL_PROPORTIONS = { 1.0 };
	private HPanel inactivePanel;
	private HPanel startPanel;
	final DialogOwner2 chartPane;
	private final ThemedSplitPane splitPane;
	private PlotSettingsPanel chartController;
	/**
	 * Model shared with the charts, the channel selector and the plot settings; it is replaced
	 * when the cell is re-added and nulled when the cell is removed.
	 */
	MonitorData monitorData;

	protected HbmCell hbm;
	protected LabDevice labDevice;
	protected String m_name;
	private String subtitle = "";
	HbmStatusPanel channelTree;
	ChannelSelectorPanel monitorPanel;
	protected JPanel cardPane;
	TabbedPane chartTabs;
	/**
	 * Maps plot type 1, 2 or 3 to its ActivityMonitorController; filled by createChartTabs and
	 * walked whenever every chart must be reset or rebound.
	 */
	Map chartTabMap;
	private LogTablePanel logPanel = null;
	private String logFilePath = null;
	/**
	 * One String[] per non-empty CSV line of the activity log; every array has the width of the
	 * first such line.
	 */
	private ArrayList logRows = new ArrayList();
	/**
	 * Log panels that were replaced by a newer one, kept in this list when a run restarts or the
	 * log path changes.
	 */
	private ArrayList oldLogPanels = new ArrayList();
	// Channels were added since the view was last saved.
	private boolean modified = false;

	private HLabel statusLabel;
	ResourceToggleButton toggleStatusButton;
	ResourceButton addButton;
	ResourceButton addChannelButton;
	ResourceButton removeChannelButton;
	ResourceButton startButton;
	private ResourceButton startMonitorButton;
	ResourceToggleButton pauseButton;
	ResourceButton stopButton;
	ResourceToggleButton statusButton;
	/**
	 * True only while the monitor is paused or finished; START, RESUME, ADD and DELETE events
	 * clear it, and the three canZoom methods return it.
	 */
	private boolean zoomEnabled;
	private JideButton zoomInButton;
	private JideButton zoomOutButton;
	private JideButton zoomFitButton;
	/**
	 * Tab that was selected when the log last loaded, used by restoreSelectedTab to leave the log
	 * tab on resume or restart.
	 */
	private Component previousTab;
	OverlayPanel logOverlay;
	private JPanel logOverlayPanel;
	private JPanel logPlaceholder;
	private HyperlinkButton loadLogButton;
	private ProportionalSplitPane splitLayout;
	ActivityLegendPanel channelList;
	/**
	 * Last proportions of the channel split before it was collapsed, restored by
	 * setSplitExpanded(true).
	 */
	private double[] savedProportions;
	private HLabel setupHint;

	/**
	 * The build order matters. The status panels must exist before createMainPanel, because the
	 * card pane adds them. The channel panel must exist before createToolbar, because
	 * updateToolbar reads channelList and addButton. installListeners runs last, because it walks
	 * the chart map that createMainPanel fills.
	 */
	public HbmLogView(ViewContext2 viewContext, HbmCell hbm) {
		super(ViewType.HBM, viewContext);
		// The title combines the view type name and the cell name, for example "HBM - name".
		setTitle(ViewType.HBM.getName() + " - " + hbm.getName());
		this.hbm = hbm;
		labDevice = this.hbm.getDevice();
		m_name = this.hbm.getName();
		monitorData = new MonitorData(this.hbm);
		chartTabMap = new HashMap();
		monitorPanel = new ChannelSelectorPanel(m_baseTab, this.hbm, monitorData, true);
		chartPane = new DialogOwner2(viewContext);
		chartController = new PlotSettingsPanel(chartPane, viewContext, this.hbm, monitorData);
		createStatusPanels();
		JComponent mainPanel = createMainPanel();

		splitPane = new ProportionalSplitPane();
		JComponent channelPanel = createChannelPanel();
		splitPane.add(channelPanel);
		splitPane.add(chartPane);
		splitPane.setProportions(SPLIT_PROPORTIONS);
		zoomEnabled = false;
		add(splitPane);
		createToolbar();
		add(m_toolBar, BorderLayout.NORTH);
		attachChartPane(mainPanel);
		// Starts with the channel legend collapsed so the status tree fills the left pane.
		setSplitExpanded(false);

		installListeners();
	}

	/**
	 * Acts on the inner channel split, not the outer splitPane. Collapsing saves the current
	 * proportions and then gives the status tree the full height; expanding restores them. A saved
	 * first proportion of 0.8 or more is treated as unusable and replaced by 0.33. For example,
	 * dragging the divider to 0.5 and collapsing saves {0.5}, which returns on expand, while a
	 * saved {0.9} comes back as {0.33}.
	 */
	public void setSplitExpanded(boolean expanded) {
		if (splitLayout != null) {
			if (expanded) {
				if (savedProportions != null && savedProportions.length > 0 && savedProportions[0] < 0.8) {
					splitLayout.setProportions(savedProportions);
				} else {
					splitLayout.setProportions(SPLIT_PROPORTIONS);
				}
			} else {
				savedProportions = splitLayout.getProportions();
				if (savedProportions == null || savedProportions.length == 0 || savedProportions[0] >= 0.8) {
					savedProportions = SPLIT_PROPORTIONS;
				}
				splitLayout.setProportions(FULL_PROPORTIONS);
			}
		}
	}

	private void attachChartPane(JComponent mainPanel) {
		// The pane starts closed, so the plot settings panel stays hidden until the settings
		// toggle opens it.
		this.chartPane.setInheritsPopupMenu(true);
		this.chartPane.addPanels(this.chartController, mainPanel);
		this.chartPane.setOpen(false);
	}

	/**
	 * Only HW_SERVER_CLOSE and HW_DEVICE_UPDATE are registered without the trailing false argument
	 * that the other events pass. Every handler filters events by comparing the cell in the event
	 * with this.hbm.
	 */
	private void installListeners() {
		HTclEventBroker broker = HTclEventBroker.sharedInstance();
		broker.addListener(RDITclEventType.HW_HBM_ADD, (Object) null, this, false);
		broker.addListener(RDITclEventType.HW_HBM_DELETE, (Object) null, this, false);
		broker.addListener(RDITclEventType.HW_SERVER_CLOSE, (Object) null, this);

		broker.addListener(RDITclEventType.HW_DEVICE_UPDATE, (Object) null, this);
		broker.addListener(RDITclEventType.HW_HBM_AMON_UPDATE, (Object) null, this, false);
		broker.addListener(RDITclEventType.HW_HBM_AMON_START, (Object) null, this, false);
		broker.addListener(RDITclEventType.HW_HBM_AMON_FINISH, (Object) null, this, false);
		broker.addListener(RDITclEventType.HW_HBM_AMON_PAUSE, (Object) null, this, false);
		broker.addListener(RDITclEventType.HW_HBM_AMON_RESUME, (Object) null, this, false);
		broker.addListener(RDITclEventType.HW_HBM_PC_SEL_CHANGE, (Object) null, this, false);

		// The view and the selector panel are registered as views, and the chart controller as a
		// listener. Each chart already created is then added as a series and as a listener, so
		// data updates reach all three plots.
		this.monitorData.addView(this);
		this.monitorData.addView(this.monitorPanel);
		this.monitorData.addListener(this.chartController);
		Iterator itr = this.chartTabMap.values().iterator();

		while (itr.hasNext()) {
			ActivityMonitorController ctrl = (ActivityMonitorController) itr.next();
			HbmChart chart = ctrl.getChart();
			this.monitorData.addSeries(chart);
			this.monitorData.addListener(chart);
		}

		// Selection changes in the legend reach handleEvent and refresh the Remove button state.
		this.channelList.getSelection().addEventListener(this);
	}

	/**
	 * Adding is allowed only after calibration completes and while the legend shows fewer channels
	 * than the model has selectors; a missing legend or model gives false.
	 */
	private boolean canAddChannels() {
		if (this.isMonitorUnavailable()) {
			return false;
		} else {
			return this.channelList != null && this.monitorData != null ? this.channelList.getChannelCount() < this.monitorData.getSelectorCount() : false;
		}
	}

	private boolean canRemoveChannels() {
		// Scans the selected objects and returns true at the first ActivityChannel, so a selection
		// with no channels in it, or an empty one, cannot be removed.
		if (!this.isMonitorUnavailable() && this.channelList != null) {
			Iterator itr = this.channelList.getSelection().getSelectedObjects().iterator();

			Object obj;
			do {
				if (!itr.hasNext()) {
					return false;
				}

				obj = itr.next();
			} while (!(obj instanceof ActivityChannel));

			return true;
		} else {
			return false;
		}
	}

	/**
	 * Every button starts disabled except the ones enabled below, and updateToolbar at the end
	 * derives the final states from the cell and the model.
	 */
	private void createToolbar() {
		this.m_toolBar = new ToolBar(this.getViewType(), this.m_baseTab);
		ToolbarActionListener listener = new ToolbarActionListener(this);
		this.addChannelButton = this.m_toolBar.addIconButton(ADD, HIcon.ADD, "Add activity monitor channels", (HResource) null);
		this.addChannelButton.addActionListener(listener);
		this.removeChannelButton = this.m_toolBar.addIconButton(REMOVE, HIcon.REMOVE, "Remove activity monitor channels", (HResource) null);
		this.removeChannelButton.addActionListener(listener);
		this.removeChannelButton.setEnabled(false);
		this.startButton = this.m_toolBar.addTextButton("start_plot", "Start", this, listener, "_hbm_plot");
		this.startButton.setEnabled(false);
		// Start is available once the model has at least one selected bit or a temperature
		// channel.
		if (this.monitorData != null && (this.monitorData.getDialog().countAllBits() > 0 || this.monitorData.hasTemperature())) {
			this.startButton.setEnabled(true);
		}

		this.pauseButton = this.m_toolBar.addToggleButton("pause_plot", HIcon.PAUSE, "Pause", PAResourceEtoH.HbmDashboardView_PAUSE);
		this.pauseButton.addActionListener(listener);
		this.pauseButton.setEnabled(false);
		this.stopButton = this.m_toolBar.addTextButton("stop_plot", "Stop", this, listener, "_hbm_plot");
		this.stopButton.setEnabled(false);
		this.zoomInButton = this.m_toolBar.addCommandButton(ActionCommand.ZOOM_IN, this, "_hw_hbm_plots_view");
		this.zoomOutButton = this.m_toolBar.addCommandButton(ActionCommand.ZOOM_OUT, this, "_hw_hbm_plots_view");
		this.zoomFitButton = this.m_toolBar.addCommandButton(ActionCommand.ZOOM_FIT, this, "_hw_hbm_plots_view");
		this.statusButton = this.m_toolBar.addToggleButton("status_plot", HIcon.INFORMATION, "Show status", PAResourceEtoH.HbmDashboardView_SHOW_STATUS);
		this.statusButton.setSelected(true);
		// The status toggle starts selected, which matches the status panel being visible at
		// first.
		this.statusButton.addActionListener(new VisibilityToggleListener(this));
		this.toggleStatusButton = this.m_toolBar.addSettingsButton();
		this.toggleStatusButton.addActionListener(new ToggleOptionsListener(this));
		this.chartPane.addPropertyChangeListener(new OptionsPropertyListener(this));
		this.updateToolbar();
	}

	@Override
	public void updateToolbar() {
		// When the model exists, the later checks replace the first start and Remove states. Start
		// then also needs selected bits or temperature, and Remove needs any legend selection.
		super.updateToolbar();
		boolean isUnavailable = this.isMonitorUnavailable();
		this.m_toolBar.setButtonEnabled(ADD, this.canAddChannels());
		this.m_toolBar.setButtonEnabled(REMOVE, this.canRemoveChannels());
		this.addButton.setEnabled(!this.isMonitorUnavailable() && this.canAddChannels());
		// Start stays off while the monitor is running; pause and stop are enabled only while it
		// runs.
		this.startButton.setEnabled(!isUnavailable && !this.hbm.isAMonOn());
		if (this.monitorData != null) {
			BitStateTracker bst = this.monitorData.getDialog();
			boolean hasAMbits = !isUnavailable && !this.hbm.isAMonOn() && (bst.countAllBits() > 0 || this.monitorData.hasTemperature());
			this.startButton.setEnabled(!isUnavailable && hasAMbits);
			this.m_toolBar.setButtonEnabled(REMOVE, !isUnavailable && this.channelList != null && this.channelList.hasSelection());
		}

		this.pauseButton.setEnabled(!isUnavailable && this.hbm.isAMonOn());
		this.stopButton.setEnabled(!isUnavailable && this.hbm.isAMonOn());
		// The zoom buttons follow zoomEnabled, so they work only on paused or finished data.
		this.zoomInButton.setEnabled(!isUnavailable && this.canZoomIn());
		this.zoomOutButton.setEnabled(!isUnavailable && this.canZoomOut());
		this.zoomFitButton.setEnabled(!isUnavailable && this.canZoom());
		this.statusButton.setEnabled(!isUnavailable);
		this.toggleStatusButton.setEnabled(!isUnavailable);
	}

	private boolean isMonitorUnavailable() {
		// A null cell counts as unavailable, so every toolbar action is disabled after the cell is
		// deleted.
		return this.hbm == null || !this.hbm.isCalComplete();
	}

	private JComponent createChannelPanel() {
		// Vertical split with the calibration status tree above and the titled channel legend
		// below, starting at half each.
		this.splitLayout = new ProportionalSplitPane(0);
		this.channelTree = new HbmStatusPanel(this.hbm);
		JPanel panel = new JPanel(new BorderLayout());
		SyntheticaTitleBar title = new SyntheticaTitleBar("Activity Monitor Channels", (HResource) null);
		this.channelList = new ActivityLegendPanel((ViewContext2) this.m_baseTab, this.chartTabMap);
		panel.add(title, BorderLayout.NORTH);
		panel.add(this.channelList, BorderLayout.CENTER);
		this.splitLayout.add(this.channelTree);
		this.splitLayout.add(panel);
		// setSplitExpanded later overrides this 0.5 with the full or saved proportions.
		this.splitLayout.setProportions(new double[] { 0.5 });
		return this.splitLayout;
	}

	private void styleHint(HLabel hint) {
		hint.setForeground(Color.GRAY);
		hint.setHorizontalAlignment(SwingConstants.CENTER);
		hint.setVerticalAlignment(SwingConstants.CENTER);
	}

	private void createStatusPanels() {
		// Before calibration completes, the label shows the cell's calibration status instead of
		// the no-channels prompt.
		statusLabel = new HLabel((isMonitorUnavailable() ? hbm.getCalStatus() : NO_CHANNELS_TEXT), (HResource) null);
		statusLabel.setForeground(Color.GRAY);
		statusLabel.setHorizontalAlignment(SwingConstants.CENTER);
		statusLabel.setVerticalAlignment(SwingConstants.CENTER);
		// The inactive card reads as a sentence, prefix label then button then suffix label, and
		// its button opens the add-channels popup.
		addButton = new ResourceButton(HIcon.ADD.getIcon(), SET_UP_TEXT, (HResource) null);
		addButton.addActionListener(new ShowPositionListener(this));
		addButton.setEnabled(!isMonitorUnavailable());
		setupHint = new HLabel("to set up Activity Monitor", (HResource) null);
		this.styleHint(this.setupHint);
		JPanel buttonPanel = this.buildCardPanel(this.statusLabel, this.addButton, this.setupHint);
		this.inactivePanel = this.wrapWithSpacers(buttonPanel);
		// The start card uses the same layout, with a button that runs the start command.
		HLabel messageLabel = new HLabel(this.isMonitorUnavailable() ? this.hbm.getCalStatus() : PRESS, (HResource) null);
		messageLabel.setForeground(Color.GRAY);
		messageLabel.setHorizontalAlignment(SwingConstants.CENTER);
		messageLabel.setVerticalAlignment(SwingConstants.CENTER);
		this.startMonitorButton = new ResourceButton(HIcon.RUN_TRIGGER.getIcon(), START_TEXT, (HResource) null);
		this.startMonitorButton.addActionListener(new CommandActionListener(this));
		this.startMonitorButton.setEnabled(!this.isMonitorUnavailable());
		HLabel startHint = new HLabel("to start Activity Monitor", (HResource) null);
		this.styleHint(startHint);
		JPanel startButtonPanel = this.buildCardPanel(messageLabel, this.startMonitorButton, startHint);
		this.startPanel = this.wrapWithSpacers(startButtonPanel);
	}

	private JPanel buildCardPanel(HLabel prefix, ResourceButton button, HLabel suffix) {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 10));
		panel.setBackground(HColorUtils.getDefaultPanelBackground());
		panel.add(prefix);
		panel.add(button);
		panel.add(suffix);
		return panel;
	}

	private HPanel wrapWithSpacers(Component content) {
		// Three grid rows: spacer, content, spacer, so the content sits in the middle third of the
		// card.
		HPanel holder = new HPanel(new GridLayout(3, 0, 10, 10));
		holder.setBackground(HColorUtils.getDefaultPanelBackground());
		HLabel spacerTop = new HLabel("    ", (HResource) null);
		spacerTop.setSize(SwingUtils.scaleSize(30, 30));
		holder.add(spacerTop);
		holder.add(content);
		HLabel spacerBottom = new HLabel("    ", (HResource) null);
		spacerBottom.setSize(SwingUtils.scaleSize(30, 30));
		holder.add(spacerBottom);
		return holder;
	}

	private ActivityMonitorController createChartTab(int type) {
		// The type is autoboxed as the map key, so calling this again for the same type replaces
		// the earlier controller.
		ActivityMonitorController controller = new ActivityMonitorController(this, type);
		this.chartTabMap.put(type, controller);
		return controller;
	}

	final TabbedPane createChartTabs() {
		// Clearing the series and the map first keeps stale charts from an earlier build from
		// receiving data.
		this.monitorData.clearSeries();
		this.chartTabMap.clear();

		String tabName = "HBM Activity Plots";
		// The tabbed pane is created once and only emptied on later rebuilds, so its change
		// listener is attached once.
		if (this.chartTabs == null) {
			this.chartTabs = new TabbedPane(PAResourceEtoH.HbmDashboardView_HBM_ACTIVITY_PLOTS);
			this.chartTabs.addChangeListener(new NoOpChangeListener(this));
		} else {
			this.chartTabs.removeAll();
		}

		// Types 1, 2 and 3 become the read, write and overall plots at tab indexes 0, 1 and 2; the
		// log overlay is index 3.
		this.chartTabs.addResourceTab("Read Throughput", this.createChartTab(1), PAResourceEtoH.HbmDashboardView_READ_THROUGHPUT);
		this.chartTabs.addResourceTab("Write Throughput", this.createChartTab(2), PAResourceEtoH.HbmDashboardView_WRITE_THROUGHPUT);
		this.chartTabs.addResourceTab("Overall Throughput", this.createChartTab(3), PAResourceEtoH.HbmDashboardView_OVERALL_THROUGHPUT);
		this.chartTabs.addTab("Activity Log", this.createLogOverlay());
		// Index 2 selects Overall Throughput by default.
		this.chartTabs.setSelectedIndex(2);
		return this.chartTabs;
	}

	private Component createCardPane() {
		this.cardPane = new JPanel(new CardLayout());
		// These card names must match the literals used in updateCardView, setPlotsVisible and
		// onHbmChanged.
		this.cardPane.add(this.createChartTabs(), "Active");
		this.cardPane.add(this.inactivePanel, "Inactive");
		this.cardPane.add(this.startPanel, "StartAMon");
		CardLayout card = (CardLayout) this.cardPane.getLayout();
		// The Inactive card shows first until updateCardView or setPlotsVisible picks another.
		card.show(this.cardPane, "Inactive");
		return this.cardPane;
	}

	/**
	 * The log tab is an OverlayPanel with two layers. logOverlayPanel says the file is too big and
	 * offers a link to load it anyway. logPlaceholder asks the user to pause or stop the monitor.
	 * The placeholder is shown as the overlay at first.
	 */
	private Component createLogOverlay() {
		ShowTabListener listener = new ShowTabListener(this);
		this.loadLogButton = new HyperlinkButton("Load Activity Log any way.", listener, (HResource) null);
		JPanel centerPane = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 10));
		HLabel label = new HLabel("Activity log file is too big. It would take some time to load it.", (HResource) null);
		label.setForeground(Color.GRAY);
		label.setHorizontalAlignment(SwingConstants.CENTER);
		label.setVerticalAlignment(SwingConstants.CENTER);
		centerPane.add(label);
		centerPane.add(this.loadLogButton);
		this.logOverlayPanel = this.wrapWithSpacers(centerPane);
		this.logOverlay = new OverlayPanel(this.logOverlayPanel);
		this.logPlaceholder = OverlayPanel.createCenteredPanel();
		String unavailableText = "Activity Log is not available";
		this.logPlaceholder.add(OverlayPanel.createGrayLabel("Press the ", (HResource) null));
		// The icon buttons inside the placeholder act on the monitor through their click
		// listeners.
		this.logPlaceholder.add(OverlayPanel.createIconButtonPanel(HIcon.PAUSE, "Pause Activity Monitor", (HResource) null, new FirstButtonClickListener(this)));
		this.logPlaceholder.add(OverlayPanel.createGrayLabel(" or ", (HResource) null));
		this.logPlaceholder.add(OverlayPanel.createIconButtonPanel(HIcon.STOP, "Stop Activity Monitor", (HResource) null, new SecondButtonClickListener(this)));
		this.logPlaceholder.add(OverlayPanel.createGrayLabel(" button to see Activity Log.", (HResource) null));
		this.logOverlay.setOverlayComponent(this.logPlaceholder);
		this.logOverlay.setOverlayVisible(true);
		return this.logOverlay;
	}

	public void updateCardView() {
		// Does nothing until both the cell and the model exist.
		if (this.hbm != null && this.monitorData != null) {
			CardLayout card = (CardLayout) this.cardPane.getLayout();
			BitStateTracker bst = this.monitorData.getDialog();
			// With no temperature, no selection average and no selected bits there is nothing to
			// plot, so the set-up prompt shows. Otherwise a running monitor shows the plots and a
			// stopped one shows the start prompt.
			if (!this.monitorData.hasTemperature() && !this.monitorData.hasSelAverage() && bst.countAllBits() <= 0) {
				this.statusLabel.setText(NO_CHANNELS_TEXT);
				this.setStartEnabled(false);
				card.show(this.cardPane, "Inactive");
			} else {
				if (this.hbm.isAMonOn()) {
					this.setStartEnabled(false);
					card.show(this.cardPane, "Active");
				} else {
					this.setStartEnabled(true);
					card.show(this.cardPane, "StartAMon");
				}

			}
		}
	}

	public void setPlotsVisible(boolean visible) {
		// The set-up button and its hint hide while the view has no cell.
		if (this.addButton != null) {
			this.addButton.setVisible(this.hbm != null);
		}

		if (this.setupHint != null) {
			this.setupHint.setVisible(this.hbm != null);
		}

		// Hiding the plots also collapses the channel split to the status tree.
		if (!visible && this.splitLayout != null) {
			this.splitLayout.setProportions(FULL_PROPORTIONS);
		}

		if (this.cardPane != null) {
			CardLayout card = (CardLayout) this.cardPane.getLayout();
			// The plots show only when asked for and the cell is calibrated; in every other case
			// the set-up card shows.
			boolean showActive = visible && !this.isMonitorUnavailable();
			card.show(this.cardPane, showActive ? "Active" : "Inactive");
		}

	}

	private JComponent createMainPanel() {
		this.createCardPane();
		HPanel panel = new HPanel(new BorderLayout());
		panel.add(this.cardPane, BorderLayout.CENTER);
		return panel;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setConnected(boolean linked) {
	}

	public HbmChart getSelectedChartView() {
		// Returns the chart of the selected plot tab, or null when the log tab is selected or the
		// tabs do not exist.
		if (this.chartTabs != null) {
			Component selectedTab = this.chartTabs.getSelectedComponent();
			if (selectedTab instanceof ActivityMonitorController) {
				ActivityMonitorController panel = (ActivityMonitorController) selectedTab;
				return panel.getChart();
			}
		}

		return null;
	}

	@Override
	public void refresh() {
		super.refresh();
	}

	@Override
	public boolean canZoomIn() {
		return this.zoomEnabled;
	}

	@Override
	public boolean canZoomOut() {
		return this.zoomEnabled;
	}

	@Override
	public boolean canZoom() {
		return this.zoomEnabled;
	}

	private HbmChart findSelectedChartView() {
		// Same lookup as getSelectedChartView; the zoom methods below use it and do nothing when
		// it returns null.
		if (this.chartTabs != null) {
			Component selectedTab = this.chartTabs.getSelectedComponent();
			if (selectedTab instanceof ActivityMonitorController) {
				ActivityMonitorController panel = (ActivityMonitorController) selectedTab;
				return panel.getChart();
			}
		}

		return null;
	}

	@Override
	public void zoomIn() {
		HbmChart chart = this.findSelectedChartView();
		if (chart != null) {
			chart.zoomIn();
		}

	}

	@Override
	public void zoomOut() {
		HbmChart chart = this.findSelectedChartView();
		if (chart != null) {
			chart.zoomOut();
		}

	}

	@Override
	public void zoomFit() {
		HbmChart chart = this.findSelectedChartView();
		if (chart != null) {
			chart.zoomFit();
		}

	}

	@Override
	public void zoomArea() {
		HbmChart chart = this.findSelectedChartView();
		if (chart != null) {
			chart.zoomArea();
		}

	}

	@Override
	public void handleEvent(FrameworkEvent event) {
		// Event type 7 refreshes the toolbar before repainting; types 80 and 81 only repaint.
		switch (event.getType()) {
		case 7:
			this.updateToolbar();
			this.repaint();
			break;
		case 80:
		case 81:
			this.repaint();
		}

	}

	@Override
	public void handleTclEvent(HTclEvent event) {
		switch ((RDITclEventType) event.getType()) {
		case HW_HBM_ADD:
			// Re-adding acts after the change and matches on device plus name, because the new
			// HbmCell wrapper is a different object. The model is rebuilt around the new cell, and
			// RefreshTask runs later on the event thread.
			if (event.isAfter()) {
				HbmCell t = new HbmCell(event.getDataCPtr());
				if (t.getDevice().equals(this.labDevice) && t.getName().equals(this.m_name)) {
					this.hbm = t;
					this.monitorData = new MonitorData(this.hbm);
					this.channelTree.setHbm(t);
					this.zoomEnabled = false;
					SwingUtilities.invokeLater(new RefreshTask(this));
				}
			}
			break;
		case HW_HBM_DELETE:
			// Deletion acts before the change. It stops a running monitor, clears the cell's times
			// and nulls this.hbm, so later events and toolbar checks treat the view as
			// unavailable; ClearAndReloadTask gets the removed cell.
			if (event.isBefore()) {
				HbmCell t = new HbmCell(event.getDataCPtr());
				if (t.equals(this.hbm)) {
					try {
						if (this.hbm.isAMonOn()) {
							this.hbm.setAMonOn(false);
						}

						this.hbm.clearTimes();
						this.hbm = null;
						this.zoomEnabled = false;
						this.channelTree.setHbm(this.hbm);
						SwingUtilities.invokeLater(new ClearAndReloadTask(this, t));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			break;
		case HW_DEVICE_UPDATE:
			new LabDevice(event.getDataCPtr());
			break;
		case HW_SERVER_CLOSE:
			// With multiple cables only the server linked to this cell's device stops the monitor;
			// otherwise any server close stops it.
			if (ProjectSettings.isEnableMultipleCables()) {
				LinkKey key = new LinkKey(event.getKey());
				if (this.hbm != null && key.equals(this.hbm.getDevice().getTargetSysMon())) {
					this.stopMonitorIfRunning();
				}
				break;
			}

			this.stopMonitorIfRunning();
			break;
		case HW_HBM_AMON_UPDATE:
			long dataCPtr = event.getDataCPtr();
			// A zero data pointer carries no cell, so the event is ignored.
			if (dataCPtr != 0L) {
				HbmCell monitor = new HbmCell(dataCPtr);
				if (monitor.equals(this.hbm) && this.monitorData != null) {
					try {
						// Pulling new samples runs on the Swing thread, because the model feeds
						// listeners that update charts.
						SwingUtilities.invokeLater(() -> {
							this.monitorData.updateData();
						});
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			break;
		case HW_HBM_PC_SEL_CHANGE:
			dataCPtr = event.getDataCPtr();
			if (dataCPtr != 0L) {
				HbmCell monitor = new HbmCell(dataCPtr);
				if (monitor.equals(this.hbm) && this.monitorData != null) {
					try {
						SwingUtilities.invokeLater(() -> {
							this.monitorData.refreshAllViews();
						});
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			break;
		case HW_HBM_AMON_START:
			dataCPtr = event.getDataCPtr();
			if (dataCPtr != 0L) {
				HbmCell monitor = new HbmCell(dataCPtr);
				if (monitor.equals(this.hbm) && this.monitorData != null) {
					// The sample counter restarts, and the current log panel moves to oldLogPanels
					// so the next load creates a fresh panel.
					this.monitorData.resetCounter();
					boolean returnToView = !this.chartTabs.isVisible();
					try {
						if (this.logPanel != null) {
							this.oldLogPanels.add(this.logPanel);
							this.logPanel = null;
						}

						SwingUtilities.invokeLater(() -> {
							Iterator itr = this.chartTabMap.values().iterator();

							while (itr.hasNext()) {
								ActivityMonitorController ctrl = (ActivityMonitorController) itr.next();
								HbmChart chart = ctrl.getChart();
								// Each chart is trimmed to the model's point limit, cleared and
								// rebound to the model's data before the plots are shown.
								chart.onIndex(this.monitorData.getMaxPoints());
								chart.reset();
								this.zoomEnabled = false;
								Collection data = this.monitorData.getData();
								this.monitorData.addSeries(chart);
								chart.setData(data, ctrl.getChartPane());
								this.setPlotsVisible(true);
							}

							this.setPauseEnabled(true, false);
							this.setStopEnabled(true);
							this.monitorPanel.refreshState();
							this.restoreSelectedTab();
							// The log tab goes back to the pause-or-stop placeholder while
							// sampling runs.
							this.setLogOverlayVisible(false);
						});
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			break;
		case HW_HBM_AMON_FINISH:
			if (this.hbm != null) {
				dataCPtr = event.getDataCPtr();
				if (dataCPtr != 0L) {
					HbmCell monitor = new HbmCell(dataCPtr);
					if (monitor.equals(this.hbm) && this.monitorData != null) {
						// After finishing, zoom is allowed and only Start stays enabled. A log
						// that was skipped for size leaves the too-big notice with its load-anyway
						// link on the log tab.
						this.zoomEnabled = true;
						this.setStartEnabled(true);
						this.setStopEnabled(false);
						this.setPauseEnabled(false, false);
						this.monitorPanel.refreshState();
						int result = this.loadLogPanel(false);
						if (result == RESULT_SKIPPED) {
							this.setLogOverlayVisible(true);
						}
					}
				}
			}
			break;
		case HW_HBM_AMON_PAUSE:
			// Pause is honoured only while the monitor is on, so a pause event for a stopped
			// monitor changes nothing.
			if (this.hbm != null && this.hbm.isAMonOn()) {
				dataCPtr = event.getDataCPtr();
				if (dataCPtr != 0L) {
					HbmCell monitor = new HbmCell(dataCPtr);
					if (monitor.equals(this.hbm) && this.monitorData != null) {
						SwingUtilities.invokeLater(() -> {
							this.zoomEnabled = true;
							Iterator itr = this.chartTabMap.values().iterator();

							while (itr.hasNext()) {
								ActivityMonitorController ctrl = (ActivityMonitorController) itr.next();
								HbmChart chart = ctrl.getChart();
								chart.onIndex(this.monitorData.getMaxPoints());
								// Archiving keeps the points plotted so far; resume later starts a
								// new series next to them.
								chart.archiveCurrentSeries();
							}

							// The log is loaded at each pause, so it can be read while sampling is
							// halted.
							int result = this.loadLogPanel(false);
							if (result == RESULT_SKIPPED) {
								this.setLogOverlayVisible(true);
							}

							this.setPauseEnabled(true, true);
							this.setStopEnabled(true);
						});
					}
				}
			}
			break;
		case HW_HBM_AMON_RESUME:
			if (this.hbm != null && this.hbm.isAMonOn()) {
				dataCPtr = event.getDataCPtr();
				if (dataCPtr != 0L) {
					HbmCell monitor = new HbmCell(dataCPtr);
					if (monitor.equals(this.hbm) && this.monitorData != null) {
						SwingUtilities.invokeLater(() -> {
							this.zoomEnabled = false;
							Iterator itr = this.chartTabMap.values().iterator();

							while (itr.hasNext()) {
								ActivityMonitorController ctrl = (ActivityMonitorController) itr.next();
								HbmChart chart = ctrl.getChart();
								chart.onIndex(this.monitorData.getMaxPoints());
								// The pause marker sits half a step after the last sample: with a
								// counter of 40 it goes at x = 40.5, between samples 40 and 41.
								// The marker point is also stored in the model before a new series
								// starts for the next samples.
								ChartPoint pausePoint = chart.addPausePoint((double) this.monitorData.getCounter() + 0.5D);
								this.monitorData.addPoint(pausePoint, chart);
								chart.startNewSeries();
							}

							this.setPauseEnabled(true, false);
							this.setStopEnabled(true);
							this.restoreSelectedTab();
						});
					}
				}
			}
		}

	}

	private void restoreSelectedTab() {
		// Acts only when the log tab is selected. It moves back to the tab recorded at the last
		// log load, or to Overall Throughput at index 2 when none is recorded.
		if (this.chartTabs.getSelectedComponent() == this.logOverlay) {
			if (this.previousTab != null && this.previousTab != this.logOverlay) {
				this.chartTabs.setSelectedComponent(this.previousTab);
			} else {
				this.chartTabs.setSelectedIndex(2);
			}
		}

	}

	private void setLogOverlayVisible(boolean contentAvailable) {
		// false shows the pause-or-stop placeholder over the log. true puts the too-big notice as
		// the real content and hides the overlay.
		if (!contentAvailable) {
			this.logOverlay.setOverlayComponent(this.logPlaceholder);
			this.logOverlay.setOverlayVisible(true);
		} else {
			this.logOverlay.setActualComponent(this.logOverlayPanel);
			this.logOverlay.setOverlayVisible(false);
		}

	}

	protected void stopMonitorIfRunning() {
		if (this.hbm != null && this.hbm.isAMonOn()) {
			this.hbm.setAMonOn(false);
		}

	}

	public HbmCell getMonitor() {
		return this.hbm;
	}

	public MonitorData getDataModel() {
		return this.monitorData;
	}

	// Returns RESULT_SKIPPED when the log file is missing or too big to load now, RESULT_ERROR when reading fails.
	final int loadLogPanel(boolean ignoreFileSize) {
		if (this.hbm != null) {
			// The path comes from the cell each time, so a new run can point to a new file.
			this.logFilePath = this.hbm.getLogFilePath();
			if (Strings.isValid(this.logFilePath)) {
				String extension = HFileUtils.getExtension(this.logFilePath);
				// Only CSV files are read. For any other path nothing new is read, and the panel
				// below is built from whatever rows are already held.
				if (HFileView.isCSVExtension(extension)) {
					Object MAX_LOG_MB = null;

					try {
						File file = new File(this.logFilePath);
						// A missing file or one of MAX_LOG_BYTES or more is skipped without
						// reading. Any exception while reading, including a row wider than the
						// first, returns RESULT_ERROR before the panel is touched.
						if (!file.exists() || !ignoreFileSize && !ignoreFileSize && file.length() >= (long) MAX_LOG_BYTES) {
							return RESULT_SKIPPED;
						}

						this.loadLogFile(file);
					} catch (Exception e) {
						return RESULT_ERROR;
					}
				}
			}

			// At least three rows are needed before a panel is built.
			if (this.logRows.size() > 2) {
				String header = "HBM Activity Log Panel";
				boolean newPanel = false;
				// The same path refreshes the current panel's rows. A different path keeps the old
				// panel in oldLogPanels and builds a new one.
				if (this.logPanel == null) {
					this.logPanel = new LogTablePanel(this, this.logFilePath, (HResource) null);
					newPanel = true;
				} else if (this.logPanel.matchesName(this.logFilePath)) {
					this.logPanel.updateRows(this.logRows, true);
				} else {
					this.oldLogPanels.add(this.logPanel);
					this.logPanel = new LogTablePanel(this, this.logFilePath, (HResource) null);
					newPanel = true;
				}

				// The panel becomes the log tab content when it is new, or when the tab still
				// shows the too-big notice. The tab is re-added if it was removed, and the overlay
				// is hidden.
				if (newPanel || this.logOverlay.getActualComponent() == this.logOverlayPanel) {
					this.logOverlay.setActualComponent(this.logPanel);
					this.logOverlay.setOverlayComponent(this.logPlaceholder);
					if (this.chartTabs.findTabIndex(this.logOverlay) < 0) {
						this.chartTabs.add("Activity Log", this.logOverlay);
					}

					this.logOverlay.setOverlayVisible(false);
				}

				// The selected tab is remembered for restoreSelectedTab.
				this.previousTab = this.chartTabs.getSelectedComponent();
			}
		}

		return 0;
	}

	public ArrayList getLogRows() {
		return this.logRows;
	}

	public String[] getLogRow(int i) {
		// Returns null for an index outside the loaded rows instead of throwing.
		return i >= 0 && i < this.logRows.size() ? (String[]) this.logRows.get(i) : null;
	}

	/**
	 * A file that is null or cannot be read leaves logRows unchanged and returns normally.
	 */
	private void loadLogFile(File file) throws IOException {
		BufferedReader reader = null;

		try {
			if (file != null && file.canRead()) {
				reader = new BufferedReader(new FileReader(file));
				String line = null;
				int colCt = 0;
				boolean first = false;

				// StringTokenizer skips empty fields between commas, so "a,,b" gives two tokens,
				// not three.
				while ((line = reader.readLine()) != null) {
					if (Strings.isValid(line)) {
						StringTokenizer st = new StringTokenizer(line, ",");
						int count = st.countTokens();
						if (count != 0) {
							if (colCt == 0) {
								// The first non-empty line fixes the column count for every row.
								colCt = count;
							}

							// Old rows are cleared only once real content arrives, so an empty
							// file keeps the previous rows.
							if (!first) {
								this.logRows.clear();
								first = true;
							}

							// A short row is padded with empty strings. With three columns fixed
							// by the first line, "5,10" becomes {"5", "10", ""}.
							String[] columns = new String[colCt];
							int col = 0;

							String lastToken;
							while (st.hasMoreTokens()) {
								lastToken = st.nextToken();
								if (Strings.isValid(lastToken)) {
									columns[col++] = lastToken;
								} else {
									columns[col++] = "";
								}
							}

							while (col < colCt) {
								columns[col++] = "";
							}

							this.logRows.add(columns);
						}
					}
				}
			}
		} finally {
			// The reader is closed in finally, so it is released even when a row throws.
			if (reader != null) {
				reader.close();
			}

		}

	}

	final void runMonitorAction(int action) {
		// ButtonStateUpdater gets called back by the task so the view can refresh its buttons
		// afterwards.
		runMonitorTask(this.hbm, action, this, new ButtonStateUpdater(this));
	}

	public static void runMonitorTask(HbmCell monitor, int action, Component owner, ChangeCallback callback) {
		// The action code goes to an ActivityMonitorTask that runs under a non-modal task dialog
		// owned by the given component.
		ActivityMonitorTask task = new ActivityMonitorTask(monitor, action, callback);
		new TaskDialog(owner, task, false).startLongTask();
	}

	private void setStartEnabled(boolean enabled) {
		this.startButton.setEnabled(enabled);
	}

	private void setStopEnabled(boolean enabled) {
		this.stopButton.setEnabled(enabled);
	}

	private void setPauseEnabled(boolean enabled, boolean isPaused) {
		this.pauseButton.setEnabled(enabled);
	}

	final void onStartClicked() {
		// Start is disabled at once so it cannot be pressed twice while the task runs; task action
		// 10 is the same one restartMonitor uses.
		this.startButton.setEnabled(false);
		BitStateTracker bitState = null;
		if (this.monitorData != null) {
			bitState = this.monitorData.getDialog();
		}

		this.runMonitorAction(10);
	}

	final void restartMonitor() {
		this.startButton.setEnabled(false);
		BitStateTracker bitState = null;
		if (this.monitorData != null) {
			bitState = this.monitorData.getDialog();
			// A restart also refreshes every chart before action 10 runs.
			this.resetChannelCharts();
		}

		this.runMonitorAction(10);
	}

	private void resetChannelCharts() {
		// Asks each plot controller to refresh its chart.
		Iterator itr = this.chartTabMap.values().iterator();

		while (itr.hasNext()) {
			ActivityMonitorController panel = (ActivityMonitorController) itr.next();
			panel.refreshChart();
		}

	}

	public void showPopupAtView(Point p, Dimension d) {
		this.showPopup(p, d);
	}

	final void onHbmChanged(HbmCell t) {
		// A null cell tears the view down to the no-content prompt and disposes of the model. A
		// non-null cell keeps the model built by the ADD handler and rebinds the charts, this
		// view, the selector panel and the plot settings to it.
		if (t == null) {
			this.setPlotsVisible(false);
			this.statusLabel.setText(NO_CONTENT_TEXT);
			this.addButton.setEnabled(false);
			this.startMonitorButton.setEnabled(false);
			this.chartPane.setOpen(false);
			this.monitorData.cleanup();
			this.monitorData = null;
		} else {
			this.setPlotsVisible(true);
			boolean isUnavailable = this.isMonitorUnavailable();
			this.statusLabel.setText(isUnavailable ? this.hbm.getCalStatus() : NO_CHANNELS_TEXT);
			this.addButton.setEnabled(!isUnavailable);
			this.startMonitorButton.setEnabled(!isUnavailable);
			// The series are cleared and every existing chart is added again, so the new model
			// feeds the same three plots.
			if (this.chartTabMap != null && this.chartTabMap.size() > 0) {
				this.monitorData.clearSeries();
				Iterator itr = this.chartTabMap.values().iterator();

				while (itr.hasNext()) {
					ActivityMonitorController ctrl = (ActivityMonitorController) itr.next();
					HbmChart chart = ctrl.getChart();
					this.monitorData.addSeries(chart);
					this.monitorData.addListener(chart);
				}
			}

			this.monitorData.addView(this);
			this.monitorData.addView(this.monitorPanel);
			this.monitorData.addListener(this.chartController);
		}

		// Either way the set-up card shows until updateCardView picks a card from the model's
		// channels.
		CardLayout card = (CardLayout) this.cardPane.getLayout();
		card.show(this.cardPane, "Inactive");
		this.updateToolbar();
	}

	@Override
	public void cleanup() {
		// Nothing is released a second time once cleanup has run. A running monitor is stopped
		// before listeners and panels are dropped.
		if (this.hbm == null && this.chartTabMap == null) {
			return;
		}

		// The monitor is stopped before listeners go, so a running session does not outlive the
		// view.
		if (this.hbm != null && this.hbm.isAMonOn()) {
			this.hbm.setAMonOn(false);
		}

		if (this.channelList != null) {
			this.channelList.getSelection().removeEventListener(this);
			this.channelList.cleanup();
		}

		// Leaving the broker first keeps Tcl events from reaching the panels and model released
		// below.
		HTclEventBroker.sharedInstance().removeListener(this);
		if (this.monitorData != null) {
			this.monitorData.removeView(this);
			this.monitorData.removeView(this.monitorPanel);
			this.monitorData.clearSeries();
			this.monitorData.cleanup();
		}

		// The selector panel and status tree are cleaned and then nulled; these calls need both to
		// still exist.
		this.monitorPanel.cleanup();
		this.monitorPanel = null;
		this.channelTree.cleanup();
		this.channelTree = null;
		Iterator itr = this.chartTabMap.values().iterator();

		while (itr.hasNext()) {
			ActivityMonitorController panel = (ActivityMonitorController) itr.next();
			panel.cleanup();
		}

		// A null map together with a null cell marks cleanup as done for the guard above.
		this.chartTabMap = null;
		if (this.logRows != null) {
			this.logRows.clear();
		}

		if (this.chartController != null) {
			this.chartController.cleanup();
		}

		this.chartController = null;
		this.hbm = null;
		this.labDevice = null;
		super.cleanup();
	}

	@Override
	public void onReset() {
		// Called when the model resets. The legend is loaded with the model's data, and an empty
		// or null channel set collapses the split before the cards and toolbar are recomputed.
		if (this.channelList != null) {
			Collection channels = this.monitorData.getData();
			this.channelList.setChannels(channels);
			if (channels == null || channels.isEmpty()) {
				this.setSplitExpanded(false);
			}
		}

		this.updateCardView();
		this.updateToolbar();
	}

	public int getChannelCount() {
		// This is the model's selector count, not the number of channels shown in the legend, and
		// 0 when there is no model.
		return this.monitorData != null ? this.monitorData.getSelectorCount() : 0;
	}

	final void showPopupAtToolbar() {
		Point point;
		Dimension dimension;
		// The popup anchors on the Add button when it is on screen, otherwise on the toolbar
		// origin with the button's size. Without a toolbar it anchors on the view with a third of
		// its preferred size.
		if (this.m_toolBar != null && this.addChannelButton != null) {
			if (this.addChannelButton.isShowing()) {
				point = this.addChannelButton.getLocationOnScreen();
			} else {
				point = this.m_toolBar.getLocationOnScreen();
			}

			dimension = this.addChannelButton.getSize();
		} else {
			point = this.getLocationOnScreen();
			dimension = new Dimension(this.getPreferredSize().width / 3, this.getPreferredSize().height / 3);
		}

		this.showPopup(point, dimension);
	}

	public void showPopup(Point point, Dimension dimension) {
		ArrayList editChannels = this.getSelectionList();
		AddChannelsDialog dialog = new AddChannelsDialog(this, editChannels);
		dialog.setFocusable(true);
		// The dialog opens at the anchor's right edge and vertical middle: a point of (100, 200)
		// with a 40 by 20 size gives (140, 210).
		dialog.showAt(point.x + (int) dimension.getWidth(), point.y + (int) (dimension.getHeight() / 2.0D));
	}

	public ArrayList getSelectionList() {
		// Returns the channels listed in the legend, or null before the legend exists.
		return this.channelList == null ? null : this.channelList.getChannels();
	}

	public void editChannelSettings(ArrayList editChannels) {
		// While the monitor runs, settings cannot change directly. Choosing the first option,
		// index 0, runs task action 13, whose callback applies editChannels afterwards; Cancel
		// drops the edit.
		if (this.hbm.isAMonOn()) {
			Object[] options = new Object[] { "Stop Monitor", "Cancel" };
			int n = MessageDialogs.showOptionDialog(this, "Activity Monitor is running. It must be stopped before changing settings.",
					"Activity Monitor Running", 2, 2, null, options, options[0]);
			if (n == 0) {
				runMonitorTask(this.hbm, 13, this, new ApplySelectionCallback(this, editChannels));
			}
		} else {
			// When stopped, the selection is split into model data and pairs, and the pairs are
			// sent as the first list of the selector update task.
			SelectionAnalyzer analyzer = new SelectionAnalyzer(this, editChannels);
			this.monitorData.setData(analyzer.hasAnyItems, analyzer.dataItems, analyzer.hasFirstKind, analyzer.hasSecondKind);
			ChannelSelectorPanel.startUpdateTask(analyzer.dataPairs, (ArrayList) null, this.hbm, this.monitorData, this);
		}
	}

	/**
	 * Set when channels change; isDirty reports it until clearDirty resets it.
	 */
	public void setModified(boolean modified) {
		this.modified = modified;
	}

	@Override
	public boolean isDirty() {
		return modified;
	}

	@Override
	public void clearDirty() {
		modified = false;
	}

	public void createChannels(ArrayList editChannels) {
		// Same flow as editChannelSettings, but the callback is ApplyLinkedCallback.
		if (this.hbm.isAMonOn()) {
			Object[] options = new Object[] { "Stop Monitor", "Cancel" };
			int n = MessageDialogs.showOptionDialog(this, "Activity Monitor is running. It must be stopped before changing settings.",
					"Activity Monitor Running", 2, 2, null, options, options[0]);
			if (n == 0) {
				runMonitorTask(this.hbm, 13, this, new ApplyLinkedCallback(this, editChannels));
			}
		} else {
			// The analyzer runs with the extra false flag, and its pairs go as the second list of
			// the update task instead of the first.
			SelectionAnalyzer analyzer = new SelectionAnalyzer(this, editChannels, false);
			this.monitorData.setData(analyzer.hasAnyItems, analyzer.dataItems, analyzer.hasFirstKind, analyzer.hasSecondKind);
			ChannelSelectorPanel.startUpdateTask((ArrayList) null, analyzer.dataPairs, this.hbm, this.monitorData, this);
		}
	}
}
