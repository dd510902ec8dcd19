/*
 * Tracks and drives the hardware debug windows of a workspace: dashboards, waveform views kept
 * under string keys, scan plots, SVF target views, MIG views, ILA bus plots and real-time
 * transceiver plots. The constructor subscribes this manager to hardware events on the shared Tcl
 * event broker, and handleTclEvent routes each event to the open, close and refresh helpers below.
 * Most helpers find their views by scanning the inherited getAllViews and matching on view type,
 * so no separate index of dashboards or plots is kept, only the keyed waveform registry. A device
 * update records the device name as pending and opens its dashboards either at once or, while a
 * command file is being sourced, registers a sourcing-finished listener built around this manager
 * instead of calling applyPendingDevice. SysMon refresh rates are cached per device and monitor
 * pair so they can be applied again, and the HardwareView's update lock is held around bulk
 * closes.
 */
package ui.views.project;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import ui.CommandsProcessor;
import ui.cmd.HwCommands;
import ui.data.Selectable;
import ui.data.chipscope.DebugProbe;
import ui.data.chipscope.ProbeKind;
import ui.data.common.ProjectSettings;
import ui.data.labtools.DeviceOptions;
import ui.data.labtools.LabDevice;
import ui.data.labtools.LabDeviceIterator;
import ui.data.labtools.LabTools;
import ui.data.labtools.LinkKey;
import ui.data.labtools.HwTarget;
import ui.data.labtools.HwTargetIterator;
import ui.data.labtools.buffer.HbmCell;
import ui.data.labtools.sysmon.HwSysMonIter;
import ui.data.labtools.sysmon.HwSysMonVector;
import ui.data.labtools.sysmon.LabConfig;
import ui.data.labtools.mig.CalibrationData;
import ui.data.labtools.radix.DataTable;
import ui.data.labtools.siolink.HwSioScan;
import ui.data.labtools.siolink.IbertSelectable;
import ui.data.labtools.siolink.LabtoolPlot;
import ui.data.labtools.siolink.PlotDataRegistry;
import ui.data.labtools.virtualio.LabToolsField;
import ui.data.labtools.virtualio.VioSelectable;
import ui.dlg.clockdomain.ProbeBit;
import ui.frmwork.AnyVectorIterator;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.SelectionVector;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.RDITclEventType;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.collection.couples.Pair;
import ui.utils.swing.SwingUtils;
import ui.views.BaseView;
import ui.views.PlanAheadTab2;
import ui.views.ViewType;
import ui.views.activity.HbmLogView;
import ui.views.codeview.SourceFile;
import ui.views.dashboard.mig.MigDashboardView;
import ui.views.hardware.HardwareView;
import ui.views.hwdashboard.HardwareDashboard;
import ui.views.ila.probes.TsmEditorPanel;
import ui.views.ila.probes.WaveformView2;
import ui.views.jtag.dialogs.SvfTargetView;
import ui.views.link.tree.ScanPlotsView;
import ui.views.options.ChannelNode;
import ui.views.realtime.SioRealTimePlotsView;
import ui.views.realtime.ScanUtils;
import ui.views.waveform.WaveformView;

public class DashboardManager extends FileManager
{
	/**
	 * Maps a Pair of device and SysMon LabConfig to the Integer refresh rate last seen above zero.
	 * It is filled by cacheRefreshRates and register, drained one entry at a time by
	 * restoreRefreshRate, and cleared by cleanup. A lookup finds an entry only if a newly built
	 * Pair equals the stored one.
	 */
	HashMap refreshRates;

	/**
	 * Registered with the CommandsProcessor when a device update arrives while a file is being
	 * sourced, in place of calling applyPendingDevice at once; unregistered in cleanup.
	 */
	CommandsProcessor.CommandListener commandListener;
	/**
	 * Name of the device whose dashboards are still to be opened. It is set on an after device
	 * update only when no name is pending yet and the lab tools report loaded probes or ILA, MIG
	 * or IBERT cores, and it is cleared by applyPendingDevice once a device with that name is
	 * found.
	 */
	private String pendingDeviceName = null;

	/** Set once the waveforms are saved and closed ahead of closing the project (UnsavedChangesGuard). */
	private boolean closing = false;

	public void setClosing(boolean closing) {
		this.closing = closing;
	}

	public boolean isClosing() {
		return closing;
	}
	/**
	 * Registry of waveform views by string key. The HW_OBJECT_DELETE case finds the views of a
	 * deleted device by substring match of the device name in the key, so any key containing that
	 * name matches.
	 */
	private HashMap viewsByKey;
	/**
	 * Set by layoutDashboards from its argument once its checks pass; while it stays true,
	 * layoutDashboards returns at once.
	 */
	private boolean layoutPending = false;
	/**
	 * While true, updateDashboards returns without touching any dashboard.
	 */
	private boolean updatesSuspended = false;
	/**
	 * Bus key to the DataTable of each ILA bus plot opened through toggleIlaBusPlot or
	 * addIlaBusPlot. Entries are not removed when a single plot closes, only by
	 * closeAllIlaBusPlots and cleanup.
	 */
	private HashMap savedIlaBusKeys;
	/**
	 * Owning tab; used to build new views and to reach the hardware view, the debug workspace and
	 * its views.
	 */
	private PlanAheadTab2 workspace;

	public DashboardManager(PlanAheadTab2 workspace)
	{
		super(workspace);

		refreshRates = new HashMap();
		commandListener = null;
		viewsByKey = new HashMap();
		savedIlaBusKeys = new HashMap();

		this.workspace = workspace;

		// This manager is passed as the listener of each subscription, so handleTclEvent receives
		// the ten event types listed here, which are exactly those its switch handles.
		final HTclEventBroker broker = HTclEventBroker.sharedInstance();
		broker.addListener(RDITclEventType.HW_MIG_DELETE, null, this);
		broker.addListener(RDITclEventType.HW_SIO_SCAN_DELETE, null, this);
		broker.addListener(RDITclEventType.HW_SIO_SCAN_DISPLAY, null, this);
		broker.addListener(RDITclEventType.HW_SERVER_CLOSE, null, this);
		broker.addListener(RDITclEventType.HW_DEVICE_UPDATE, null, this);
		broker.addListener(RDITclEventType.HW_TARGET_CHANGE, null, this);

		broker.addListener(RDITclEventType.HW_OBJECT_DELETE, null, this);

		broker.addListener(RDITclEventType.HW_TARGET_CLOSE, null, this);
		broker.addListener(RDITclEventType.HW_SESSION_CLOSE, null, this);
		broker.addListener(RDITclEventType.HW_SERVER_UPDATE, null, this);

		// The listener holds a reference to this manager; it is only handed to the
		// CommandsProcessor later, from the device update case.
		commandListener = new SourcingFinishedListener(this);

	}

	/**
	 * Stores the view under the key, replacing any view already registered under it; a replaced
	 * view is not cleaned up here.
	 */
	public void registerView(final String key, final WaveformView2 view)
	{
		viewsByKey.put(key, view);
	}

	/**
	 * Unregisters and returns the view, or null if the key was absent; the view itself is not
	 * cleaned up.
	 */
	public WaveformView2 removeView(final String key)
	{
		return (WaveformView2) viewsByKey.remove(key);
	}

	/**
	 * The waveform view registered under the key, or null; it stays registered.
	 */
	public WaveformView2 getWaveformView(final String key)
	{
		return (WaveformView2) viewsByKey.get(key);
	}

	public boolean hasRegisteredViews()
	{
		return !viewsByKey.isEmpty();
	}

	/**
	 * The registered waveform views by key. This is the registry itself, not a copy.
	 */
	public HashMap getWaveformMap()
	{
		return viewsByKey;
	}

	/**
	 * Hands the caller every registered view and empties the registry without calling cleanup on
	 * any of them, so the caller becomes responsible for those views.
	 */
	public HashMap drainViews()
	{
		// A separate map is built because the registry is cleared below; returning viewsByKey
		// itself would give the caller an empty map.
		final HashMap copy = new HashMap(viewsByKey.size());
		final Iterator it = viewsByKey.entrySet().iterator();
		while (it.hasNext())
		{
			final Map.Entry entry = (Map.Entry) it.next();
			copy.put((String) entry.getKey(), (WaveformView2) entry.getValue());
		}
		viewsByKey.clear();
		return copy;
	}

