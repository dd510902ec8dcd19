/*
 * Workspace view manager for one floorplan context. It finds, creates and activates device,
 * package, clock interaction, schematic and NoC views, builds views from saved document keys, and
 * gives waveform and clock interaction tabs unique titles. Netlists of 500000 cells or more are
 * not opened as schematics right away: pendingSchematicCount counts them, and
 * scheduleSchematicOpen, DelayedLayoutTimer, LoadLayoutTask and ResetCounterTask work through them
 * once no long task or command is running. Tab closes go through TabCloseListener. cleanup sets
 * floorplanOwner to null and stops the timer, so methods that read floorplanOwner must not run
 * after it.
 */
package ui.views.project;

import com.jidesoft.document.DocumentComponent;
import com.jidesoft.document.DocumentComponentListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.CommandsProcessor;
import ui.MainDockableBarHolder;
import ui.data.Floorplan;
import ui.data.common.ProjectSettings;
import ui.data.timing.ClockInteraction;
import ui.data.timing.TimingReport;
import ui.utils.HSystem;
import ui.utils.HTimer;
import ui.utils.swing.MessageDialogs;
import ui.views.BaseView;
import ui.views.TabInfo;
import ui.views.ViewContext;
import ui.views.ViewType;
import ui.views.ViewType2;
import ui.views.device.DeviceView;
import ui.views.device.DeviceViewBase;
import ui.views.fed.util.DesignState;
import ui.views.fed.util.FedUtils;
import ui.views.hierarchy2.HierarchyPanel;
import ui.views.noc.NocView;
import ui.views.packageview.PackageView;
import ui.views.schematic.SchematicView;
import ui.views.clockinteraction.ClockInteractionView;
import ui.views.waveform.WaveformView;

public class ViewManager extends FileManager {

    /**
     * Supplies the floorplan, netlist, design and workspaces; cleanup sets it to null.
     */
    ViewContext floorplanOwner;
    /**
     * Schematic opens still owed for netlists too large to open at once. create raises it,
     * LoadLayoutTask lowers it and ResetCounterTask clears it.
     */
    int pendingSchematicCount = 0;
    /**
     * Non-null only while a DelayedLayoutTimer is waiting; sourcingTclFinished creates one only
     * when this is null.
     */
    HTimer refreshTimer;

    public ViewManager(ViewContext floorplanOwner) {
        super(floorplanOwner);
        this.floorplanOwner = floorplanOwner;
        // Registers this manager for the floorplan's events.
        floorplanOwner.getFloorplan().addEventListener(this);
    }

    protected String getTitleFor(BaseView view) {
        // Waveform tabs use the document title, and clock interaction tabs use the clock
        // interaction type name, a dash and the view title; both are made unique in the workspace.
        // Other views get the superclass title.
        if (isWaveformView2(view)) {
            WaveformView wv = (WaveformView) view;
            return uniqueWorkspaceTitle(wv.getDocumentTitle());
        } else if (isClockInteractionView(view)) {
            ClockInteractionView civ = (ClockInteractionView) view;
            return uniqueWorkspaceTitle(ViewType.CLOCK_INTERACTION.getName() + " - " + civ.getTitle());
        } else {
            return super.getTitleFor(view);
        }
    }

    protected DocumentComponentListener createDocumentListener() {
        return new TabCloseListener(this);
    }

    /**
     * Returns a raw collection. Each element is cast to DeviceViewBase, so any view typed DEVICE
     * must be a DeviceViewBase.
     */
    public Collection getDeviceViews() {
        ArrayList list = new ArrayList();
        for (BaseView view : getAllViews()) {
            if (view.getViewType() == ViewType.DEVICE) {
                list.add((DeviceViewBase) view);
            }
        }
        return list;
    }

    /** The device views that are not showing. */
    public Collection getHiddenViews() {
        ArrayList list = new ArrayList();
        // Filters the device views only; package and other views are never counted as hidden.
        for (Object view : getDeviceViews()) {
            if (!((BaseView) view).isShowing()) {
                list.add(view);
            }
        }
        return list;
    }

    public Collection getPackageViews() {
        ArrayList list = new ArrayList();
        for (BaseView view : getAllViews()) {
            if (view.getViewType() == ViewType.PACKAGE) {
                list.add(view);
            }
        }
        return list;
    }

    public DeviceViewBase createDeviceView() {
        return createDeviceView(SplitOrientation.NONE);
    }

