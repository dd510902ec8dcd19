/*
 * Keeps a docked tree table of hardware servers, targets and devices in step with hardware events
 * from the Tcl event broker. The constructor builds the tree panel inside an overlay, then the
 * toolbar and listeners, starts the GT refresh worker and does a first refreshView. handleTclEvent
 * sends each hardware event type to a tree rebuild, a row refresh or removal, or to stopping
 * timers and scheduling a close or disconnect. After any event it handles on the event dispatch
 * thread, it rechecks targets through checkTargetsAndLinks. Serial I/O parameter changes are
 * batched in pendingValues and flushed by a periodic timer, and refreshSuspended and
 * serverUpdating hold back rebuilds while a server update is under way.
 */
package ui.views.hardware;

import com.jidesoft.docking.event.DockableFrameAdapter;
import com.jidesoft.swing.JideButton;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import ui.data.Selectable;
import ui.data.common.ProjectSettings;
import ui.data.labtools.HwTarget;
import ui.data.labtools.HwTargetIterator;
import ui.data.labtools.HwTargetVector;
import ui.data.labtools.LabDevice;
import ui.views.hardware.program.options.SvfOptions;
import ui.data.labtools.LabTools;
import ui.data.labtools.LinkKey;
import ui.data.labtools.DeviceOptions;
import ui.data.labtools.axi.AxiPort;
import ui.data.labtools.buffer.HbmCell;
import ui.data.labtools.hwconfig.CfgMemDevice;
import ui.data.labtools.mig.CalibrationData;
import ui.data.labtools.siolink.LabtoolPlot;
import ui.data.labtools.siolink.SioGtCommon;
import ui.data.labtools.siolink.SioManager;
import ui.data.labtools.siolink.SioParamObj;
import ui.data.labtools.sysmon.LabConfig;
import ui.data.labtools.virtualio.VioSelectable;
import ui.dlg.busplot.UpdateBusPlotTask;
import ui.dlg.common.GridPanel;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.dlg.common.selectablepanel.SelectableTreeTablePanel;
import ui.frmwork.ActionCommand;
import ui.frmwork.HSwingWorker;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.SelectionVector;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.project.Project;
import ui.resource.PAResourceEtoH;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;
import ui.utils.HTimer;
import ui.utils.Strings;
import ui.utils.ToolBar;
import ui.utils.jide.OverlayPanel;
import ui.utils.jide.table.HTreeTable;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.color.HColorUtils;
import ui.views.BaseView;
import ui.views.PlanAheadTab2;
import ui.views.ViewContext2;
import ui.views.ViewType;
import ui.views.project.DashboardManager;
import ui.views.objects.PropertyListProvider;
import ui.views.propertyeditor.PropertyEditor;
import ui.views.options.ChannelNode;
import ui.views.hwdashboard.HardwareDashboard;
import ui.views.ila.probes.IlaStatusPanel;
import ui.views.hardware.device.common.AbstractHardwareDeviceView;
import ui.views.sysmon.chart.PlotView;
import ui.views.waveform.WaveformView;

/**
 * Serves as the toolbar's ActionListener, the broker's Tcl event listener, and the listener for
 * selection, highlight and project framework events.
 */
public class HardwareView extends BaseView implements ActionListener, HTclEventListener, FrameworkEventListener {
	/**
	 * Key passed with every toolbar button and the search button so they are registered under this
	 * view.
	 */
	private static final String HARDWARE_VIEW_KEY = "_hardware_view";
	/**
	 * Must equal the "Auto Refresh" caption given to the toggle button in createToolbar, because
	 * actionPerformed switches on it and looks the button up by it.
	 */
	private static final String AUTO_REFRESH_COMMAND = "Auto Refresh";
	private Project m_project;
	PlanAheadTab2 planAheadTab;
	HardwareTreePanel treePanel;
	private JideButton expandButton;
	private JideButton collapseButton;
	private JideButton refreshButton;
	JideButton autoRefreshButton;
	private JideButton searchButton;
	private JideButton autoConnectButton;
	private JideButton runTriggerButton;
	private JideButton triggerImmediateButton;
	private JideButton stopTriggerButton;
	/**
	 * Both target flags are reset and recomputed by each call to checkTargetsAndLinks.
	 */
	private boolean hasTargets;
	private boolean allTargetsReady;
	/**
	 * Set by stopTimer and cleared again only when startRefreshThread starts a new worker.
	 */
	boolean timerStopped = false;
	private HSwingWorker refreshWorker;
	/**
	 * While either of these two flags is set, target, device and server change events do not
	 * rebuild the tree; isRefreshing reports them together.
	 */
	boolean refreshSuspended = false;
	/**
	 * Volatile, so a write made on one thread is seen by event handlers running on another.
	 */
	volatile boolean serverUpdating = false;
	/**
	 * Writes are dropped while updateLocked is set, so the value stays frozen until the lock is
	 * released.
	 */
	private boolean pendingUpdate = false;
	private boolean updateLocked = false;
	/**
	 * Armed by HW_DEVICE_UPDATE and consumed by the next checkTargetsAndLinks, which clears it
	 * whether or not it starts link detection.
	 */
	private boolean autoDetectLinksPending = false;
	/**
	 * Both flag maps are keyed by fingerprint strings and map to Boolean; a key that is absent
	 * reads as false.
	 */
	private HashMap targetFlags;
	private HashMap deviceFlags;
	OverlayPanel overlayPanel;
	private HashMap viewsByDevice;
	/**
	 * Entries live as long as the view and are removed only when setSvfOptions receives null.
	 */
	private final HashMap svfOptionsByDevice = new HashMap();
	private transient PropertyEditor viewModel;
	/**
	 * Created lazily by queueValueUpdate and set back to null by flushPendingValues and stopTimer.
	 */
	private HTimer valueUpdateTimer;
	/**
	 * Used as a set of queued parameter objects; every stored value is true.
	 */
	private ConcurrentHashMap pendingValues = new ConcurrentHashMap<SioParamObj, Boolean>();
	private DockableFrameAdapter dockableFrameListener;
	ResourceCheckBox autoExpandToggle;
	ResourceCheckBox autoRefreshToggle;
	private ResourceToggleButton toolbarButtonGroup;
	private UpdateBusPlotTask zipExportTask;