	/**
	 * Removes the first entry whose value equals the given view, using the registered view's
	 * equals with the WaveformView argument.
	 */
	public void removeWaveformView(final WaveformView view)
	{
		final Iterator i = viewsByKey.entrySet().iterator();
		while (i.hasNext())
		{
			final Map.Entry e = (Map.Entry) i.next();
			if (((WaveformView2)e.getValue()).equals(view))
			{
				// The break right after removing through the map is needed: continuing the
				// entry-set iterator after a structural change to the HashMap would throw
				// ConcurrentModificationException on the next call to next.
				viewsByKey.remove(e.getKey());
				break;
			}
		}
	}

	/**
	 * Dispatches on the event type; cases that must act only before or only after the change test
	 * isBefore or isAfter themselves.
	 */
	@Override
	public void handleTclEvent(final HTclEvent event)
	{
		final RDITclEventType eventType = (RDITclEventType) event.getType();

		switch(eventType)
		{
			case HW_SIO_SCAN_DISPLAY:
				// The event data pointer is wrapped as a scan; showScanPlot opens or refreshes a
				// plot only when that scan is ready, finished and displayable.
				final HwSioScan displayScan = new HwSioScan(event.getDataCPtr());
				showScanPlot(displayScan);
				break;
			case HW_SIO_SCAN_DELETE:
				// Closes every scan plot whose scan wraps the deleted native pointer; comparing
				// pointers means a view matches only the exact scan object being deleted, not one
				// that merely shares its name.
				final Collection allViews = this.getAllViews();
				for (final Iterator itr = allViews.iterator(); itr.hasNext(); )
				{
					final BaseView baseView = (BaseView) itr.next();
					if (isScanPlotView(baseView))
					{
						final ScanPlotsView scanView = (ScanPlotsView) baseView;
						final long cptr = event.getDataCPtr();
						if (scanView.getScan().getCPtr() == cptr )
						{
							this.closeView(baseView);
						}
					}
				}
				break;
			case HW_SERVER_CLOSE:
			case HW_TARGET_CLOSE:
				/*A close server is treated as a target close, also*/
				if (eventType.equals(RDITclEventType.HW_TARGET_CLOSE))
				{
					// A target close for a target other than the current one is ignored; with no
					// current target, or with a matching pointer, handling goes on.
					if (LabTools.getCurrentTarget() != null
							&& LabTools.getCurrentTarget().getCPtr() != event.getDataCPtr())
					{
						break;
					}
				}

				/*If is a server close, close virtual SVF targets and real-time views associated with it*/
				if (eventType.equals(RDITclEventType.HW_SERVER_CLOSE))
				{
					// A server close first closes SVF target views and real-time views for every
					// target under that server, on both the before and the after notification,
					// since this runs ahead of the isBefore check.
					final LinkKey linkKey = new LinkKey(event.getKey());
					closeSvfTargetViews(linkKey);
					closeServerRealTimeViews(linkKey);
				}

				// Everything below runs only on the before notification.
				if (event.isBefore())
				{
					SwingUtils.hideLastPopupMenu();

					// With multiple cables enabled, only the dashboards of the closing server or
					// target are closed; otherwise every dashboard is closed.
					final boolean multipleCablesSupported = ProjectSettings.isEnableMultipleCables();

					if (multipleCablesSupported)
					{
						if (eventType.equals(RDITclEventType.HW_SERVER_CLOSE))
						{
							final LinkKey linkKey = new LinkKey(event.getKey());
							// Order: each device's views are refreshed first (dashboards
							// disconnected, MIG and real-time views closed), then layoutDashboards
							// saves and reopens the dashboards, and only then are the server's
							// dashboards closed without persisting.
							refreshServerTargets(linkKey);
							// The argument is true here, so if this call gets past its
							// early-return checks it sets layoutPending, after which later
							// layoutDashboards calls return at once.
							this.layoutDashboards(eventType == RDITclEventType.HW_SERVER_CLOSE);
							closeServerDashboards(linkKey, false);
						}
						else
						{
							final long targetCPtr = event.getDataCPtr();
							// A zero target pointer skips the refresh, layout and close
							// altogether.
							if (targetCPtr != 0 )
							{
								final HwTarget target = new HwTarget(targetCPtr);
								refreshTarget(target);
								// The argument is false here, since only a target close reaches
								// this branch.
								this.layoutDashboards(eventType == RDITclEventType.HW_SERVER_CLOSE);
								closeTargetDashboards(target, false);
							}
						}
					}
					else
					{
						/*Removing device associated to this target*/
						refreshDeviceViews(null);
						this.layoutDashboards(eventType == RDITclEventType.HW_SERVER_CLOSE);
						// Before this, refreshDeviceViews(null) ran with the null device, which
						// closeMigViews and closeRealTimeViews treat as every device;
						// closeAllDashboards(false) then also cleans up and clears every
						// registered waveform view.
						closeAllDashboards(false);
					}
				}
				break;
			case HW_OBJECT_DELETE:
				// The event carries a vector of deleted objects; only DeviceOptions among them
				// affect this manager.
				final SelectionVector sv = new SelectionVector(event.getDataCPtr());
				for(AnyVectorIterator asi = sv.createIterator(); asi.hasNext(); )
				{
					final Selectable sbl = asi.nextElement().getSelectable();

					if (sbl instanceof DeviceOptions)
					{
						/*Clean up registered views connected to deleted device*/
						final ArrayList views = new ArrayList();
						// The keys are copied to a list first, so entries can be removed from
						// viewsByKey inside the loop without iterating over the map being changed.
						views.addAll(this.viewsByKey.keySet());

						for(final Iterator itr = views.iterator(); itr.hasNext(); )
						{
							final String bwKey = (String)itr.next();
							// Substring match: every key that contains the deleted device's name
							// is cleaned up and dropped from the registry.
							if (bwKey.contains(sbl.getName()) )
							{
								WaveformView2 bw = (WaveformView2)this.viewsByKey.get(bwKey);
								bw.cleanup();
								this.viewsByKey.remove(bwKey);
							}
						}
					}
				}
				break;
			case HW_TARGET_CHANGE:
				// Opens an SVF target view when an opened SVF target changes and no view is shown
				// for it yet; an existing view is left as it is.
				final HwTarget tscTarg = new HwTarget(event.getDataCPtr());
				if (tscTarg.isSvfTarget() )
				{
					if (tscTarg.isOpened() )
					{
						final SvfTargetView tv = findTargetView(tscTarg);

						/*Show Virtual Target View*/
						if (tv == null)
						{
							openTargetView(tscTarg);
						}
					}
				}
				break;
			case HW_SERVER_UPDATE:
				// Server updates are acted on only when the svf test key is set, and only on the
				// after notification, by reopening views for the server's opened SVF targets.
				if (HSystem.isTestKey("svf") )
				{
					if (event.isAfter())
					{
						//SVF: obtain the key of the server as parameter
						reopenServerViews(new LinkKey(event.getKey()));
					}
				}
				break;
			case HW_DEVICE_UPDATE:
				// On every device update, before or after, refresh rates are cached and the
				// device's views are disconnected and closed; only the after notification goes on
				// to queue and open dashboards.
				final LabDevice currentDevice = new LabDevice(event.getDataCPtr());

				// Rates are read first, before refreshDeviceViews runs persistDevice on the same
				// device.
				cacheRefreshRates(currentDevice);

				this.refreshDeviceViews(currentDevice);

				if (event.isAfter())
				{
					// A device already pending keeps its place: a second device update does not
					// replace the name until applyPendingDevice has consumed the first.
					if (this.pendingDeviceName == null)
					{
						// These counts come from the lab tools as a whole, with no device
						// argument, so a loaded probe or core anywhere makes the device pending.
						final boolean deviceRequestsOpen =
								LabTools.getLoadedProbeCount() > 0
										|| LabTools.getHwIlaCount() > 0
										|| LabTools.getMigCount() > 0
										|| LabTools.getIbertCount() > 0;
						if (deviceRequestsOpen)
						{
							this.pendingDeviceName = currentDevice.getDeviceName();
						}
					}

					// While a command file is being sourced, opening is deferred by registering
					// commandListener; otherwise the pending device is applied now.
					if (!CommandsProcessor.sharedInstance().isSourcingFile())
					{
						applyPendingDevice();
					}
					else
					{
						CommandsProcessor.sharedInstance().registerCommandListener(this.commandListener);
					}
				}
				break;
			case HW_MIG_DELETE:
				// Only the before notification closes the view, which findMigView matches by
				// CalibrationData equality.
				if (event.isBefore())
				{
					closeMigView(new CalibrationData(event.getDataCPtr()));
				}
				break;
			case HW_SESSION_CLOSE:
				// A session close passes the null device, so all MIG and real-time views close,
				// and then every scan plot is closed without recording.
				refreshDeviceViews(null);
				closeAllScanPlots();
				break;
		}
	}