    public DeviceViewBase createDeviceView(SplitOrientation split) {
        // The routing-enabled flag is passed on as the design state's readOnly argument.
        DeviceViewBase view = buildDeviceView(FedUtils.isRoutingEnabled(floorplanOwner));
        // When buildDeviceView returns null because there is no device file, null goes to addView
        // and is returned.
        addView(view, split);
        return view;
    }

    // Returns null when the device oracle has no file
    private DeviceViewBase buildDeviceView(boolean readOnly) {
        Floorplan floorplan = floorplanOwner.getFloorplan();
        if (floorplan.getDeviceOracle().getXgdFile() == null)
            return null;

        // Fetches the floorplan's existing design state for this project tab, or makes a new one.
        DesignState designState = DesignState.getOrCreate(floorplan, floorplanOwner.getPlanAheadTab().getActiveProjectTab(), readOnly);
        final DeviceViewBase view = new DeviceView(floorplanOwner, designState);
        // A design state is added to the floorplan only once. The canvas does not draw during the
        // add, and routing is set up and refreshed only for a newly added state.
        if (!floorplan.containsCoordHolder(designState)) {
            view.getCanvas().setDisableDraw(true);
            floorplan.addCoordHolder(designState);
            view.getCanvas().setDisableDraw(false);
            FedUtils.updateRoutingForView(floorplanOwner, view.getBaseCanvas());
            view.getBaseCanvas().refreshRouting();
        }
        return view;
    }

    public BaseView createPackageView() {
        // With the pin-ahead layout setting, a new package view goes into a horizontal split;
        // otherwise it is added with no split.
        return createPackageView(ProjectSettings.isPinAheadLayout() ? SplitOrientation.HORIZONTAL : SplitOrientation.NONE);
    }

    public BaseView createPackageView(SplitOrientation split) {
        BaseView view = newPackageView();
        addView(view, split);
        return view;
    }

    /**
     * Builds the view without adding it to the workspace; create depends on this.
     */
    public BaseView newPackageView() {
        return new PackageView(floorplanOwner);
    }

    /**
     * Returns the first open view of the given type, or null.
     */
    public BaseView findView(TabInfo viewType) {
        ArrayList views = getViewsOfType(viewType);
        // The first entry of getViewsOfType, or null for an empty list.
        return views.isEmpty() ? null : (BaseView) views.get(0);
    }

    /**
     * Linear scan that returns the first clock interaction view whose report name equals
     * reportName. A null reportName matches nothing.
     */
    public ClockInteractionView findClockInteractionView(String reportName) {
        ClockInteractionView foundView = null;
        for (BaseView view : getAllViews()) {
            if (isClockInteractionView(view)) {
                ClockInteractionView civ = (ClockInteractionView) view;
                if (civ.getReportName().equals(reportName)) {
                    foundView = civ;
                    break;
                }
            }
        }
        return foundView;
    }

    /**
     * The active view when it is a clock interaction view, else the last one open, or null.
     */
    public ClockInteractionView getClockInteractionView() {
        // The active view wins only when it is a clock interaction view; otherwise the last one in
        // getAllViews order is returned.
        BaseView view = getActiveView();
        if (view != null && isClockInteractionView(view)) {
            return (ClockInteractionView) view;
        }
        return getLastClockInteractionView();
    }

    /**
     * Shows the clock interaction view of the given report name; nothing happens when none is open.
     */
    public void selectClockInteractionView(String reportName) {
        ClockInteractionView view = findClockInteractionView(reportName);
        if (view != null) {
            showView(view);
        }
    }

    /**
     * Keeps overwriting with each match, so the result is the last clock interaction view in
     * getAllViews order, or null when there is none.
     */
    public ClockInteractionView getLastClockInteractionView() {
        ClockInteractionView lastView = null;
        for (BaseView view : getAllViews()) {
            if (isClockInteractionView(view)) {
                lastView = (ClockInteractionView) view;
            }
        }
        return lastView;
    }

    public ArrayList getClockInteractionViews() {
        ArrayList list = new ArrayList();
        for (BaseView view : getAllViews()) {
            if (isClockInteractionView(view)) {
                list.add((ClockInteractionView) view);
            }
        }
        return list;
    }

    /**
     * Close recording is switched off just for this programmatic close and switched back on
     * afterwards. A report name with no open view is ignored.
     */
    public void closeClockInteractionView(String reportName) {
        ClockInteractionView view = findClockInteractionView(reportName);
        if (view != null) {
            view.setRecordCloseView(false);
            closeView(view);
            view.setRecordCloseView(true);
        }
    }