	/**
	 * The fields must be set before initialize, which builds the tree panel and toolbar;
	 * refreshView runs last because it uses both.
	 */
	public HardwareView(PlanAheadTab2 tab) {
		super(ViewType.HARDWARE, tab);
		planAheadTab = tab;
		m_project = planAheadTab.getProject();
		hasTargets = false;
		allTargetsReady = false;
		targetFlags = new HashMap();
		deviceFlags = new HashMap();
		viewsByDevice = new HashMap();
		viewModel = new PropertyListProvider(planAheadTab.getDesign());
		initialize();
		refreshView();
	}

	/**
	 * The tree panel has to exist before createToolbar, because createToolbar hands it the auto
	 * refresh button and updateToolbar reads its emptiness.
	 */
	private void initialize() {
		setLayout(new BorderLayout());
		treePanel = new HardwareTreePanel(planAheadTab);
		overlayPanel = new OverlayPanel(treePanel);
		overlayPanel.setOverlayText("No content", PAResourceEtoH.HardwareView_NO_CONTENT);
		// Shows or hides the "No content" overlay whenever the table model changes.
		treePanel.getTable().getModel().addTableModelListener(new OverlayVisibilityListener(this));
		overlayPanel.setOverlayVisible(isOverlayVisible());
		add(overlayPanel, BorderLayout.CENTER);
		add(createToolbar(), BorderLayout.NORTH);
		// Runs after the toolbar is added, because the search button is looked up on it by name.
		AbstractSearchablePanel.registerSearchPanel(getSearchToolbarButton(), treePanel);
		registerListeners();
		startRefreshThread();
		dockableFrameListener = new DockableFrameRefreshListener(this);
		// The same frame lookup is repeated in cleanup to detach this listener.
		planAheadTab.getMainWindow().getDockingManager().getFrame(ViewType.HARDWARE.getName()).addDockableFrameListener(dockableFrameListener);
	}

	/**
	 * Also true after cleanup has nulled treePanel, so the overlay check cannot fail on a disposed
	 * view.
	 */
	final boolean isOverlayVisible() {
		return (treePanel == null) || treePanel.isEmpty();
	}

	private void registerListeners() {
		HTclEventBroker broker = HTclEventBroker.sharedInstance();
		// Every hardware event below goes to handleTclEvent; HW_SIO_GT_CHANGE,
		// HW_SIO_GT_COMMON_CHANGE and HW_SYSMON_CHANGE use the overload with an extra false
		// argument.
		broker.addListener(RDITclEventType.HW_TARGET_UPDATE, null, this);
		broker.addListener(RDITclEventType.HW_TARGET_CLOSE, null, this);
		broker.addListener(RDITclEventType.HW_TARGET_DELETE, null, this);
		broker.addListener(RDITclEventType.HW_TARGET_CHANGE, null, this);
		broker.addListener(RDITclEventType.HW_SERVER_NEEDS_CLOSE, null, this);
		broker.addListener(RDITclEventType.HW_TARGET_NEEDS_CLOSE, null, this);
		broker.addListener(RDITclEventType.HW_DEVICE_UPDATE, null, this);
		broker.addListener(RDITclEventType.HW_DEVICE_CHANGE, null, this);
		broker.addListener(RDITclEventType.HW_AXI_CHANGE, null, this);
		broker.addListener(RDITclEventType.HW_ILA_CHANGE, null, this);
		broker.addListener(RDITclEventType.HW_MIG_ADD, null, this);
		broker.addListener(RDITclEventType.HW_MIG_DELETE, null, this);
		broker.addListener(RDITclEventType.HW_MIG_REFRESH, null, this);
		broker.addListener(RDITclEventType.HW_VIO_CHANGE, null, this);
		broker.addListener(RDITclEventType.HW_SERVER_CLOSE, null, this);
		broker.addListener(RDITclEventType.HW_SERVER_UPDATE, null, this);
		broker.addListener(RDITclEventType.HW_SIO_GT_CHANGE, null, this, false);
		broker.addListener(RDITclEventType.HW_SIO_GT_COMMON_CHANGE, null, this, false);
		broker.addListener(RDITclEventType.HW_SYSMON_ADD, null, this);
		broker.addListener(RDITclEventType.HW_SYSMON_CHANGE, null, this, false);
		broker.addListener(RDITclEventType.HW_SYSMON_DELETE, null, this);
		broker.addListener(RDITclEventType.HW_OBJECT_DELETE, null, this);
		broker.addListener(RDITclEventType.HW_CFGMEM_CREATE, null, this);
		broker.addListener(RDITclEventType.HW_CFGMEM_DELETE, null, this);
		broker.addListener(RDITclEventType.HW_HBM_ADD, null, this);
		broker.addListener(RDITclEventType.HW_HBM_DELETE, null, this);
		broker.addListener(RDITclEventType.HW_WAVE_ZIP_EXPORT_DONE, null, this);
		broker.addListener(RDITclEventType.HW_WAVE_ZIP_EXPORT_DONE, null, this, false);
		// Selection, highlight and project events arrive through handleEvent.
		planAheadTab.getSelection().addEventListener(this);
		planAheadTab.getHighlight().addEventListener(this);
		m_project.addEventListener(this);
	}