	/**
	 * Scan plot titles are the view type's name, " - " and the scan view's own title, then passed
	 * through uniqueWorkspaceTitle; every other view takes the inherited title.
	 */
	@Override
	protected String getTitleFor(final BaseView view)
	{
		String title = null;

		if (isScanPlotView(view))
		{
			final ScanPlotsView scanView = (ScanPlotsView) view;
			title = ViewType.HARDWARE_SIO_SCAN_PLOTS.getName() + " - " + scanView.getTitle();
			title = uniqueWorkspaceTitle(title);
		}
		else
		{
			title = super.getTitleFor(view);
		}

		return title;
	}

	private void reopenServerViews(final LinkKey serverKey)
	{
		// Goes over the server's targets; openTargetView reuses an existing view, so a target that
		// already has one is only brought forward.
		final ArrayList targets = serverKey.getTargets();
		for (final Iterator itr = targets.iterator(); itr.hasNext(); )
		{
			final HwTarget target = (HwTarget) itr.next();
			if (target.isSvfTarget())
			{
				if (target.isOpened())
				{
					openTargetView(target);
				}
			}
		}
	}

	public SvfTargetView openTargetView(final HwTarget target)
	{
		final SvfTargetView targetView;
		// Reusing the view found here keeps one SvfTargetView per target; either way the returned
		// view is the one for this target.
		final SvfTargetView existing = findTargetView(target);
		if (existing != null)
		{
			showView(existing);
			targetView = existing;
		}
		else
		{
			targetView = new SvfTargetView(workspace, target);
			addView(targetView);
		}
		return targetView;
	}

	public SvfTargetView findTargetView(final HwTarget target)
	{
		// Linear scan of all views; returns the first SvfTargetView whose target equals the given
		// one, or null.
		SvfTargetView targetView = null;
		final Collection allViews = this.getAllViews();
		for (final Iterator itr = allViews.iterator(); itr.hasNext(); )
		{
			final BaseView baseView = (BaseView) itr.next();
			if (baseView instanceof SvfTargetView)
			{
				final SvfTargetView tv = (SvfTargetView) baseView;
				if (tv.getTarget().equals(target))
				{
					targetView = tv;
					break;
				}
			}
		}
		return targetView;
	}

	/**
	 * Does nothing until a name is pending and LabTools finds a device with it; a name whose
	 * device is not found yet stays pending for a later call.
	 */
	final void applyPendingDevice()
	{
		if (this.pendingDeviceName == null)
		{
			return;
		}

		final LabDevice currentDevice = LabTools.findDeviceByName(this.pendingDeviceName);
		if (currentDevice == null)
		{
			return;
		}

		// Cleared before any view is created, so a device update arriving during the work below
		// can set a new pending name.
		this.pendingDeviceName = null;

		HardwareDashboard lastDashboard = null;

		/*Check Saved Hardware Dashboards*/
		final Collection savedList = HardwareDashboard.listDashboards(workspace.getHardwareView().getViewModel(), true);
		// Each saved entry is a Pair of dashboard name and saved items; names already matching an
		// open dashboard's title are skipped, and the first dashboard created here becomes the one
		// shown.
		for (final Iterator itr = savedList.iterator(); itr.hasNext(); )
		{
			final Pair pair = (Pair) itr.next();
			final String name = (String) pair.getFirst();
			if (findDashboard(name) != null)
			{
				continue;
			}
			final Collection savedItems = (Collection) pair.getSecond();
			final HardwareDashboard dashboard = createDashboard(name, savedItems);
			if (lastDashboard == null)
			{
				lastDashboard = dashboard;
			}
		}

		// Default dashboards are built only when nothing is saved and no dashboard is open at all;
		// collectItems yields Pairs of title and items, just as the saved list does.
		if (savedList.isEmpty())
		{
			/*Create default Hardware Dashboards for the device*/
			if (this.getDashboardViews().size() == 0)
			{
				final Collection defaultItems = HardwareDashboard.collectItems(currentDevice);
				for (final Iterator itr = defaultItems.iterator(); itr.hasNext(); )
				{
					final Pair pair = (Pair) itr.next();
					final HardwareDashboard dashboard = this.createDashboard((String) pair.getFirst(), (Collection) pair.getSecond());
					if (lastDashboard == null)
					{
						lastDashboard = dashboard;
					}
				}
			}
		}

		// The reload runs whenever any dashboard is open, including ones that were open before
		// this call.
		if (!getDashboardViews().isEmpty())
		{
			HardwareDashboard.reloadDashboards(workspace);
		}

		if (lastDashboard != null)
		{
			showView(lastDashboard);

			// onViewShown is called directly only for freshly built default dashboards; restored
			// saved ones are just shown.
			if (savedList.isEmpty())
			{
				lastDashboard.onViewShown();
			}
		}

		// Opens MIG views for the device's up-to-date calibration data that has ranks, and
		// refreshes the main menu.
		updateDeviceActions(currentDevice);

		// At most one real-time view is opened here, for the device's first IBERT found in group
		// test mode.
		openRealTimeForDevice(currentDevice);

		// Reconnecting every dashboard to the device comes last, after all views exist; it is
		// skipped while updates are suspended.
		updateDashboards(currentDevice, true);
	}

	/**
	 * Disconnects the dashboards from the device, then, with the hardware view's updates locked,
	 * resets the device's probes when SysMon display is on and closes its MIG and real-time views.
	 */
	private void refreshDeviceViews(final LabDevice currentDevice)
	{
		/*Disconnect dashboards from the device*/
		updateDashboards(currentDevice, false);
		final HardwareView hwView = workspace.getHardwareView();
		if (hwView != null)
		{
			// The lock is taken, and released below, only if a hardware view exists.
			hwView.setUpdateLocked(true);
		}

		persistDevice(currentDevice);

		closeMigViews(currentDevice);

		closeRealTimeViews(currentDevice);

		if (hwView != null)
		{
			workspace.getHardwareView().setUpdateLocked(false);
		}
	}

	private void refreshTarget(final HwTarget target)
	{
		// Applies refreshDeviceViews to each device of the target in turn.
		final LabDeviceIterator ldi = target.createDeviceIterator();
		while (ldi.hasNext())
		{
			refreshDeviceViews(ldi.nextDevice());
		}
	}

	private void refreshServerTargets(final LinkKey linkKey)
	{
		// Walks every target under the server key and every device under each of those targets.
		final HwTargetIterator modelTargetsItr = linkKey.createTargetIterator();
		while (modelTargetsItr.hasNext())
		{
			final HwTarget hwTarget = modelTargetsItr.nextTarget();
			final LabDeviceIterator modelDevicesItr = hwTarget.createDeviceIterator();
			while (modelDevicesItr.hasNext())
			{
				final LabDevice device = modelDevicesItr.nextDevice();
				refreshDeviceViews(device);
			}
		}
	}

	// Scan Plots
	public ScanPlotsView findScanPlotView(final String scanName)
	{
		// Returns the first scan plot view whose scan name equals the argument exactly, or null;
		// getScanName is called on each scan plot and must not return null.
		ScanPlotsView spv = null;
		final Collection allViews = this.getAllViews();
		for (final Iterator itr = allViews.iterator(); itr.hasNext(); )
		{
			final BaseView baseView = (BaseView) itr.next();
			if (isScanPlotView(baseView))
			{
				final ScanPlotsView scanView = (ScanPlotsView) baseView;
				if (scanView.getScanName().equals(scanName))
				{
					spv = scanView;
					break;
				}
			}
		}
		return spv;
	}

	public boolean isScanPlotView(final BaseView view)
	{
		// Goes by view type, not by Java class; callers cast to ScanPlotsView only after this
		// check.
		return (view.getViewType() == ViewType.HARDWARE_SIO_SCAN_PLOTS);
	}

	public ScanPlotsView lastScanPlotView()
	{
		// Unlike the finders, keeps scanning to the end, so the result is the last scan plot in
		// getAllViews order, or null when none is open.
		ScanPlotsView last = null;

		final Collection allViews = this.getAllViews();
		for (final Iterator itr = allViews.iterator(); itr.hasNext(); )
		{
			final BaseView baseView = (BaseView) itr.next();
			if (isScanPlotView(baseView))
			{
				last = (ScanPlotsView) baseView;
			}
		}

		return last;
	}