    public void showClockInteractionResults(TimingReport report) {
        final String reportName = report.getName();
        ClockInteraction clockValueCollection = report.getRciResults();
        // Results are shown only when there is at least one clock pair. No results, or a count of
        // 0, only posts an information message to the event queue.
        if (clockValueCollection != null && clockValueCollection.getClockPairCount() > 0) {
            // A view already open for the same report name is reused with the new report;
            // otherwise a new view is added with the default placement.
            ClockInteractionView viewToActivate = findClockInteractionView(reportName);
            if (viewToActivate == null) {
                final ClockInteractionView civ = new ClockInteractionView(report, floorplanOwner);
                addViewDefault(civ);
            } else {
                viewToActivate.setReport(report);
                showView(viewToActivate);
            }
        } else {
            SwingUtilities.invokeLater(() -> MessageDialogs.showTypedMessage(getMainWindow(), "Clock Interaction results are empty. No clocks were found.",
                    "Empty Clock Interaction Results", JOptionPane.INFORMATION_MESSAGE));
        }
    }

    /**
     * Each view refreshes itself before the superclass refresh runs.
     */
    public void refreshViews() {
        for (BaseView view : getAllViews()) {
            view.refresh();
        }
        super.refreshViews();
    }

    private boolean isDeviceView(BaseView view) {
        return view.getViewType() == ViewType.DEVICE;
    }

    private boolean isPackageView(BaseView view) {
        return view.getViewType() == ViewType.PACKAGE;
    }

    public boolean isClockInteractionView(BaseView view) {
        return view.getViewType() == ViewType.CLOCK_INTERACTION;
    }

    public boolean isWaveformView2(BaseView view) {
        return view.getViewType() == ViewType2.WAVEFORM;
    }

    /**
     * Returns at once if a device view is active. Otherwise it shows the first open device view,
     * or creates one when none is open.
     */
    public void ensureDeviceViewActive() {
        BaseView view = getActiveView();
        if ((view != null) && isDeviceView(view))
            return;

        Collection collection = getDeviceViews();
        DeviceViewBase viewToActivate;
        if (collection.size() > 0)
            viewToActivate = (DeviceViewBase) collection.iterator().next();
        else
            viewToActivate = createDeviceView();
        showView(viewToActivate);
    }

    public void ensurePackageViewActive() {
        BaseView view = getActiveView();
        if ((view != null) && isPackageView(view))
            return;

        Collection collection = getPackageViews();
        BaseView viewToActivate;
        if (collection.size() > 0)
            viewToActivate = (BaseView) collection.iterator().next();
        else
            viewToActivate = createPackageView();
        showView(viewToActivate);
    }

    /**
     * An active package or device view is kept. Otherwise a package view is shown, reusing the
     * first open one before creating a new one; a device view is never chosen here.
     */
    public void ensureDefaultViewActive() {
        BaseView view = getActiveView();
        if (view != null) {
            if (isPackageView(view))
                return;
            else if (isDeviceView(view))
                return;
        }
        Collection collection = getPackageViews();
        BaseView viewToActivate;
        if (collection.size() > 0)
            viewToActivate = (BaseView) collection.iterator().next();
        else
            viewToActivate = createPackageView();
        showView(viewToActivate);
    }