	public void setAutoDetectLinksPending(boolean flag) {
		autoDetectLinksPending = flag;
	}

	/**
	 * Rebuilds the tree first, because toolbar enablement and the title both depend on its new
	 * content. It also clears any pending link detection, so a caller that wants detection must
	 * arm the flag after this call, as HW_DEVICE_UPDATE does.
	 */
	public void refreshView() {
		treePanel.rebuildTree();
		updateToolbar();
		updateTargetTitle();
		autoDetectLinksPending = false;
		// Only when SIO auto refresh is on and LabTools.getIbertCount() is above zero does the
		// tree resync its auto refresh state and pause the SioManager timed items.
		if (HSystem.isSioAutoRefresh() && LabTools.getIbertCount() > 0) {
			treePanel.syncAutoRefresh();
			SioManager.setTimedItemsPaused(true);
		}
	}

	/**
	 * Removes only the rows under the target and leaves the target's own row in place.
	 */
	public void removeTarget(HwTarget target) {
		treePanel.clearChildRows(target);
	}

	public void setUpdateLocked(boolean flag) {
		updateLocked = flag;
	}

	public boolean isUpdateLocked() {
		return (updateLocked);
	}

	public void setPendingUpdate(boolean flag) {
		if (updateLocked)
			return;
		else
			pendingUpdate = flag;
	}

	public boolean isPendingUpdate() {
		return (pendingUpdate);
	}

	/**
	 * Type 7 also updates toolbar enablement, types 80 and 81 only repaint, and other types are
	 * ignored.
	 */
	@Override
	public void handleEvent(FrameworkEvent event) {
		switch (event.getType()) {
		case 7:
			updateToolbar();
			repaint();
			break;

		case 80:
		case 81:
			repaint();
			break;
		}
	}

	/**
	 * Empties the table and detaches PlotView from its lab session and active view.
	 */
	public void clearAll() {
		treePanel.clearTable();
		PlotView.setLabSession(null);
		PlotView.setActiveView(null);
		autoDetectLinksPending = false;
	}