	public void closeScanPlot(final String scanName)
	{
		// Recording is turned off around closeView and back on afterwards; the same pattern
		// appears in removeScanPlotsView, closeAllScanPlots, closeMigView, closeIlaBusPlot and
		// closeRealTimeView.
		final ScanPlotsView spv = findScanPlotView(scanName);
		if (spv != null)
		{
			spv.setRecordCloseView(false);
			this.closeView(spv);
			spv.setRecordCloseView(true);
		}
	}

	public void showScanPlot(final HwSioScan scan)
	{
		// A scan that is not yet ready, finished and displayable is ignored; an existing plot with
		// the same name gets the new scan object and is brought forward, otherwise a new view is
		// added.
		if (scan.isDataReady() && scan.isFinished() && scan.isDisplayable())
		{
			final ScanPlotsView scanPlotsView = findScanPlotView(scan.getName());

			if (scanPlotsView == null)
			{
				final ScanPlotsView spv = new ScanPlotsView(scan, workspace);
				addView(spv);
			}
			else
			{
				scanPlotsView.setScan(scan);
				showView(scanPlotsView);
			}
		}
	}

	/**
	 * Closes a scan plot view without recording the close.
	 */
	public void removeScanPlotsView(final ScanPlotsView spv)
	{
		spv.setRecordCloseView(false);
		this.closeView(spv);
		spv.setRecordCloseView(true);
	}

	public void closeAllScanPlots()
	{
		final Collection allViews = this.getAllViews();
		for (final Iterator itr = allViews.iterator(); itr.hasNext(); )
		{
			final BaseView baseView = (BaseView) itr.next();
			if (isScanPlotView(baseView))
			{
				final ScanPlotsView spv = (ScanPlotsView) baseView;
				spv.setRecordCloseView(false);
				this.closeView(spv);
				spv.setRecordCloseView(true);
			}
		}
	}

	/**
	 * Checks whether the specified view is a MigDashboardView or an instance
	 * of HardwareDashboard class.
	 *
	 * @param view The view to be checked.
	 * @return True if <code>view</code> is an instance of MigDashboardView or
	 * HardwareDashboard; otherwise returns false.
	 */
	private boolean isMigOrDashboardView(final BaseView view)
	{
		return isMigView(view) || isDashboardView(view);
	}

	/**
	 * Returns all open dashboard views
	 *
	 * @return A collection of HardwareDashboard objects
	 */
	public Collection getDashboardViews()
	{
		// Builds a new list on every call, in getAllViews order, so callers may close dashboards
		// while iterating over the result.
		final ArrayList views = new ArrayList();
		final Collection allViews = this.getAllViews();

		for (final Iterator viewItr = allViews.iterator(); viewItr.hasNext(); )
		{
			final BaseView baseView = (BaseView) viewItr.next();
			if (isDashboardView(baseView))
			{
				views.add((HardwareDashboard) baseView);
			}
		}

		return views;
	}

	/** Same as getDashboardViews(). */
	public Collection<HardwareDashboard> getDashboards()
	{
		return getDashboardViews();
	}

	/**
	 * The dashboards that hold an HBM panel of the core's device.
	 */
	public Collection<HardwareDashboard> getDashboardsFor(final HbmCell cell)
	{
		final ArrayList<HardwareDashboard> dashboards = new ArrayList<HardwareDashboard>();
		// A dashboard qualifies when getHbmPanels for the cell's device returns a non-empty
		// collection.
		for (final HardwareDashboard dashboard : getDashboards())
		{
			if (!dashboard.getHbmPanels(cell.getDevice()).isEmpty())
			{
				dashboards.add(dashboard);
			}
		}
		return dashboards;
	}

	/**
	 * Set while a refresh of servers, targets or devices runs; the refresh task lifts it and
	 * refreshes the dashboards itself.
	 */
	public void setUpdatesSuspended(final boolean flag)
	{
		updatesSuspended = flag;
	}

	public void updateDashboards(final LabDevice targetDevice, final boolean connect)
	{
		// While suspended nothing is connected or disconnected, even for the device passed in.
		if (updatesSuspended)
		{
			return;
		}
		final Collection views = getDashboardViews();
		// Calls setDeviceConnected on each open dashboard with the same device and flag; a null
		// device is passed through unchanged.
		for (final Iterator itr = views.iterator(); itr.hasNext(); )
		{
			final HardwareDashboard hView = (HardwareDashboard) itr.next();
			hView.setDeviceConnected(targetDevice, connect);
		}
	}

	public HardwareDashboard findDashboard(final String name)
	{
		// Dashboards are identified by exact title; the first one whose title matches wins.
		final Collection allViews = getAllViews();
		for (final Iterator viewItr = allViews.iterator(); viewItr.hasNext(); )
		{
			final BaseView baseView = (BaseView) viewItr.next();
			if (isDashboardView(baseView))
			{
				if (baseView.getTitle().equals(name))
				{
					return (HardwareDashboard) baseView;
				}
			}
		}
		return null;
	}
	/**
	 * Returns a HbmLogView instance for the measurement passed in as parameter.
	 * The search is performed on all open dashboards.
	 *
	 * @param cell The hbm measurement to search for.
	 * @return A HbmLogView instance containing the measurement passed in as
	 * parameter or null if not found.
	 */
	public HbmLogView findViewForMeasurement(final HbmCell cell)
	{
		// A null cell, or a cell without a device, gives null.
		if (cell == null)
		{
			return null;
		}

		final LabDevice currentDevice = cell.getDevice();
		if (currentDevice == null)
		{
			return null;
		}

		// A dashboard is searched only if it holds an item for the cell's device name and cell
		// name; the first HBM panel that findHbmPanel returns is the result.
		final String targetPropName = cell.getName();
		final String targetDeviceName = currentDevice.getName();

		final Collection allViews = getAllViews();
		for (final Iterator itr = allViews.iterator(); itr.hasNext(); )
		{
			final BaseView panel = (BaseView) itr.next();
			final Collection dashboards = getDashboardViews();
			/*Try to find an existing HBM Chart*/
			for (final Iterator dvItr = dashboards.iterator(); dvItr.hasNext(); )
			{
				final HardwareDashboard dashboard = (HardwareDashboard) dvItr.next();
				if (dashboard.hasDashboardItem(targetDeviceName, targetPropName))
				{
					final HbmLogView hbmPanel = dashboard.findHbmPanel(cell);
					if (hbmPanel != null)
					{
						return hbmPanel;
					}
				}
			}
		}
		return null;
	}


	public SourceFile findViewForFile(final File file)
	{
		// Looks through the trigger setup panels of each dashboard in view order, skipping null
		// panels, and returns the first source file view a panel holds for the file.
		final Collection<BaseView> allViews = this.getAllViews();
		for (final Iterator<BaseView> itr = allViews.iterator(); itr.hasNext(); )
		{
			final BaseView panel = itr.next();
			if (isDashboardView(panel))
			{
				final Collection<TsmEditorPanel> triggerSetups = ((HardwareDashboard) panel).getTriggerSetups();
				for (final TsmEditorPanel triggerSetup : triggerSetups)
				{
					if (triggerSetup != null)
					{
						final SourceFile sourceFile = triggerSetup.getViewForFile(file);
						if (sourceFile != null)
						{
							return sourceFile;
						}
					}
				}
			}
		}

		return null;
	}


	public TsmEditorPanel findDashboardItem(final String name)
	{
		// Returns the first trigger panel with this name across all dashboards, in dashboard
		// order, or null.
		final Collection dashboardViews = getDashboardViews();
		for (final Iterator itr = dashboardViews.iterator(); itr.hasNext(); )
		{
			final HardwareDashboard hPlotsView = (HardwareDashboard) itr.next();
			final TsmEditorPanel dashboardItem = hPlotsView.getTriggerPanel(name);
			if (dashboardItem != null)
			{
				return dashboardItem;
			}
		}
		return null;
	}

	// Checks whether any dashboard shows the given object
	public boolean hasSelectableViews(final Selectable sbl)
	{
		// Delegates to the debug workspace's getViewsFor; a null or empty result gives false.
		final Collection views = workspace.getDebugWorkspace().getViewsFor(sbl);

		return (views != null && views.size() > 0);
	}