    /**
     * Builds the view for a document key from its view type prefix, and unknown prefixes go to the
     * superclass. pendingComponentKey holds the key while the view is built.
     */
    @Override
    public DocumentComponent create(String key) {
        // Set before the view is built, so code run during the build can read the key. It is
        // cleared again below on every branch handled here.
        pendingComponentKey = key;
        BaseView view = null;
        if (key.startsWith(ViewType.DEVICE.getName())) {
            // Views restored from a key are built editable, whatever the routing state.
            view = buildDeviceView(false);
        } else if (key.startsWith(ViewType.PACKAGE.getName())) {
            view = newPackageView();
        } else if (key.startsWith(ViewType.XDC_EDITOR.getName())) {
            view = createXdcEditor();
            // An invalid XDC editor yields no view.
            if (view.isInvalid()) {
                view = null;
            }
        } else if (key.startsWith(ViewType.SCHEMATIC.getName())) {
            // An empty netlist yields no schematic view.
            if (!floorplanOwner.getNetlist().isEmpty()) {
                // Example: 499999 cells opens at once, while 500000 or more is deferred.
                if (floorplanOwner.getNetlist().getCellCount() < 500000) {
                    final SchematicView schematicView = floorplanOwner.createNetlistView(floorplanOwner.getNetlist());
                    schematicView.runTaskNow(Collections.singletonList(floorplanOwner.getNetlist()));
                    // The fit is posted to the event queue and skipped if the view has died by
                    // then.
                    SwingUtilities.invokeLater(() -> {
                        if (!schematicView.isDead()) {
                            schematicView.zoomFit();
                        }
                    });
                    view = schematicView;
                } else {
                    // Large netlists are opened later, once no long task is running
                    ++pendingSchematicCount;
                    // During a long task this manager registers as a command listener, and its
                    // sourcingTclFinished later starts the timer. Otherwise only the first
                    // deferred netlist posts scheduleSchematicOpen, because LoadLayoutTask opens
                    // the later ones in turn.
                    if (HSystem.isLongTaskReallyRunning()) {
                        CommandsProcessor.sharedInstance().registerCommandListener(this);
                    } else {
                        if (pendingSchematicCount == 1) {
                            SwingUtilities.invokeLater(() -> scheduleSchematicOpen());
                        }
                    }
                    // No view for now; createDocumentComponent below receives null.
                    view = null;
                }
            }
        } else if ((floorplanOwner.getDesign().isFloorplanOnly() || floorplanOwner.getDesign().isIncremental()) && key.startsWith(ViewType.INSTANCE_TREE.getName())) {
            view = createHierarchyPanel(null);
            if (view != null) {
                if (((HierarchyPanel) view).isHierarchyEnabled()) {
                    view = null;
                }
            }
        } else if (key.startsWith(ViewType.NOC_VIEW.getName())) {
            // Only one NoC view is allowed: if one already exists, this key yields no view. A NoC
            // view that is dead once built is also dropped.
            if (getNocView() == null) {
                view = new NocView(floorplanOwner);
                if (view.isDead()) {
                    view = null;
                }
            }
        } else {
            // Keys of any other type are handled by the superclass.
            return super.create(key);
        }

        pendingComponentKey = null;
        return createDocumentComponent(view, key);
    }

    /**
     * After Tcl sourcing, if schematics are pending, a DelayedLayoutTimer with delay 500 is
     * started on the event thread. This is skipped when a timer already exists or the manager is
     * dead. The superclass handler always runs.
     */
    public void sourcingTclFinished() {
        if (pendingSchematicCount > 0) {
            SwingUtilities.invokeLater(() -> {
                if (refreshTimer == null && !isDead()) {
                    refreshTimer = new DelayedLayoutTimer(this, 500, true, true, "Open Schematic for showing layouts");
                }
            });
        }
        super.sourcingTclFinished();
    }

    /**
     * Hands the netlist to a new schematic view with two callbacks: LoadLayoutTask closes the view
     * and continues the chain, and ResetCounterTask clears the count. It is called by
     * DelayedLayoutTimer and LoadLayoutTask.
     */
    final void scheduleSchematicOpen() {
        final SchematicView schematicView = floorplanOwner.createNetlistView(floorplanOwner.getNetlist());
        Runnable readbackTakenTask = new ResetCounterTask(this);
        Runnable layoutAppliedTask = new LoadLayoutTask(this, schematicView);
        schematicView.runWithCallbacks(Collections.singletonList(floorplanOwner.getNetlist()), layoutAppliedTask, readbackTakenTask);
    }

    @Override
    public ui.MainWindow getMainWindow() {
        return super.getMainWindow();
    }

    /**
     * Searches the floorplan workspace, not this manager's own views. An existing NoC view is
     * shown only when isShow is true. With none open, a new one is created, shown only when isShow
     * is true.
     */
    public void showNocView(boolean isShow) {
        for (BaseView view : floorplanOwner.getFloorplanWorkspace().getAllViews()) {
            if (view instanceof NocView) {
                if (isShow)
                    floorplanOwner.getFloorplanWorkspace().showView(view);

                return;
            }
        }
        createNocView(isShow);
    }

    public NocView getNocView() {
        // Also searches the floorplan workspace and returns the first NoC view found, or null.
        for (BaseView view : floorplanOwner.getFloorplanWorkspace().getAllViews()) {
            if (view instanceof NocView) {
                return (NocView) view;
            }
        }
        return null;
    }

    private NocView createNocView(boolean isVisible) {
        NocView nocView = new NocView(floorplanOwner);
        // When the canvas did not initialise, nothing is added and null is returned.
        if (nocView.isCanvasInitialized()) {
            addViewInternal(nocView, SplitOrientation.NONE, false, isVisible, isVisible);
            return nocView;
        } else {
            return null;
        }
    }

    public void cleanup() {
        floorplanOwner = null;
        // The timer is stopped and cleared so that it cannot call scheduleSchematicOpen after
        // floorplanOwner has been set to null.
        if (refreshTimer != null) {
            refreshTimer.stop();
            refreshTimer = null;
        }
        super.cleanup();
    }

}