	/**
	 * Scans the current server's targets in order. Seeing any target sets hasTargets; the first
	 * opened one sets allTargetsReady, resets hasTargets to false and ends the loop. Example: with
	 * targets [closed, opened] the result is allTargetsReady true and hasTargets false, and with
	 * only closed targets it is hasTargets true and allTargetsReady false. With no server or no
	 * targets, both stay false.
	 */
	public void checkTargetsAndLinks(boolean refreshObjects) {
		allTargetsReady = false;
		hasTargets = false;
		LinkKey key = LabTools.getCurrentServer();
		if (key != null) {
			// stops at the first opened target
			HwTargetIterator iterator = key.createTargetIterator();
			while (iterator.hasNext()) {
				hasTargets = true;
				HwTarget target = iterator.nextTarget();
				if (target.isOpened()) {
					allTargetsReady = true;
					hasTargets = false;
					// The tree is rebuilt only when the caller passes false; handleTclEvent always
					// passes true.
					if (!refreshObjects)
						refreshView();
					break;
				}
			}
		}
		// Actions and the SIO links and scans views are refreshed on every call, whether or not a
		// target is open.
		planAheadTab.updateActions();
		planAheadTab.getHardwareSioLinksView().refresh();
		planAheadTab.getHardwareSioScansView().refreshTable();
		// A 500 ms auto detect timer starts only when detection is armed, SioManager is idle and
		// no long task is running. The flag is then cleared either way, so one arming leads to at
		// most one timer.
		if (autoDetectLinksPending && SioManager.isIdle() && !HSystem.isLongTaskRunning()) {
			new AutoDetectSioTimer(this, 500, true, false, SwingUtils.getSimpleClassName(this, true) + "Auto Detect Links Timer");
		}
		autoDetectLinksPending = false;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleTclEvent(HTclEvent event) {
		LinkKey key;
		RDITclEventType type = (RDITclEventType) event.getType();
		switch (type) {
		case HW_TARGET_CHANGE:
		case HW_DEVICE_CHANGE:
		case HW_TARGET_UPDATE:
			// Skipped while suspended or during a server update; the HW_SERVER_UPDATE after-phase
			// rebuilds the tree anyway.
			if ((!refreshSuspended) && (!serverUpdating)) {
				refreshView();
			}
			break;
		case HW_DEVICE_UPDATE:
			if ((!refreshSuspended) && (!serverUpdating)) {
				// The before-phase empties the view, and the after-phase rebuilds it and arms link
				// detection for the checkTargetsAndLinks call at the end of this method.
				if (event.isBefore()) {
					clearAll();
				} else {
					refreshView();
					autoDetectLinksPending = true;
				}
			}
			break;
		case HW_TARGET_NEEDS_CLOSE:
			autoDetectLinksPending = false;
			// Target flags, which also hold ILA auto-retrigger settings, are cleared only when the
			// target being closed is the current one.
			if (LabTools.isCurrentTarget(event.getDataCPtr()))
				clearTargetFlags();
			// The destroying flag is held while timers stop and the close is scheduled, so SIO,
			// AXI, ILA, VIO and sysmon handlers ignore events raised in that window. Timers
			// restart later on the event dispatch thread through scheduleRefreshGts.
			LabTools.setDestroying(true);
			stopTimers();
			LabTools.scheduleCloseTarget(m_project, planAheadTab, event.getDataCPtr());
			scheduleRefreshGts();
			LabTools.setDestroying(false);
			break;
		case HW_SERVER_NEEDS_CLOSE:
			autoDetectLinksPending = false;
			clearTargetFlags();
			LabTools.setDestroying(true);
			stopTimers();
			LabTools.scheduleDisconnectServer(m_project, planAheadTab, event.getDataCPtr());
			scheduleRefreshGts();
			LabTools.setDestroying(false);
			break;
		case HW_TARGET_CLOSE:
			long targetCPtr = event.getDataCPtr();
			// A zero pointer carries no target, so nothing is reset or removed.
			if (targetCPtr != 0) {
				HwTarget target = new HwTarget(targetCPtr);
				// HBMs and probes are reset only in the before-phase, but the target's child rows
				// are removed in both phases.
				if (event.isBefore()) {
					LabTools.resetTargetHbms(target);
					autoDetectLinksPending = false;
					LabTools.resetAllProbes();
				}
				removeTarget(target);
			}
			break;
		case HW_TARGET_DELETE:
			HwTargetVector targetVec = new HwTargetVector(event.getDataCPtr());
			for (HwTarget target : (Iterable<HwTarget>) targetVec) {
				LabTools.resetTargetHbms(target);
				treePanel.removeTargetNodes(target);
			}
			break;
		case HW_SERVER_CLOSE:
			// Set here but cleared only by the HW_SERVER_UPDATE after-phase, so change handlers
			// stay quiet until the server update completes.
			LabTools.setDestroying(true);
			if (event.isBefore()) {
				key = new LinkKey(event.getKey());
				if (key != null)
					LabTools.resetServerHbms(key);
				autoDetectLinksPending = false;
				LabTools.resetAllProbes();
			}
			// Also left set until HW_SERVER_UPDATE's after-phase, which blocks rebuilds from
			// target and device change events until then.
			serverUpdating = true;
			// With multiple cables enabled, only this server's row is removed; otherwise the whole
			// table is cleared.
			if (ProjectSettings.isEnableMultipleCables()) {
				key = new LinkKey(event.getKey());
				treePanel.removeSystemRow(key);
			} else {
				clearAll();
			}
			planAheadTab.setTitle("unconnected");
			break;
		case HW_SERVER_UPDATE:
			// The before-phase clears the table and the after-phase rebuilds it, unless refresh is
			// suspended; both phases update serverUpdating regardless.
			if (event.isBefore()) {
				if (!refreshSuspended) {
					treePanel.clearTable();
				}
				serverUpdating = true;
			} else {
				if (!refreshSuspended) {
					refreshView();
				}
				serverUpdating = false;
				LabTools.setDestroying(false);
			}
			break;
		case HW_SIO_GT_CHANGE:
			if (!LabTools.isDestroying()) {
				// GT changes are not drawn at once; they are queued and refreshed together when
				// the periodic timer flushes them.
				queueValueUpdate(new LabtoolPlot(event.getDataCPtr()));
			}
			break;
		case HW_SIO_GT_COMMON_CHANGE:
			if (!LabTools.isDestroying()) {
				queueValueUpdate(new SioGtCommon(event.getDataCPtr()));
			}
			break;
		case HW_AXI_CHANGE:
			if (!LabTools.isDestroying()) {
				treePanel.refreshObjectRow(new AxiPort(event.getDataCPtr()));
			}
			break;
		case HW_ILA_CHANGE:
			if (!LabTools.isDestroying()) {
				treePanel.refreshObjectRow(new DeviceOptions(event.getDataCPtr()));
				// Besides its row, an ILA change refreshes the status panels of the waveforms that
				// show that core.
				updateIlaWaveforms(new DeviceOptions(event.getDataCPtr()));
			}
			break;
		case HW_VIO_CHANGE:
			autoDetectLinksPending = false;
			if (!LabTools.isDestroying()) {
				treePanel.refreshObjectRow(new VioSelectable(event.getDataCPtr()));
			}
			break;
		case HW_SYSMON_CHANGE:
			if (!LabTools.isDestroying()) {
				autoDetectLinksPending = false;
				try {
					final long dataCPtr = event.getDataCPtr();
					// The sysmon row refresh is deferred to the event dispatch thread; the null
					// check covers a cleanup that runs before the deferred task.
					SwingUtilities.invokeLater(() -> {
						if (treePanel != null) {
							treePanel.refreshObjectRow(new LabConfig(dataCPtr));
						}
					});
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			break;
		case HW_OBJECT_DELETE:
			autoDetectLinksPending = false;
			SelectionVector objects = new SelectionVector(event.getDataCPtr());
			treePanel.syncSelectionRows(objects);
			// Rows still queued for a value refresh are refreshed now, and the queue is emptied.
			flushPendingValues();
			break;
		case HW_CFGMEM_DELETE:
			autoDetectLinksPending = false;
			if (event.isBefore()) {
				CfgMemDevice cfgDevice = new CfgMemDevice(event.getDataCPtr());
				treePanel.removeObjectRow(cfgDevice);
			}
			break;
		case HW_CFGMEM_CREATE:
			autoDetectLinksPending = false;
			refreshView();
			break;
		case HW_MIG_DELETE:
			autoDetectLinksPending = false;
			if (event.isBefore()) {
				CalibrationData cal = new CalibrationData(event.getDataCPtr());
				treePanel.removeTargetRow(cal);
			}
			break;
		case HW_MIG_REFRESH:
			autoDetectLinksPending = false;
			refreshView();
			break;
		case HW_MIG_ADD:
			autoDetectLinksPending = false;
			refreshView();
			CalibrationData cal = new CalibrationData(event.getDataCPtr());
			// The MIG view opens only for calibration data that is up to date and has ranks.
			if (!cal.isOutOfDate() && cal.hasRanks()) {
				planAheadTab.getDebugWorkspace().openMigView(cal);
			}
			break;
		case HW_HBM_ADD:
			autoDetectLinksPending = false;
			refreshView();
			break;
		case HW_HBM_DELETE:
			autoDetectLinksPending = false;
			if (event.isBefore()) {
				HbmCell cell = new HbmCell(event.getDataCPtr());
				treePanel.removeConfigRow(cell);
			}
			break;
		case HW_WAVE_ZIP_EXPORT_DONE:
			// Acts only in the after-phase and only when ChannelColors.getWorkspaceFolder returns
			// a valid path that matches an open ILA bus plot. On the event dispatch thread the
			// plot node reloads itself; on any other thread an UpdateBusPlotTask runs
			// synchronously, and its exceptions are printed.
			if (event.isAfter()) {
				String hwCfgPath = ChannelColors.getWorkspaceFolder(m_project);
				if (Strings.isValid(hwCfgPath)) {
					UpdateBusPlotTask task = null;
					DashboardManager debugWorkspace = planAheadTab.getDebugWorkspace();
					ChannelNode node;
					if ((debugWorkspace != null) && ((node = debugWorkspace.findIlaBusPlot(hwCfgPath)) != null)) {
						if (SwingUtilities.isEventDispatchThread()) {
							node.reloadData();
							zipExportTask = null;
						} else {
							zipExportTask = new UpdateBusPlotTask(planAheadTab, hwCfgPath, node.getPlotData());
							try {
								zipExportTask.runTask();
							} catch (Exception ex) {
								ex.printStackTrace();
							}
						}
					}
				}
			}
			break;
		default:
			// Any other event type only disarms link detection.
			autoDetectLinksPending = false;
		}
		// The target recheck runs only for events delivered on the event dispatch thread; it never
		// rebuilds the tree, because it is passed true.
		if (SwingUtilities.isEventDispatchThread()) {
			checkTargetsAndLinks(true);
		}
	}

	/**
	 * Synchronized on the view, like flushPendingValues and stopTimer, so the queue and the timer
	 * change together. With SIO auto refresh on, an object with no properties to refresh is
	 * dropped. The first queued value creates the 2000 ms timer, and later values restart it if it
	 * has stopped.
	 */
	private synchronized void queueValueUpdate(SioParamObj value) {
		if (HSystem.isSioAutoRefresh() && value.getPropertiesToRefresh().size() == 0) {
			return;
		}
		pendingValues.put(value, true);
		if (valueUpdateTimer == null) {
			valueUpdateTimer = new PeriodicRefreshTimer(this, 2000, true, false, "Hardware View Update Values Timer");
		} else if (!valueUpdateTimer.isRunning()) {
			valueUpdateTimer.start();
		}
	}

	/**
	 * Drops the timer reference first, so the next queued value creates a fresh timer. Because
	 * this method and queueValueUpdate share the view's lock, no value can be added between the
	 * refresh loop and the clear.
	 */
	@SuppressWarnings("unchecked")
	final synchronized void flushPendingValues() {
		valueUpdateTimer = null;
		for (Iterator iter = pendingValues.keySet().iterator(); iter.hasNext();) {
			SioParamObj param = (SioParamObj) iter.next();
			treePanel.refreshObjectRow((Selectable) param);
		}
		pendingValues.clear();
	}

	@SuppressWarnings("unchecked")
	private void updateIlaWaveforms(DeviceOptions ila) {
		String ilaName = ila.getIlaName();
		String waveConfig = ila.getWaveConfigHandle();
		DashboardManager debugWorkspace = planAheadTab.getDebugWorkspace();
		if (debugWorkspace == null) {
			return;
		}
		for (HardwareDashboard dashboard : (Collection<HardwareDashboard>) debugWorkspace.getDashboardViews())
			if (dashboard.hasWaveform(ilaName)) {
				for (WaveformView waveform : (Collection<WaveformView>) dashboard.getWaveformPanels())
					if (waveform.getTitle().contains(waveConfig)) {
						((IlaStatusPanel) waveform.getPanelAboveNameValue()).refreshStatus();
						break;
					}
			}
	}

	public boolean isRefreshing() {
		return refreshSuspended || serverUpdating;
	}

	private JComponent createCalibrationPanel() {
		GridPanel childPanel = new GridPanel(true, new Insets(20, 50, 20, 50));
		childPanel.setOpaque(false);
		int row = 0;
		int col = 0;

		String tip = "Calibration status change detected, refreshing MIG...";
		Icon warningIcon = HIcon.RUN_SUCCESSFUL.getIcon();
		childPanel.createLabel(col, row++, tip, PAResourceEtoH.HardwareView_CALIBRATION_STATUS_CHANGE_DETECTED, warningIcon, true);
		int maxWidth = Math.max(SwingUtils.scaleSize(300f), childPanel.getPreferredSize().width);
		childPanel.setPreferredSize(new Dimension(maxWidth, childPanel.getPreferredSize().height));

		JPanel messagePanel = new JPanel(new BorderLayout(40, 40));
		messagePanel.setBorder(SwingUtils.createMatteBorder(1, 0, 0, 0, HColorUtils.DEFAULT_BORDER_COLOR));
		messagePanel.add(childPanel, BorderLayout.CENTER);
		return messagePanel;
	}

	public PropertyEditor getViewModel() {
		return viewModel;
	}

	public ViewContext2 getProjectTab() {
		return planAheadTab;
	}

	/**
	 * When the settings-menu checkboxes exist, they supply the auto-expand and auto-refresh state;
	 * otherwise the matching toolbar buttons do.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		HardwareTreePanel panel = treePanel;
		String command = e.getActionCommand();
		switch (command) {
		case "expand_next":
			if (isTreeExpandable() && (treePanel.getTable() instanceof HTreeTable)) {
				treePanel.getTreeTable().expandNextLevel();
			}
			break;
		case "collapse_next":
			if (!isEmpty() && treePanel.getTable() instanceof HTreeTable) {
				treePanel.getTreeTable().collapseLastLevel();
			}
			break;
		case "autoscroll_to_selection":
			if (autoExpandToggle != null) {
				((SelectableTreeTablePanel) panel).setAutoExpand(autoExpandToggle.isSelected());
			} else {
				AbstractButton button = m_toolBar.getButton("autoscroll_to_selection");
				((SelectableTreeTablePanel) panel).setAutoExpand(button.isSelected());
			}
			break;
		case AUTO_REFRESH_COMMAND:
			if (autoRefreshToggle != null) {
				applyAutoRefresh(autoRefreshToggle.isSelected());
			} else {
				// The wait cursor is shown only around the toolbar path of the auto refresh
				// change.
				SwingUtils.setWaitCursor(autoRefreshButton);
				applyAutoRefresh(m_toolBar.getButton(AUTO_REFRESH_COMMAND).isSelected());
				SwingUtils.setDefaultCursor(autoRefreshButton);
			}
			break;
		default:
		}
	}

	/**
	 * Assigns m_toolBar, which updateToolbar and actionPerformed use later.
	 */
	private ToolBar createToolbar() {
		m_toolBar = new ToolBar(ViewType.HARDWARE, this, m_baseTab);
		searchButton = AbstractSearchablePanel.createSearchButton(m_toolBar, this, HARDWARE_VIEW_KEY);
		String tip = "Collapse Next Level";
		collapseButton = m_toolBar.addButton("collapse_next", "Collapse", PAResourceEtoH.HardwareView_COLLAPSE_NEXT_LEVEL, this, this, HARDWARE_VIEW_KEY);
		tip = "Expand Next Level";
		expandButton = m_toolBar.addButton("expand_next", "Expand", PAResourceEtoH.HardwareView_EXPAND_NEXT_LEVEL, this, this, HARDWARE_VIEW_KEY);
		refreshButton = m_toolBar.addRefreshButton(true, this, this, HARDWARE_VIEW_KEY);
		HResourceUtils.ms_tipUseCaption = "Automatically refresh GTs when Hardware view is visible";
		autoRefreshButton = m_toolBar.addToggleButton("Auto Refresh", HIcon.REFRESH, "Automatically refresh",
				PAResourceEtoH.HardwareView_AUTOMATICALLY_REFRESH, true);
		// The tree panel is handed the auto refresh button so it can keep the button's state in
		// step.
		treePanel.setAutoRefreshButton(autoRefreshButton);
		m_toolBar.addSeparator();
		autoConnectButton = m_toolBar.addActionButton(ActionCommand.AUTO_CONNECT_TARGET, this, HARDWARE_VIEW_KEY);
		m_toolBar.addSeparator();
		runTriggerButton = m_toolBar.addActionButton(ActionCommand.RUN_TRIGGER, this, HARDWARE_VIEW_KEY);
		triggerImmediateButton = m_toolBar.addActionButton(ActionCommand.TRIGGER_IMMEDIATE, this, HARDWARE_VIEW_KEY);
		stopTriggerButton = m_toolBar.addActionButton(ActionCommand.STOP_TRIGGER, this, HARDWARE_VIEW_KEY);
		// Under this look and feel, two checkboxes, both selected at first, are grouped into a
		// settings menu. Otherwise toolbarButtonGroup stays null, which is why updateToolbar
		// checks it.
		if (HLookAndFeel.isSyntheticaLNF()) {
			ArrayList toolButtons = new ArrayList();
			autoExpandToggle = new ResourceCheckBox(new AutoExpandAction(this), (HResource) null);
			autoExpandToggle.setSelected(true);
			toolButtons.add(autoExpandToggle);
			autoRefreshToggle = new ResourceCheckBox(new AutoRefreshAction(this), (HResource) null);
			autoRefreshToggle.setSelected(true);
			toolButtons.add(autoRefreshToggle);
			toolbarButtonGroup = m_toolBar.createSettingsMenu(toolButtons);
		}
		m_toolBar.setOrientation(JToolBar.HORIZONTAL);
		updateToolbar();
		return m_toolBar;
	}

	@Override
	public void updateToolbar() {
		m_toolBar.updateToolbar();
		searchButton.setEnabled(!treePanel.isEmpty());
		expandButton.setEnabled(!treePanel.isEmpty());
		collapseButton.setEnabled(!treePanel.isEmpty());
		autoRefreshButton.setVisible(treePanel.isLinkNodesPresent());
		boolean isSynLnF = HLookAndFeel.isSyntheticaLNF();
		// Refresh and auto refresh buttons are hidden under that look and feel, where the settings
		// menu checkbox carries the auto refresh choice.
		refreshButton.setVisible(!isSynLnF);
		autoRefreshButton.setVisible(!isSynLnF);
		refreshButton.setEnabled(!treePanel.isEmpty());
		runTriggerButton.setVisible(true);
		triggerImmediateButton.setVisible(true);
		stopTriggerButton.setVisible(true);
		if (toolbarButtonGroup != null) {
			toolbarButtonGroup.setEnabled(!treePanel.isEmpty());
		}
		super.updateToolbar();
	}

	private AbstractButton getSearchToolbarButton() {
		AbstractButton button = getToolbar().getButton("search");
		if (button == null) {
			createToolbar();
		}
		return button;
	}

	@Override
	public boolean isEmpty() {
		return (treePanel.isEmpty());
	}

	public boolean isTreeExpandable() {
		return treePanel.getTreeTable().isExpandable();
	}

	/**
	 * Stops this view's timers and worker, and the SIO links view's timer when that view exists.
	 */
	private void stopTimers() {
		stopTimer();
		if (planAheadTab.getHardwareSioLinksView() != null) {
			planAheadTab.getHardwareSioLinksView().stopTimer();
		}
	}

	/**
	 * The restart runs later on the event dispatch thread; the null check covers a cleanup that
	 * runs before it.
	 */
	private void scheduleRefreshGts() {
		SwingUtilities.invokeLater(() -> {
			if (planAheadTab == null) {
				return;
			}
			startRefreshThread();
			if (planAheadTab.getHardwareSioLinksView() != null) {
				planAheadTab.getHardwareSioLinksView().startAutoRefresh();
			}
		});
	}

	/**
	 * Stops the timer and joins the refresh worker first, while every field is still set. After
	 * the fields are nulled, any method that reads treePanel, planAheadTab or m_project fails.
	 */
	@Override
	public void cleanup() {
		stopTimer();
		DashboardManager debugWorkspace = planAheadTab.getDebugWorkspace();
		if (debugWorkspace != null) {
			debugWorkspace.closeAllIlaBusPlots();
		}
		planAheadTab.getMainWindow().getDockingManager().getFrame(ViewType.HARDWARE.getName()).removeDockableFrameListener(dockableFrameListener);
		dockableFrameListener = null;
		HTclEventBroker.sharedInstance().removeListener(this);
		m_project.removeEventListener(this);
		planAheadTab.getSelection().removeEventListener(this);
		treePanel.cleanup();
		treePanel = null;
		m_project = null;
		planAheadTab = null;
		expandButton = null;
		collapseButton = null;
		refreshButton = null;
		autoRefreshButton = null;
		searchButton = null;
		runTriggerButton = null;
		triggerImmediateButton = null;
		stopTriggerButton = null;
		viewsByDevice = null;
		deviceFlags.clear();
		super.cleanup();
		this.removeAll();
	}

	public void registerViewForDevice(LabDevice device, AbstractHardwareDeviceView view) {
		// A null device or view is ignored and nothing is stored.
		if (device == null || view == null) {
			return;
		}
		viewsByDevice.put(device, view);
	}

	/**
	 * The SVF choices last saved by the program dialog for the device, or null when none were
	 * saved.
	 */
	public SvfOptions getSvfOptions(LabDevice device) {
		return (SvfOptions) svfOptionsByDevice.get(device);
	}

	/** Keeps the program dialog's SVF choices for the device; null forgets them. */
	public void setSvfOptions(LabDevice device, SvfOptions options) {
		if (options == null) {
			svfOptionsByDevice.remove(device);
		} else {
			svfOptionsByDevice.put(device, options);
		}
	}

	/**
	 * Returns null for a null device or for a device that has no registered view.
	 */
	public AbstractHardwareDeviceView getViewForDevice(LabDevice device) {
		if (device != null) {
			return (AbstractHardwareDeviceView) viewsByDevice.get(device);
		} else {
			return null;
		}
	}

	private void updatePlanAheadHardware(boolean forceUpdate) {
		if ((planAheadTab.getPlanAheadTab().getActiveProjectTab() == planAheadTab) && (forceUpdate || planAheadTab.getPlanAheadTab().getViewManager().isViewOpen(ViewType.HARDWARE))) {
			planAheadTab.getPlanAheadTab().getViewManager().openView(ViewType.HARDWARE, forceUpdate);
		}
	}

	/**
	 * Delegates to the tree panel, and returns null when the target or the panel is null.
	 */
	public HwTarget findTarget(HwTarget target) {
		if (target != null && getHardwareTable() != null) {
			return getHardwareTable().findTarget(target);
		}
		return null;
	}

	/**
	 * the current target when it is opened and is not the given one, or null
	 */
	public HwTarget getOpenTarget(HwTarget target) {
		// Compares native pointers, not object identity. Example: if the current target is opened
		// and the given target wraps the same pointer, the result is null; with a null argument
		// the result is the current target when it is opened.
		HwTarget open = LabTools.getCurrentTarget();
		return (open != null && open.isOpened() && (target == null || open.getCPtr() != target.getCPtr())) ? open : null;
	}

	public HardwareTreePanel getHardwareTable() {
		return treePanel;
	}

	public boolean isSelectionPresent() {
		// True only when the tree panel reports that its rows hold only devices.
		if (treePanel.isOnlyDevices()) {
			return true;
		}
		return false;
	}

	public boolean isAllTargetsReady() {
		return allTargetsReady;
	}

	public boolean hasTargets() {
		return hasTargets;
	}

	public boolean isTableOpen() {
		return treePanel.isAnyDeviceFlag();
	}

	public void refreshTable() {
		treePanel.selectFirstBootDevice();
	}

	/**
	 * Shows the targets and devices tree; when rebuild is set, the tree is first built again from the
	 * current servers and targets.
	 */
	public void showTree(boolean rebuild) {
		if (rebuild) {
			treePanel.rebuildTree();
		}
		treePanel.setVisible(true);
	}

	public void setRefreshSuspended(boolean flag) {
		refreshSuspended = flag;
	}

	private void updateTargetTitle() {
		HwTarget target = LabTools.getCurrentTarget();
		planAheadTab.setTitle(target == null ? "unconnected" : target.getQualifiedName());
	}

	private void startRefreshThread() {
		// With SIO auto refresh on, no worker is started and timerStopped keeps its value;
		// otherwise a new worker starts and timerStopped is cleared.
		if (HSystem.isSioAutoRefresh()) {
		} else {
			timerStopped = false;
			refreshWorker = new SioRefreshWorker(this, "Refresh GTs");
			refreshWorker.start(1);
		}
	}

	public boolean isTimerStopped() {
		return (timerStopped);
	}

	/** Shows or hides the frame of this view in the tab's docking layout. */
	public void setShowing(boolean showing) {
		planAheadTab.getPlanAheadTab().getViewManager().setViewVisible(ViewType.HARDWARE, showing);
	}

	/**
	 * Interrupts the refresh worker and then blocks until it ends, so when this returns no worker
	 * is running. Synchronized with the value queue so a flush cannot race the timer being
	 * dropped.
	 */
	public synchronized void stopTimer() {
		timerStopped = true;
		if (valueUpdateTimer != null) {
			valueUpdateTimer.stop();
			valueUpdateTimer = null;
		}
		if (refreshWorker != null) {
			refreshWorker.interrupt();
			refreshWorker.joinForever();
			refreshWorker = null;
		}
	}

	public void applyAutoRefresh(boolean arflag) {
		// With SIO auto refresh on, the tree resyncs its auto refresh state; otherwise queued
		// parameter rows are refreshed at once.
		if (HSystem.isSioAutoRefresh()) {
			treePanel.syncAutoRefresh();
		} else {
			flushPendingValues();
		}
	}

	public void putTargetFlag(String cFingerPrint, boolean flag) {
		targetFlags.put(cFingerPrint, flag);
	}

	public void putDeviceFlag(String cFingerPrint, boolean flag) {
		deviceFlags.put(cFingerPrint, flag);
	}

	public void clearDeviceFlags() {
		deviceFlags.clear();
	}

	public void clearTargetFlags() {
		targetFlags.clear();
	}

	/**
	 * Returns the stored Boolean for the fingerprint, and false when none is stored.
	 */
	public boolean isDeviceFlagSet(String cFingerPrint) {
		if (deviceFlags.containsKey(cFingerPrint)) {
			return ((Boolean) deviceFlags.get(cFingerPrint)).booleanValue();
		} else {
			return false;
		}
	}

	public boolean isTargetFlagSet(String cFingerPrint) {
		if (targetFlags.containsKey(cFingerPrint)) {
			return ((Boolean) targetFlags.get(cFingerPrint)).booleanValue();
		} else {
			return false;
		}
	}

	/** An ILA core's trigger re-arms after each capture while its target flag, keyed by core name, is set. */
	public void setAutoRetrigger(String coreName, boolean enabled) {
		// Shares targetFlags with target fingerprints, so clearTargetFlags on a target or server
		// close also resets every retrigger setting.
		putTargetFlag(coreName, enabled);
	}

	public boolean isAutoRetrigger(String coreName) {
		return isTargetFlagSet(coreName);
	}

	/**
	 * Shows the wait cursor over this view while a hardware task runs, and the normal cursor after.
	 */
	public void setBusy(boolean busy) {
		// A null cursor makes the view inherit its parent's cursor again, as Swing defines.
		setCursor(busy ? java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR) : null);
	}
}