	// Returns the dashboards that show the given object
	public Collection getViewsFor(Selectable sbl)
	{
		final ArrayList views = new ArrayList();

		// Only device options, VIO, LabConfig, HBM cell, debug probe and probe bit objects can
		// match; any other type gives an empty list.
		if (sbl instanceof DeviceOptions || sbl instanceof VioSelectable
				|| sbl instanceof LabConfig || sbl instanceof HbmCell
				|| sbl instanceof DebugProbe || sbl instanceof ProbeBit)
		{
			// A probe is first mapped to the core that owns it: an ILA probe to its hardware ILA,
			// a VIO input or output to its hardware VIO; other probe kinds are looked up as they
			// are.
			if (sbl instanceof DebugProbe)
			{
				final DebugProbe probe = (DebugProbe) sbl;
				if (probe.getType() == ProbeKind.ILA)
				{
					sbl = LabTools.findHwIla(probe);
				}
				else if (probe.isVioInput() || probe.isVioOutput())
				{
					sbl = LabTools.getHwVioOf(new ui.data.labtools.HwProbe(probe.getCPtr()));
				}
			}
			else if (sbl instanceof ProbeBit)
			{
				// A probe bit is mapped through its lab net to its hardware VIO.
				final ProbeBit bit = (ProbeBit) sbl;
				sbl = LabTools.getHwVioOf(new ui.data.labtools.HwProbe(bit.getLabNet().getCPtr()));
			}

			// If mapping found no core, the result is empty.
			if (sbl == null)
			{
				return views;
			}

			// A dashboard matches when it holds an item for the device name and the object's name,
			// so after mapping it is the core's name, not the probe's, that is looked up.
			final String targetPropName = sbl.getName();
			final LabDevice currentDevice = LabTools.getDeviceOf(sbl);
			if (currentDevice == null)
			{
				return views;
			}

			final String targetDeviceName = currentDevice.getName();
			final Collection dashboards = getDashboardViews();
			for (final Iterator dvItr = dashboards.iterator(); dvItr.hasNext(); )
			{
				final HardwareDashboard hDashboard = (HardwareDashboard) dvItr.next();
				if (hDashboard.hasDashboardItem(targetDeviceName, targetPropName))
				{
					views.add(hDashboard);
				}
			}
		}

		return views;
	}

	// MIG views
	public MigDashboardView findMigView(final CalibrationData targetMig)
	{
		final Collection allViews = getAllViews();
		for (final Iterator itr = allViews.iterator(); itr.hasNext(); )
		{
			final BaseView baseView = (BaseView) itr.next();
			if (isMigView(baseView))
			{
				// Matches on CalibrationData equality with the view's MIG; the first match is
				// returned.
				if (((MigDashboardView) baseView).getMig().equals(targetMig))
				{
					return (MigDashboardView) baseView;
				}
			}
		}
		return null;
	}

	public boolean isMigView(final BaseView view)
	{
		return (view.getViewType() == ViewType.MIG);
	}

	/**
	 * Closes the MIG view instance for the given Calibration Data.
	 *
	 * @param mig The Calibration Data instance associated to the MIG view to be closed.
	 */
	public void closeMigView(final CalibrationData mig)
	{
		final MigDashboardView view = findMigView(mig);
		if (view != null)
		{
			view.setRecordCloseView(false);
			this.closeView(view);
			view.setRecordCloseView(true);
		}
	}

	/**
	 * Opens and focus the MIG view for the given Calibration Data.
	 *
	 * @param mig The CalibrationData instance associated to the view to be opened.
	 */
	public void openMigView(final CalibrationData mig)
	{
		// An existing view for this calibration data is brought forward instead of adding a second
		// one.
		final MigDashboardView view = findMigView(mig);
		if (view == null)
		{
			final MigDashboardView newView = new MigDashboardView(workspace, mig);
			addView(newView);
		}
		else
		{
			showView(view);
		}
	}

	public void updateDeviceActions(final LabDevice device)
	{
		// Calibration data that is out of date or has no ranks is skipped; opening goes through
		// the debug workspace's openMigView, not this manager's directly.
		final ArrayList migs = LabTools.getMigsOfDevice(device);

		for (final Iterator itr = migs.iterator(); itr.hasNext(); )
		{
			final CalibrationData mig = (CalibrationData) itr.next();
			if (!mig.isOutOfDate() && mig.hasRanks())
			{
				workspace.getDebugWorkspace().openMigView(mig);
			}
		}

		// The menu is refreshed even when no MIG view was opened.
		getMainWindow().updateMenu();
	}

	/**
	 * Closes all open views for a MIG core.
	 */
	public void closeAllMigViews()
	{
		closeMigViews(null);
	}

	public void closeMigViews(final LabDevice targetDevice)
	{
		// A null device closes every MIG view; otherwise only views whose calibration data belongs
		// to an equal device close.
		final Collection allViews = getAllViews();
		for (final Iterator viewItr = allViews.iterator(); viewItr.hasNext(); )
		{
			final BaseView view = (BaseView) viewItr.next();
			if (isMigView(view))
			{
				if (targetDevice == null)
				{
					closeView(view);
				}
				else
				{
					final MigDashboardView migV = (MigDashboardView) view;
					if (targetDevice.equals(migV.getMig().getDevice()))
					{
						closeView(view);
					}
				}
			}
		}
	}

	public boolean hasMigView()
	{
		final Collection allViews = getAllViews();
		for (final Iterator itr = allViews.iterator(); itr.hasNext(); )
		{
			final BaseView view = (BaseView) itr.next();
			if (isMigView(view))
			{
				return true;
			}
		}
		return false;
	}

	// ILA Bus Plots...
	public ChannelNode findIlaBusPlot(final String busKey)
	{
		final Collection allViews = this.getAllViews();
		for (final Iterator itr = allViews.iterator(); itr.hasNext(); )
		{
			final BaseView baseView = (BaseView) itr.next();
			if (isIlaBusPlot(baseView))
			{
				final ChannelNode cNode = (ChannelNode) baseView;
				// Bus keys are compared ignoring case, so Bus_A and bus_a find the same plot.
				if (cNode.getBusKey().compareToIgnoreCase(busKey) == 0)
				{
					return cNode;
				}
			}
		}
		return null;
	}

	public boolean isIlaBusPlot(final BaseView view)
	{
		return (view.getViewType() == ViewType.ILA_BUS_PLOTS);
	}

	public void closeIlaBusPlot(final String busKey)
	{
		final ChannelNode cNode = findIlaBusPlot(busKey);
		if (cNode != null)
		{
			cNode.setRecordCloseView(false);
			this.closeView(cNode);
			cNode.setRecordCloseView(true);
		}
	}

	/**
	 * Toggles the ILA bus plot windows (Data / Wave view).
	 *
	 * @param busKey The canonical name of the signal bus to be shown.
	 */
	public void toggleIlaBusPlot(final String busKey)
	{
		// With no plot for the key, a new one is built and added only if it has data; with a plot
		// present, it is reloaded and shown while it has data and closed once it has none.
		final ChannelNode cNode = findIlaBusPlot(busKey);

		if (cNode == null)
		{
			final ChannelNode cNode2 = new ChannelNode(workspace, busKey);
			if (cNode2.hasData())
			{
				// The table is stored under the key exactly as given, while findIlaBusPlot
				// compares keys ignoring case.
				this.savedIlaBusKeys.put(busKey, cNode2.getDataTable());
				this.addView(cNode2);
			}
		}
		else
		{
			if (cNode.hasData())
			{
				cNode.reloadData();
				showView(cNode);
			}
			else
			{
				closeView(cNode);
			}
		}
	}

	public void addIlaBusPlot(final DataTable table)
	{
		// Ignored for a null table, an invalid key, or a key already plotted in any letter case; a
		// new plot is added only if it has data.
		if (table == null)
		{
			return;
		}

		final String busKey = table.getKey();
		if (!Strings.isValid(busKey))
		{
			return;
		}

		final ChannelNode cNode = findIlaBusPlot(busKey);
		if (cNode != null)
		{
			return;
		}

		final ChannelNode cNode2 = new ChannelNode(workspace, table);
		if (cNode2.hasData())
		{
			this.savedIlaBusKeys.put(busKey, table);
			this.addView(cNode2);
		}
	}

	/**
	 * Closes all open signal bus waveform / data views.
	 */
	public void closeAllIlaBusPlots()
	{
		final Collection allViews = getAllViews();

		for (final Iterator viewItr = allViews.iterator(); viewItr.hasNext(); )
		{
			final BaseView view = (BaseView) viewItr.next();

			if (isIlaBusPlot(view))
			{
				closeView(view);
			}
		}

		// Saved tables are cleared even when no plot was open.
		this.savedIlaBusKeys.clear();
	}

	/**
	 * Checks whether there is any ILA data displayed in a signal bus
	 * window.
	 *
	 * @return True if at least one bus view is open; otherwise returns false.
	 */
	public boolean hasIlaBusPlot()
	{
		final Collection allViews = getAllViews();
		for (final Iterator itr = allViews.iterator(); itr.hasNext(); )
		{
			final BaseView view = (BaseView) itr.next();
			if (isIlaBusPlot(view))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Resets the probes of the given device when SysMon display is enabled.
	 *
	 * @param currentDevice The hardware device.
	 */
	public void persistDevice(final LabDevice currentDevice)
	{
		final ProjectSettings settings = ((ProjectSettings) null);
		// Resets the device's probes only when SysMon display is on; a null device, as passed on
		// session close, is handed to resetProbesOfDevice as it is.
		if (settings.isShowSysMon())
		{
			LabTools.resetProbesOfDevice(currentDevice);
		}
	}

	public void saveWorkspace()
	{
		final ProjectSettings settings = ((ProjectSettings) null);
		// Under the same setting, resets every probe rather than one device's.
		if (settings.isShowSysMon())
		{
			LabTools.resetAllProbes();
		}
	}

	/**
	 * Checks whether the specified view is and instance of the HardwareDashboard class.
	 *
	 * @param view The view to be checked.
	 * @return True if <code>view</code> is an instance of HardwareDashboard;
	 * otherwise returns false.
	 */
	public static boolean isDashboardView(final BaseView view)
	{
		// Static, and like the other type checks it compares the view type; callers cast to
		// HardwareDashboard only after it returns true.
		return (view.getViewType() == ViewType.HARDWARE_DASHBOARD);
	}

	public HardwareDashboard createDashboard(final String dashboardName, final Collection collector)
	{
		// The new dashboard is added to this manager before it is returned.
		final HardwareDashboard dashboard = new HardwareDashboard(workspace, dashboardName, collector);
		this.addView(dashboard);
		return dashboard;
	}

	/**
	 * Closes all dashboard views
	 *
	 * @param persist If this flag is true, closing this view will result
	 *                in the persistence of the hardware workspace state.
	 */
	public void closeAllDashboards(final boolean persist)
	{
		// Order: each dashboard gets its persist flag and is closed, dashboards not left dead are
		// cleaned up, all registered waveform views are cleaned and cleared, the hardware view is
		// unlocked, and the session is saved last.
		final HardwareView hwView = workspace.getHardwareView();
		if (hwView != null)
		{
			hwView.setUpdateLocked(true);
		}

		final Collection<HardwareDashboard> views = this.getDashboardViews();
		for (final Iterator itr = views.iterator(); itr.hasNext(); )
		{
			final HardwareDashboard hView = (HardwareDashboard) itr.next();
			// The flag is set before closeView, so it is already in place while the view closes.
			hView.setPersistLayout(persist);
			this.closeView(hView);

			// Cleanup runs here only for a dashboard that closing did not already mark dead.
			if (!hView.isDead())
			{
				hView.cleanup();
			}
		}

		final Collection viewsByKeyCol = this.viewsByKey.values();
		for (final Iterator itr = viewsByKeyCol.iterator(); itr.hasNext(); )
		{
			final WaveformView2 bw = (WaveformView2) itr.next();
			bw.cleanup();
		}

		this.viewsByKey.clear();

		if (hwView != null)
		{
			hwView.setUpdateLocked(false);
		}

		if (persist)
		{
			HwCommands.saveHwSession();
		}
	}

	/**
	 * closes the server active dashboard views
	 *
	 * @param linkKey The key identifier associated to the close server.
	 * @param persist If this flag is true, closing this view will result
	 *                in the persistence of the hardware workspace state.
	 */
	public void closeServerDashboards(final LinkKey linkKey, boolean persist)
	{
		// A null key does nothing. Only dashboards whose getDeviceConfig equals the key are
		// closed, but every registered waveform view is cleaned up and cleared, whichever server
		// it was opened for.
		if (linkKey != null)
		{
			final HardwareView hwView = workspace.getHardwareView();
			if (hwView != null)
			{
				hwView.setUpdateLocked(true);
			}

			final Collection<HardwareDashboard> views = this.getDashboardViews();
			for (final Iterator itr = views.iterator(); itr.hasNext(); )
			{
				final HardwareDashboard hView = (HardwareDashboard) itr.next();
				if (linkKey.equals(hView.getDeviceConfig()))
				{
					hView.setPersistLayout(persist);
					this.closeView(hView);
					if (!hView.isDead())
					{
						hView.cleanup();
					}
				}
			}

			final Collection waveCol = this.viewsByKey.values();
			for (final Iterator itr = waveCol.iterator(); itr.hasNext(); )
			{
				final WaveformView2 bw = (WaveformView2) itr.next();
				bw.cleanup();
			}

			this.viewsByKey.clear();

			if (hwView != null)
			{
				hwView.setUpdateLocked(false);
			}

			if (persist)
			{
				HwCommands.saveHwSession();
			}
		}
	}

	/**
	 * closes the target active dashboard views
	 *
	 * @param target  The hardware target.
	 * @param persist If this flag is true, closing this view will result
	 *                in the persistence of the hardware workspace state.
	 */
	public void closeTargetDashboards(final HwTarget target, boolean persist)
	{
		// A null target does nothing. Dashboards are matched by equality of the target with
		// getDeviceProbes; as in closeServerDashboards, all registered waveform views are cleaned
		// and cleared.
		if (target != null)
		{
			final HardwareView hwView = workspace.getHardwareView();
			if (hwView != null)
			{
				hwView.setUpdateLocked(true);
			}

			final Collection<HardwareDashboard> views = this.getDashboardViews();
			for (final Iterator itr = views.iterator(); itr.hasNext(); )
			{
				final HardwareDashboard hView = (HardwareDashboard) itr.next();
				if (target.equals(hView.getDeviceProbes()))
				{
					hView.setPersistLayout(persist);
					this.closeView(hView);
					if (!hView.isDead())
					{
						hView.cleanup();
					}
				}
			}

			final Collection waveCol = this.viewsByKey.values();
			for (final Iterator itr = waveCol.iterator(); itr.hasNext(); )
			{
				final WaveformView2 bw = (WaveformView2) itr.next();
				bw.cleanup();
			}

			this.viewsByKey.clear();

			if (hwView != null)
			{
				hwView.setUpdateLocked(false);
			}

			if (persist)
			{
				HwCommands.saveHwSession();
			}
		}
	}

	/**
	 * Closes all svf targets
	 *
	 * @param linkKey The key identifier associated to the close server.
	 */
	public void closeSvfTargetViews(final LinkKey linkKey)
	{
		// Only the server's SVF targets are checked, and for each the single view that
		// findTargetView returns is closed.
		final ArrayList targets = linkKey.getTargets();
		for (final Iterator itr = targets.iterator(); itr.hasNext(); )
		{
			final HwTarget target = (HwTarget) itr.next();
			if (target.isSvfTarget())
			{
				final SvfTargetView targetView = findTargetView(target);
				if (targetView != null)
				{
					closeView(targetView);
				}
			}
		}
	}

	public boolean isRealTimeScanView(final BaseView view)
	{
		return view.getViewType() == ViewType.HARDWARE_SIO_REAL_TIME_SCAN_PLOTS;
	}

	public SioRealTimePlotsView getRealTimeScanView()
	{
		// First real-time view in view order, or null when none is open.
		SioRealTimePlotsView realTimeScanView = null;
		final Collection allViews = getAllViews();
		for (final Iterator itr = allViews.iterator(); itr.hasNext(); )
		{
			final BaseView view = (BaseView) itr.next();
			if (isRealTimeScanView(view))
			{
				realTimeScanView = (SioRealTimePlotsView) view;
				break;
			}
		}
		return realTimeScanView;
	}

	public void setRealTimeFlag(final boolean flag)
	{
		// Passes the flag to setResetting on every open real-time view.
		final Collection allViews = getAllViews();

		for (final Iterator itr = allViews.iterator(); itr.hasNext(); )
		{
			final BaseView view = (BaseView) itr.next();

			if (isRealTimeScanView(view))
			{
				final SioRealTimePlotsView scanModelView = (SioRealTimePlotsView) view;
				scanModelView.setResetting(flag);
			}
		}
	}

	public SioRealTimePlotsView findRealTimeView(final IbertSelectable ibert)
	{
		SioRealTimePlotsView modelView = null;

		final Collection allViews = getAllViews();

		for (final Iterator itr = allViews.iterator(); itr.hasNext(); )
		{
			final BaseView view = (BaseView) itr.next();

			if (isRealTimeScanView(view))
			{
				SioRealTimePlotsView current = (SioRealTimePlotsView) view;
				// Objects.equals lets a null argument match a view whose lab data is null, which
				// openRealTimeFor uses to find a view with no core.
				if (Objects.equals(current.getLabData(), ibert))
				{
					modelView = current;
					break;
				}
			}
		}

		return modelView;
	}

	public SioRealTimePlotsView findRealTimeViewBy(final LabtoolPlot channel)
	{
		SioRealTimePlotsView view = null;
		// A null channel returns null without scanning; otherwise the first view whose channel
		// equals it is returned.
		if (channel != null)
		{
			final Collection allViews = getAllViews();
			for (final Iterator itr = allViews.iterator(); itr.hasNext(); )
			{
				final BaseView curView = (BaseView) itr.next();
				if (isRealTimeScanView(curView))
				{
					SioRealTimePlotsView sioView = (SioRealTimePlotsView) curView;
					if (channel.equals(sioView.getChannel()))
					{
						view = sioView;
						break;
					}
				}
			}
		}
		return view;
	}

	public void closeRealTimeView(final IbertSelectable ibert)
	{
		final SioRealTimePlotsView modelView = findRealTimeView(ibert);
		if (modelView != null)
		{
			modelView.setRecordCloseView(false);
			this.closeView(modelView);
			modelView.setRecordCloseView(true);
		}
	}

	public void openRealTimeForDevice(final LabDevice targetDevice)
	{
		if (targetDevice == null)
		{
			return;
		}

		// Only the first IBERT in group test mode is opened; the break stops the loop right after
		// it.
		final ArrayList ibertList = LabTools.getIbertsOfDevice(targetDevice);
		for (final Iterator iTr = ibertList.iterator(); iTr.hasNext(); )
		{
			final IbertSelectable ibert = (IbertSelectable) iTr.next();
			if (ibert.isGroupTestMode())
			{
				openRealTimeFor(ibert);
				break;
			}
		}
	}

	/**
	 * Requests the real-time debugging for the specified ibert core.
	 *
	 * @param ibert The signal to be displayed in the real-time window.
	 */
	public void openRealTimeFor(final IbertSelectable ibert)
	{
		// A null core, or one not in group test mode, opens nothing.
		if (ibert == null)
		{
			return;
		}

		if (!ibert.isGroupTestMode())
		{
			return;
		}

		// A view already bound to this core is shown; else a view with no core gets the core's
		// first enabled channel and is shown if setChannel reports success; else a new view is
		// added, unless the core has no enabled channel.
		final SioRealTimePlotsView view = findRealTimeView(ibert);
		if (view == null)
		{
			final SioRealTimePlotsView view2 = findRealTimeView(null);
			if (view2 == null)
			{
				final LabtoolPlot sig = ScanUtils.findEnabledChannel(ibert);
				if (sig != null)
				{
					addView(new SioRealTimePlotsView(workspace, sig));
				}
			}
			else
			{
				final boolean result = view2.setChannel(ScanUtils.findEnabledChannel(ibert), true, true, true);
				if (result)
				{
					showView(view2);
				}
			}
		}
		else
		{
			showView(view);
		}
	}

	public void openRealTimeView(final LabtoolPlot channel)
	{
		if (channel == null)
		{
			return;
		}

		// Prefers a view already showing this exact channel, then a view for the channel's core,
		// whose channel is switched before it is shown, and only then adds a new view.
		final SioRealTimePlotsView view = findRealTimeViewBy(channel);
		if (view != null)
		{
			showView(view);
		}
		else
		{
			final SioRealTimePlotsView view2 = findRealTimeView(channel.getIbert());
			if (view2 != null)
			{
				view2.setChannel(channel, true, true, true);
				showView(view2);
			}
			else
			{
				addView(new SioRealTimePlotsView(workspace, channel));
			}
		}
	}

	public void closeRealTimeViews(final LabDevice targetDevice)
	{
		// The quick hasRealTimeView check skips the full scan below when no real-time view is
		// open.
		if (!hasRealTimeView())
		{
			return;
		}

		final Collection allViews = getAllViews();

		for (final Iterator itr = allViews.iterator(); itr.hasNext(); )
		{
			final BaseView view = (BaseView) itr.next();

			if (isRealTimeScanView(view))
			{
				// A null device closes every real-time view; otherwise a view closes when its core
				// equals the device, and views with no core stay open.
				if (targetDevice == null)
				{
					final SioRealTimePlotsView modelView = (SioRealTimePlotsView) view;
					this.closeView(modelView);
				}
				else
				{
					final IbertSelectable ibert = ((SioRealTimePlotsView) view).getLabData();

					if (ibert != null && targetDevice.equals(ibert.getCore()))
					{
						final SioRealTimePlotsView modelView = (SioRealTimePlotsView) view;
						this.closeView(modelView);
					}
				}
			}
		}
	}

	/**
	 * Closes all RealTime windows for specified model
	 *
	 * @param linkKey the server key
	 */
	public void closeServerRealTimeViews(final LinkKey linkKey)
	{
		if (!hasRealTimeView())
		{
			return;
		}

		// Applies closeRealTimeViews to every device of every target under the server key; each of
		// those calls scans all views again.
		final HwTargetIterator modelTargetsItr = linkKey.createTargetIterator();
		while (modelTargetsItr.hasNext())
		{
			final HwTarget serverTarget = modelTargetsItr.nextTarget();
			final LabDeviceIterator deviceItr = serverTarget.createDeviceIterator();
			while (deviceItr.hasNext())
			{
				final LabDevice targetDevice = deviceItr.nextDevice();
				closeRealTimeViews(targetDevice);
			}
		}
	}

	public boolean hasRealTimeView()
	{
		boolean realTimeViewIsOpen = false;
		final Collection allViews = getAllViews();
		for (final Iterator itr = allViews.iterator(); itr.hasNext(); )
		{
			final BaseView view = (BaseView) itr.next();
			if (isRealTimeScanView(view))
			{
				realTimeViewIsOpen = true;
				break;
			}
		}
		return realTimeViewIsOpen;
	}

	/**
	 * Checks whether any hardware window other than a dashboard is open: a waveform, MIG, ILA bus
	 * plot or real-time view.
	 */
	public boolean hasOpenWindows()
	{
		return hasRegisteredViews() || hasMigView() || hasIlaBusPlot() || hasRealTimeView();
	}

	public PlotDataRegistry getRealTimeModel(final IbertSelectable ibert)
	{
		// A null core gives null here, even though findRealTimeView would match a view with no
		// core; otherwise this is the signal data of the view bound to the core, or null.
		if (ibert != null)
		{
			final SioRealTimePlotsView view = findRealTimeView(ibert);
			if (view != null)
			{
				return view.getSignalData();
			}
		}

		return null;
	}

	/**
	 * Closes the specified dashboard view
	 *
	 * @param view    The dashboard to be closed.
	 * @param persist flag to persist current layout or not.
	 */
	public void closeDashboard(final HardwareDashboard view, final boolean persist)
	{
		// Same steps as closeAllDashboards for a single view, except that registered waveform
		// views are left untouched.
		final HardwareView hwView = workspace.getHardwareView();
		if (hwView != null)
		{
			hwView.setUpdateLocked(true);
		}

		view.setPersistLayout(persist);

		this.closeView(view);
		if (!view.isDead())
		{
			view.cleanup();
		}

		if (hwView != null)
		{
			hwView.setUpdateLocked(false);
		}

		if (persist)
		{
			HwCommands.saveHwSession();
		}
	}

	/**
	 * Update active dashboard views.
	 */
	public void relayoutDashboards()
	{
		final Collection views = this.getDashboardViews();
		for (final Iterator itr = views.iterator(); itr.hasNext(); )
		{
			// For each dashboard, waveforms are disabled before its trigger panels are refreshed.
			final HardwareDashboard hp = (HardwareDashboard) itr.next();
			hp.disableWaveforms();
			hp.refreshTriggerPanels();
		}
	}

	/**
	 * Lays the open dashboards out again after views were opened or closed; with persist set the
	 * hardware session is saved afterwards, so the saved layout matches.
	 */
	public void updateLayout(boolean persist)
	{
		relayoutDashboards();
		if (persist)
		{
			HwCommands.saveHwSession();
		}
	}

	/**
	 * Checks dashboard views before report active dashboard layout.
	 *
	 * @param migHook whether later layout requests are ignored.
	 */
	public void layoutDashboards(boolean migHook)
	{
		// Returns without doing anything while layoutPending is set, without a workspace or any
		// views in it, without a hardware view, or while that view is refreshing.
		if (this.layoutPending || workspace == null
				|| !workspace.hasViews()
				|| workspace.getHardwareView() == null || workspace.getHardwareView().isRefreshing())
		{
			return;
		}

		// Stored only after the checks pass: a true argument makes every later call return early,
		// a false one leaves later calls free to run.
		this.layoutPending = migHook;

		final Collection dashboards = this.getDashboardViews();
		final int total = dashboards.size();

		if (total > 0)
		{
			// Dashboards are saved as a set first, then each is saved and reopened with its
			// 1-based position, so three dashboards get 1, 2 and 3 in view order; the session is
			// saved only if at least one dashboard exists.
			HardwareDashboard.saveDashboards(workspace);

			int count = 0;
			for (final Iterator itr = dashboards.iterator(); itr.hasNext(); )
			{
				count++;
				final HardwareDashboard dv = (HardwareDashboard) itr.next();
				dv.saveAndReopen(count);
			}

			HwCommands.saveHwSession();
		}
	}

	public String newDashboardTitle()
	{
		// Returns the lowest free title dashboard_N for N from 1 to 99, so with dashboard_1 and
		// dashboard_3 open it gives dashboard_2; if all 99 are taken it returns an empty string.
		// Only dashboard titles are counted.
		final ArrayList currentTitles = new ArrayList();
		final Collection allViews = getAllViews();
		for (final Iterator itr = allViews.iterator(); itr.hasNext(); )
		{
			final BaseView view = (BaseView) itr.next();
			if (isDashboardView(view))
			{
				if (view.getTitle().startsWith("dashboard_"))
				{
					currentTitles.add(view.getTitle());
				}
			}
		}

		final int dashboardNumber = 100;
		for (int i = 1; i < dashboardNumber; i++)
		{
			final String title = "dashboard_" + i;
			if (!currentTitles.contains(title))
			{
				return title;
			}
		}

		return "";
	}

	private void cacheRefreshRates(final LabDevice currentDevice)
	{
		// Caches rates only with SysMon display on and a device that supports it; rates of zero or
		// below are not stored, so an already cached rate for that pair is kept rather than
		// overwritten.
		if (currentDevice != null
				&& ProjectSettings.isShowSysMon()
				&& currentDevice.isSysMonSupported())
		{
			final HwSysMonVector sysMonCol = currentDevice.getSysMons();
			if (sysMonCol != null)
			{
				for (final HwSysMonIter iter = sysMonCol.createIterator(); iter.hasNext(); )
				{
					final LabConfig hwSysMon = iter.nextHwSysMon();
					int toRestore = hwSysMon.getRefreshRate();
					if (toRestore > 0)
					{
						final Pair key = new Pair(currentDevice, hwSysMon);
						refreshRates.put(key, toRestore);
					}
				}
			}
		}
	}

	/**
	 * Caches the refresh rate of one SysMon of the given device, as cacheRefreshRates does for
	 * all of them, so that restoreRefreshRate can apply it again.
	 */
	public void register(final LabDevice currentDevice, final LabConfig hwSysMon)
	{
		// A null device or monitor, or a rate of zero or below, leaves the cache as it was.
		if (currentDevice != null && hwSysMon != null)
		{
			int toRestore = hwSysMon.getRefreshRate();
			if (toRestore > 0)
			{
				refreshRates.put(new Pair(currentDevice, hwSysMon), toRestore);
			}
		}
	}

	public void restoreRefreshRate(final LabDevice currentDevice, final LabConfig hwSysMon)
	{
		// Applies the cached rate once and removes it, so a second call without a new cache does
		// nothing; with 500 cached for the pair, the monitor is set to 500 and the entry is gone.
		if (currentDevice != null && hwSysMon != null)
		{
			final Pair key = new Pair(currentDevice, hwSysMon);
			final Integer rate = (Integer) refreshRates.get(key);
			if (rate != null)
			{
				int toRestore = rate.intValue();
				if (toRestore > 0)
				{
					refreshRates.remove(key);
					hwSysMon.setRefreshRate(toRestore);
				}
			}
		}
	}

	@Override
	public boolean canZoomInView(final BaseView view)
	{
		// For a dashboard the dashboard alone decides; every other view defers to the inherited
		// check.
		if (view instanceof HardwareDashboard)
		{
			final HardwareDashboard dashboard = (HardwareDashboard) view;
			return dashboard.canZoomIn();
		}

		return super.canZoomInView(view);
	}

	@Override
	public boolean canZoomOutView(final BaseView view)
	{
		if (view instanceof HardwareDashboard)
		{
			final HardwareDashboard dashboard = (HardwareDashboard) view;
			return dashboard.canZoomOut();
		}

		return super.canZoomOutView(view);
	}

	@Override
	public boolean canZoom()
	{
		// With an active view the answer comes from canZoomView for that view; only without one
		// does the inherited rule apply.
		final BaseView activeView = this.getActiveView();
		if (activeView != null)
		{
			return canZoomView(activeView);
		}

		return super.canZoom();
	}

	@Override
	public boolean canZoomView(final BaseView view)
	{
		if (view instanceof HardwareDashboard)
		{
			final HardwareDashboard dashboard = (HardwareDashboard) view;
			return dashboard.canZoom();
		}

		return super.canZoomView(view);
	}

	@Override
	public boolean isZoomableView(final BaseView view)
	{
		// A dashboard counts as zoomable exactly when its canZoom says it can zoom.
		if (view instanceof HardwareDashboard)
		{
			final HardwareDashboard dashboard = (HardwareDashboard) view;
			return dashboard.canZoom();
		}

		return super.isZoomableView(view);
	}

	@Override
	public void zoomInView(final BaseView view)
	{
		// Unlike the can-zoom checks, a dashboard zooms itself and the inherited zoom still runs
		// for the same view; the three zoom methods below follow the same pattern.
		if (view instanceof HardwareDashboard)
		{
			final HardwareDashboard dashboard = (HardwareDashboard) view;
			dashboard.zoomIn();
		}

		super.zoomInView(view);
	}

	@Override
	public void zoomOutView(final BaseView view)
	{
		if (view instanceof HardwareDashboard)
		{
			final HardwareDashboard dashboard = (HardwareDashboard) view;
			dashboard.zoomOut();
		}

		super.zoomOutView(view);
	}

	@Override
	public void zoomFitView(final BaseView view)
	{
		if (view instanceof HardwareDashboard)
		{
			final HardwareDashboard dashboard = (HardwareDashboard) view;
			dashboard.zoomFit();
		}

		super.zoomFitView(view);
	}

	@Override
	public void zoomAreaView(final BaseView view)
	{
		if (view instanceof HardwareDashboard)
		{
			final HardwareDashboard dashboard = (HardwareDashboard) view;
			dashboard.zoomArea();
		}

		super.zoomAreaView(view);
	}

	/**
	 * Clean up the views currently managed by the dashboard manager.
	 */
	@Override
	public void cleanup()
	{
		// The caches are emptied and the command listener unregistered before the inherited
		// cleanup; the registered waveform views are cleaned afterwards without going through
		// closeView.
		this.refreshRates.clear();
		this.savedIlaBusKeys.clear();

		final CommandsProcessor cmdProc = CommandsProcessor.sharedInstance();

		cmdProc.unregisterCommandListener(this.commandListener);

		super.cleanup();

		final Collection viewsByKeyCol = viewsByKey.values();
		for (final Iterator itr = viewsByKeyCol.iterator(); itr.hasNext(); )
		{
			final WaveformView2 wv = (WaveformView2) itr.next();
			wv.cleanup();
		}

		viewsByKey.clear();
	}

}
