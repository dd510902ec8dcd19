/*
 * Drives one simulation tab: it owns an ExecutionContext built from the design's simulation id and
 * links it to the main window's toolbar, menu and status bar, to the open source editors and to
 * the waveform views. Tcl broker events keyed by the simulation's native pointer come in through
 * handleTclEvent and update the toolbar state, the latest-time item, the title and the breakpoint
 * marks in the editors. Editors get a margin click listener and a hover listener; each hover
 * listener is recorded with its SourceFile in editorListeners so clearEditorListeners can detach
 * it. Much of the editor work is deferred with SwingUtilities.invokeLater, and each such body
 * first checks m_isDead, which cleanup sets before it nulls the simulation, the tab container and
 * the listener list.
 */
package ui.views.simulation;

import com.jidesoft.status.LabelStatusBarItem;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import ui.CommandsProcessor;
import ui.MainWinMenuMgr;
import ui.MainWinToolbarMgr;
import ui.actions.MenuItem;
import ui.actions.ContextMenu;
import ui.cmd.DesignCommands;
import ui.data.common.collections.StringVector;
import ui.data.design.DesignGroup;
import ui.dlg.common.PreferenceConfirmDialog;
import ui.dlg.common.DialogOption;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.Preferences;
import ui.frmwork.ActionCommand;
import ui.frmwork.Command;
import ui.frmwork.designcmds;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.shortcut.HShortcutManager;
import ui.icon.HIcon;
import ui.resource.ResourceStrings2;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.collection.HCollectionUtils;
import ui.utils.collection.couples.Pair;
import ui.utils.file.HFileUtils;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.TimeUtils;
import ui.views.project.Workspace2;
import ui.views.simulation.scope.StackPanel;
import ui.views.simulation.scope.StackFramesPanel;
import ui.views.simulation.scope.SimulationLocalsPanel2;
import ui.views.dialogs.SaveSourcesDialog;
import ui.views.scope.ExecutionContext;
import ui.views.simulator.executive.simulationi;
import ui.views.scopetree.SimulationScopesView;
import ui.views.simulation2.SimulationUtils;
import ui.views.save.PlanAheadTab;
import ui.views.editor.CodeEditor2;
import ui.views.BaseView;
import ui.views.ViewType;
import ui.views.LayoutRegistry;
import ui.views.ViewContext2;
import ui.views.codeview.TabWindow;
import ui.views.codeview.SourceFile;
import ui.views.waveform.WaveformView;
import ui.views.waveform.helpers.WaveformHelper;
import ui.project.Design;
import ui.project.Project;

/**
 * One instance exists per simulation tab inside the container held in projectTabs. It receives Tcl
 * events from HTclEventBroker and framework events from the design's selection, and it must be
 * passed to cleanup before it is dropped.
 */
public class SimulationView extends ViewContext2 implements HTclEventListener, FrameworkEventListener {
    /**
     * Only stored and returned by the two accessors below; nothing else in this class reads it.
     */
    private String scopeFilter = "";
    /**
     * Set in initialize and set to null in cleanup; most methods here dereference it without a
     * check, so calling them after cleanup throws a NullPointerException.
     */
    public ExecutionContext simulation;
    /**
     * The container that owns this tab; it is used to register, close and activate tabs and is set
     * to null in cleanup.
     */
    public ui.views.simulation3.SimulationView projectTabs;
    /** The wave configuration settings of this tab's simulation. */
    public final WcfgSettings wcfgSettings = new WcfgSettings(this);
    /**
     * Written once, by cleanup; every invokeLater body in this class tests it first so deferred
     * work does nothing on a disposed tab.
     */
    boolean m_isDead;
    /**
     * Run-for-time value and unit, seeded from SimulationUtils; the getters fall back to those
     * defaults again whenever the stored value fails Strings.isValid.
     */
    private String simulationArgs = SimulationUtils.getRunForTime();
    private String simulationOptions = SimulationUtils.getRunForUnits();
    /**
     * The TimeUtils.now() value of the last margin click that was accepted; showEditorPopup
     * compares new clicks against it to drop repeats.
     */
    private long lastClickTime = 0;
    /**
     * The main window's shared user-time status item rather than one made for this tab, so each
     * tab only toggles its visibility and text.
     */
    private LabelStatusBarItem latestTimeItem;
    /**
     * Holds Pair(SourceFile, HoverListener) entries, one for each installEditorListeners run, so
     * the same listener objects can later be removed from each editor painter.
     */
    private ArrayList editorListeners = new ArrayList();
    private String tip = "Latest simulation time";
    /**
     * Kept so cleanup can pass WaveformHelper the very instance that registerWaveformListener
     * added.
     */
    private FrameworkEventListener eventListener;

    /**
     * projectTabs must be assigned before initialize runs, because registerTab and updateTitle
     * reach the container through it.
     */
    public SimulationView(ui.views.simulation3.SimulationView tabs, Design design) {
        super(tabs.m_mainWindow, tabs.m_project, design);
        projectTabs = tabs;
        initialize(design);
    }

    public void setScopeFilter(String filter) {
        scopeFilter = filter;
    }

    public String getScopeFilter() {
        return scopeFilter;
    }

    /**
     * The ExecutionContext is created first, because addSimulationViews, registerTclListeners
     * (through getCPtr) and updateTitle all read it.
     */
    private void initialize(Design design) {
        simulation = new ExecutionContext(design.getSimulationId(), this);
        latestTimeItem = getMainWindow().getStatusBar().getUserTimeItem();
        addSimulationViews();
        registerListeners();
        registerTab();
        updateTitle();
        // Outside standalone waveform mode the scope, object and protocol views are bound to the
        // simulation now; in standalone mode the UI is stripped down later on the event thread.
        if (!HSystem.isWaveformStandaloneMode()) {
            getSimulationScopesView().init(simulation);
            getSimulationObjectsView().init(simulation);
            getSimulationProtocolInstancesView().init(simulation);
            // The call stack panels get the simulation only when both the system flag and the
            // simulation allow it; addSimulationViews docked them only under
            // canUseCallStackFeature.
            if (HSystem.isXsimCallStack() && simulation.canUseCallStackFeature()) {
                getSimulationStacksView().setSimulation(simulation);
                getSimulationFramesView().attachSimulation(simulation);
                getSimulationLocalsView().setModel(simulation);
            }
            new RefreshTimer(this, 4000, true, true, "SimulationTab Scope Table Selection Timer");
        } else {
            // Deferred so the layout change runs after the current event finishes; a tab disposed
            // in the meantime is skipped.
            SwingUtilities.invokeLater(() -> {
                if (m_isDead) {
                    return;
                }
                enterWaveformLayout();
            });
        }
    }

    @Override
    public boolean isDockable() {
        return false;
    }

    @Override
    public void attachSourceFile(SourceFile sf) {
        if (HSystem.isSourcingTclFile()) {
            if (!sf.hasBreakpointMargin()) {
                installEditorListeners(sf);
            }
        } else {
            SwingUtilities.invokeLater(() -> {
                if (m_isDead) {
                    return;
                }
                if (!sf.hasBreakpointMargin()) {
                    installEditorListeners(sf);
                }
            });
        }
    }

    /**
     * Runs attachSourceFile for each editor the project workspace currently has open, so each file
     * that can hold breakpoints gets margin and hover listeners.
     */
    public void reloadEditors() {
        Iterator it = getProjectWorkspace().getEditors().iterator();
        while (it.hasNext()) {
            attachSourceFile((SourceFile) it.next());
        }
    }

    /**
     * Obj2 of each pair is the HoverListener that installEditorListeners added to the painter as
     * both mouse and motion listener, so both registrations are removed; the list is emptied
     * afterwards.
     */
    public void clearEditorListeners() {
        Iterator it = editorListeners.iterator();
        while (it.hasNext()) {
            Pair p = (Pair) it.next();
            SourceFile sf = (SourceFile) p.getObj1();
            sf.removeBreakpointMargin();
            sf.getEditor().getPainter().removeMouseListener((MouseListener) p.getObj2());
            sf.getEditor().getPainter().removeMouseMotionListener((MouseMotionListener) p.getObj2());
        }
        editorListeners.clear();
    }

    /**
     * Nothing is installed when there is no simulation or the simulation says the file cannot hold
     * breakpoints. The rest runs later on the event thread, so an editor that was just opened is
     * fully set up first.
     */
    public void installEditorListeners(SourceFile sf) {
        if (simulation == null || !simulation.canHaveBreakpoints(sf.getFileName())) {
            return;
        }
        SwingUtilities.invokeLater(() -> {
            if (m_isDead) {
                return;
            }
            TabWindow window = sf.getBreakpointMargin();
            if (sf.getFileName().equals(simulation.getFocusFileName())) {
                sf.setBreakpointLine(simulation.getFocusLine());
            }
            // The hover line and overlay icon are copied only when the file name equals the
            // simulation's filter text.
            if (sf.getFileName().equals(simulation.getFilterText())) {
                sf.setHoverLine(simulation.getHoverLine());
                sf.setOverlayIcon(simulation.getIcon());
            }
            // Marks are refreshed before the listeners are attached, so the first hover or click
            // already sees current breakpoints.
            refreshEditorMarks(sf);
            window.addMouseListener(new ClickListener(SimulationView.this, sf, window));
            HoverListener listener = new HoverListener(SimulationView.this, sf);
            sf.getEditor().getPainter().addMouseListener(listener);
            sf.getEditor().getPainter().addMouseMotionListener(listener);
            // Only the hover listener is recorded; the margin's ClickListener is not part of the
            // pair.
            editorListeners.add(new Pair(sf, listener));
        });
    }

    @Override
    protected void addFrames() {
        if (HSystem.isWaveformStandaloneMode()) {
            reinitFrames(false);
        } else {
            super.addFrames();
        }
        if (!HSystem.isWaveformStandaloneMode()) {
            addSimulationScopesView();
            addSimulationObjectsView();
            addSimulationProtocolInstancesView();
        }
    }

    /**
     * The stack, frames and locals panels are docked only when the simulation supports the call
     * stack feature; a null simulation gets none of them.
     */
    protected void addSimulationViews() {
        if (simulation != null && simulation.canUseCallStackFeature()) {
            addSimulationStacksView();
            addSimulationFramesView();
            addSimulationLocalsView();
        }
    }

    /**
     * The key is the simulation's native pointer, so the broker delivers these events only for
     * this simulation. WAVEFORM_OPEN_WCFG is registered with a null key and so reaches every tab;
     * handleTclEvent then filters it by sim handle.
     */
    private void registerTclListeners() {
        HTclEventBroker broker = HTclEventBroker.sharedInstance();
        long key = simulation.getCPtr();
        broker.addListener(RDITclEventType.SIMULATION_CLOSE_SIMULATION, key, this);
        broker.addListener(RDITclEventType.SIMULATION_UPDATE_SIMULATION_STATE, key, this);
        broker.addListener(RDITclEventType.SIMULATION_UPDATE_LATEST_TIME, key, this);
        broker.addListener(RDITclEventType.SIMULATION_CURRENT_SCOPE_CHANGED, key, this);
        broker.addListener(RDITclEventType.SIMULATION_ADD_BREAKPOINT, key, this);
        broker.addListener(RDITclEventType.SIMULATION_DELETE_BREAKPOINT, key, this);
        broker.addListener(RDITclEventType.SIMULATION_ENABLE_BREAKPOINT, key, this);
        broker.addListener(RDITclEventType.SIMULATION_DISABLE_BREAKPOINT, key, this);
        broker.addListener(RDITclEventType.SIMULATION_DELETE_ALL_BREAKPOINTS, key, this);
        broker.addListener(RDITclEventType.SIMULATION_STOPPED, key, this);
        broker.addListener(RDITclEventType.SIMULATION_CLEAR_CURRENT_LINE, key, this);
        broker.addListener(RDITclEventType.SIMULATION_SHOW_FORCE_DIALOG, key, this);
        broker.addListener(RDITclEventType.SIMULATION_OPEN_SCOPE_WINDOW, key, this);
        broker.addListener(RDITclEventType.SIMULATION_MODEL_RELOADED, key, this);
        broker.addListener(RDITclEventType.WAVEFORM_OPEN_WCFG, null, this);
        getDesign().getSelection().addEventListener(this);
    }

    private void registerWaveformListener() {
        // The assignment inside the call keeps the handler in eventListener so that cleanup can
        // remove it.
        WaveformHelper.addEventListener(eventListener = new TabEventHandler(this));
    }

    private void registerListeners() {
        registerTclListeners();
        registerWaveformListener();
    }

    /**
     * A single removeListener(this) on the broker drops every registration made in
     * registerTclListeners; the design check allows for a tab whose design is already gone.
     */
    private void unregisterListeners() {
        if (getDesign() != null) {
            getDesign().getSelection().removeEventListener(this);
        }
        HTclEventBroker.sharedInstance().removeListener(this);
        Preferences.getInstance().removeEventListener(this);
    }

    /**
     * Shows the shared status item with text such as "Sim Time: " followed by the simulation's
     * latest time, which replaces whatever another tab put there.
     */
    public void updateLatestTime() {
        latestTimeItem.setVisible(true);
        latestTimeItem.setText("Sim Time: " + simulation.getLatestTime());
        HToolTipUtils.setToolTipText(latestTimeItem, ResourceStrings2.SimulationTab_LATEST_SIMULATION_TIME);
    }

    public LabelStatusBarItem getLatestTimeItem() {
        return latestTimeItem;
    }

    @Override
    public void handleTclEvent(HTclEvent tclEvent) {
        RDITclEventType type = (RDITclEventType) tclEvent.getType();
        switch (type) {
            case SIMULATION_UPDATE_SIMULATION_STATE:
                if (HSystem.isWaveformStandaloneMode()) {
                    return;
                }
                SimulationUtils.debug("SIMULATION_UPDATE_STATE - " + tclEvent.getKey());
                updateToolbarState();
                updateLatestTime();
                break;
            case SIMULATION_UPDATE_LATEST_TIME:
                if (HSystem.isWaveformStandaloneMode()) {
                    return;
                }
                updateLatestTime();
                break;
            case SIMULATION_CURRENT_SCOPE_CHANGED:
                if (HSystem.isWaveformStandaloneMode()) {
                    return;
                }
                SimulationUtils.debug("SIMULATION_CURRENT_SCOPE_CHANGED - " + tclEvent.getKey());
                updateTitle();
                getSimulationScopesView().treeView.selectCurrentScopeRow();
                break;
            case SIMULATION_CLOSE_SIMULATION:
                SimulationUtils.debug("SIMULATION_CLOSE_SIMULATION - " + tclEvent.getKey());
                // The tab is removed only when every waveform was saved and closed; if that step
                // reports failure the tab stays open.
                if (getProjectWorkspace().saveAndCloseAllWaveforms()) {
                    removeFromTabs();
                }
                break;
            // Clears marks and selection in every open editor, including files that belong to no
            // simulation.
            case SIMULATION_DELETE_ALL_BREAKPOINTS:
                ArrayList sources = getProjectWorkspace().getEditors();
                Iterator it = sources.iterator();
                while (it.hasNext()) {
                    SourceFile sf = (SourceFile) it.next();
                    sf.clearMarks();
                    sf.getEditor().clearSelection();
                }
                break;
            // After a reload, the old marks are cleared and then rebuilt from the reloaded model's
            // breakpoints and breakable lines.
            case SIMULATION_MODEL_RELOADED:
                sources = getProjectWorkspace().getEditors();
                Iterator it2 = sources.iterator();
                while (it2.hasNext()) {
                    SourceFile sf2 = (SourceFile) it2.next();
                    sf2.clearMarks();
                    sf2.getEditor().clearSelection();
                    refreshEditorMarks(sf2);
                }
                break;
            // Flags are (selectLine, refreshMarks, markLine); only SIMULATION_STOPPED sets
            // markLine, which moves the simulation focus and the current-line marker.
            case SIMULATION_ADD_BREAKPOINT:
                handleBreakpointEvent(tclEvent, true, true, false);
                break;
            case SIMULATION_DELETE_BREAKPOINT:
                handleBreakpointEvent(tclEvent, false, true, false);
                break;
            case SIMULATION_STOPPED:
                handleBreakpointEvent(tclEvent, true, true, true);
                break;
            // Resets the current-line state in each open editor: no breakpoint line, no overlay
            // icon and a hover line of -1.
            case SIMULATION_CLEAR_CURRENT_LINE:
                ArrayList files = getProjectWorkspace().getEditors();
                Iterator it3 = files.iterator();
                while (it3.hasNext()) {
                    SourceFile file = (SourceFile) it3.next();
                    file.clearBreakpoint();
                    file.setOverlayIcon(null);
                    file.setHoverLine(-1);
                }
                break;
            case WAVEFORM_OPEN_WCFG:
                // The first data pointer carries the wave handle and the second one the simulation
                // handle.
                long wavehandle = tclEvent.getDataCPtr();
                long simHandle = tclEvent.getDataCPtr(1);
                // events for another simulation are ignored; 0 means no simulation given
                if (simHandle != 0 && simHandle != simulation.simHandle) {
                    return;
                }
                SimulationUtils.debug("WAVEFORM_OPEN_WCFG - " + tclEvent.getDataCPtr() + " [" + simHandle + "]");
                PlanAheadTab planAheadTab = getPlanAheadTab();
                // Only the container's active tab creates the view, so an event with sim handle 0
                // that reaches all tabs yields a single waveform view.
                if (planAheadTab != null && planAheadTab.getActiveProjectTab() == this) {
                    WaveformView view = getProjectWorkspace().createWaveformView(wavehandle, simHandle);
                    if (view != null) {
                        view.m_executive.setDefaultWcfgPath(simulation.getDefaultWcfgPath());
                    }
                }
                break;
        }
        super.handleTclEvent(tclEvent);
    }

    @Override
    public void handleEvent(FrameworkEvent event) {
        int type = event.getType();
        if (type == 3) {
            if (!getPlanAheadTab().getActiveProjectTab().equals(this)) {
                return;
            }
            ArrayList views = getProjectWorkspace().getWaveformViews();
            Iterator it = views.iterator();
            while (it.hasNext()) {
                WaveformView wv = (WaveformView) it.next();
                wv.m_executive.clearWaveObjectSelection();
            }
            simulation.clearObjectSelection();
        } else if (type == 7) {
            getMainWindow().updateMenu();
        }
        super.handleEvent(event);
    }

    /**
     * Used before a simulation ends or closes: the scope tree is refreshed and the call stack
     * panels save their column widths or layout. The instanceof checks also cover views that were
     * never docked, since null fails them.
     */
    public void refreshSimulationViews() {
        BaseView simulationView = getDockedView(ViewType.SIMULATION_SCOPES);
        if (simulationView instanceof SimulationScopesView) {
            ((SimulationScopesView) simulationView).refreshTree();
        }
        if (getSimulation() != null && getSimulation().canUseCallStackFeature()) {
            BaseView view2 = getDockedView(ViewType.SIMULATION_STACKS);
            if (view2 instanceof StackPanel) {
                ((StackPanel) view2).saveColumnWidths();
            }
            BaseView view = getDockedView(ViewType.SIMULATION_FRAMES);
            if (view instanceof StackFramesPanel) {
                ((StackFramesPanel) view).saveColumnWidths();
            }
            BaseView view3 = getDockedView(ViewType.SIMULATION_LOCALS);
            if (view3 instanceof SimulationLocalsPanel2) {
                ((SimulationLocalsPanel2) view3).saveColumnLayout();
            }
        }
    }

    @Override
    public void onLayoutReady() {
        findCommand(ActionCommand.SIMULATION_CLOSE).runCommand();
    }

    /**
     * Turns false once cleanup has set the simulation to null.
     */
    public boolean isInitialized() {
        return simulation != null;
    }

    public ExecutionContext getSimulation() {
        return simulation;
    }

    // The tab's workspace opens, saves and closes its waveform views.
    public Workspace2 getWaveformManager() {
        return getWorkspace();
    }

    public ui.views.simulation3.SimulationView getProjectTabs() {
        return projectTabs;
    }

    @Override
    protected void createCommandHandlers() {
        super.createCommandHandlers();
    }

    private void removeFromTabs() {
        // The container closes the tab; cleanup of this object is reached through that path rather
        // than called here.
        projectTabs.closeSimulationTab(this);
    }

    /**
     * With closeTab the simulation is cleaned up and the tab removed right away. Otherwise the
     * simulation is only asked to close, optionally saving a restore point, and the tab stays
     * until a SIMULATION_CLOSE_SIMULATION event reaches handleTclEvent.
     */
    public void endSimulation(boolean saveRestorePoint, boolean closeTab) {
        refreshSimulationViews();
        if (closeTab) {
            simulation.cleanup();
            removeFromTabs();
            return;
        }
        simulation.closeSimulation(saveRestorePoint);
    }

    /**
     * Closes the simulation while all simulations close together. A reusable simulation (one being
     * reloaded) is kept by the engine for reuse; with wait the close is done when this returns.
     * The close event then removes the tab.
     */
    public void closeSimulation(boolean reusable, boolean wait) {
        refreshSimulationViews();
        // The native executive gets the simulation's pointer, so this must run before cleanup sets
        // the simulation to null.
        simulationi.SimulationExecutive_closeReusableSimulation(simulation.getCPtr(), reusable, wait);
    }

    @Override
    public void onWorkspaceReady() {
        // Registers the tab with the container again once the workspace exists; initialize has
        // already done this once.
        registerTab();
    }

    @Override
    public boolean isSimulation() {
        return true;
    }

    public void registerTab() {
        projectTabs.registerSimulationTab(this);
    }

    public String getSimulationArgs() {
        // Lazily restores the default: example, after setSimulationConfig stored a value that
        // fails Strings.isValid, the next call reloads SimulationUtils.getRunForTime() and keeps
        // it.
        if (!Strings.isValid(simulationArgs)) {
            simulationArgs = SimulationUtils.getRunForTime();
        }
        return simulationArgs;
    }

    public String getSimulationOptions() {
        if (!Strings.isValid(simulationOptions)) {
            simulationOptions = SimulationUtils.getRunForUnits();
        }
        return simulationOptions;
    }

    /**
     * The values become this tab's own settings and also the global defaults in SimulationUtils,
     * and the run-for-time shortcut is installed again on the container so it uses them.
     */
    public void setSimulationConfig(String simulationArgs, String simulationOptions) {
        this.simulationArgs = simulationArgs;
        this.simulationOptions = simulationOptions;
        SimulationUtils.setRunForTime(simulationArgs, simulationOptions);
        SimulationUtils.installRunForTimeShortcut(getProjectTabs());
    }

    /**
     * Example: with args "10", options "us" and no accelerator the caption is the command caption
     * plus " 10us"; with an accelerator its text is added in parentheses. If either part fails
     * Strings.isValid, only the bare caption (and any accelerator) is used.
     */
    public String getRunCaption() {
        String activeTimeArg = getSimulationArgs();
        String activeTimeOption = getSimulationOptions();
        Command command = ActionCommand.SIMULATION_LIVE_RUN_FOR_TIME;
        KeyStroke key = HShortcutManager.sharedInstance().getAccelerator(command.getKey());
        String caption;
        if (Strings.isValid(activeTimeArg) && Strings.isValid(activeTimeOption)) {
            caption = ActionCommand.SIMULATION_LIVE_RUN_FOR_TIME.getCaption() + " " + activeTimeArg + activeTimeOption;
        } else {
            caption = ActionCommand.SIMULATION_LIVE_RUN_FOR_TIME.getCaption();
        }
        if (key != null) {
            caption = caption + " (" + HShortcutManager.getAcceleratorText(key) + ")";
        }
        return caption;
    }

    // Before this tab becomes the active simulation tab: the engine's current simulation follows it.
    public void prepareActivation() {
        simulation.setCurrentSimulation();
    }

    // This tab is now the active simulation tab: its latest time is shown and the toolbar follows.
    public void activateSimulation() {
        updateLatestTime();
        updateToolbarState();
    }

    // Another tab was selected: this tab's latest time leaves the status bar.
    public void deactivateSimulation() {
        latestTimeItem.setVisible(false);
    }

    // One of this tab's views (scopes, objects, locals) was activated: the main toolbar and menu
    // follow this tab's simulation.
    public void onViewActivated() {
        updateToolbarState();
    }

    /**
     * Every button and menu item enable state comes from the matching ExecutionContext predicate,
     * checked again on each call. Delete-all-breakpoints follows canBreakSimulation. Standalone
     * waveform mode and a missing simulation leave the controls as they are.
     */
    private void updateToolbarState() {
        if (simulation == null || HSystem.isWaveformStandaloneMode()) {
            return;
        }
        MainWinToolbarMgr toolbar = m_mainWindow.getToolbarMgr();
        toolbar.getButton(ActionCommand.SIMULATION_LIVE_RUN_ALL).setEnabled(simulation.canRunAllSimulation());
        toolbar.getButton(ActionCommand.SIMULATION_LIVE_RUN_FOR_TIME).setEnabled(simulation.canRunSimulation());
        toolbar.getButton(ActionCommand.SIMULATION_LIVE_RESTART).setEnabled(simulation.canRestartSimulation());
        toolbar.getButton(ActionCommand.SIMULATION_LIVE_STEP).setEnabled(simulation.canStepSimulation());
        toolbar.getButton(ActionCommand.SIMULATION_LIVE_BREAK).setEnabled(simulation.canBreakSimulation());
        MainWinMenuMgr menu = m_mainWindow.getMenuMgr();
        menu.getMenuItem(ActionCommand.SIMULATION_LIVE_RUN_ALL).setEnabled(simulation.canRunAllSimulation());
        menu.getMenuItem(ActionCommand.SIMULATION_LIVE_RESTART).setEnabled(simulation.canRestartSimulation());
        menu.getMenuItem(ActionCommand.SIMULATION_LIVE_STEP).setEnabled(simulation.canStepSimulation());
        menu.getMenuItem(ActionCommand.SIMULATION_LIVE_BREAK).setEnabled(simulation.canBreakSimulation());
        menu.getMenuItem(ActionCommand.SIMULATION_LIVE_DELETE_ALL_BREAKPOINTS).setEnabled(simulation.canBreakSimulation());
    }

    /**
     * Example: if other tabs are named "top" and "top (2)", the scope title "top" fails, then "top
     * (2)" fails, and "top (3)" is used. The title is written to both the planning state and the
     * design before the tab titles are redrawn.
     */
    public void updateTitle() {
        String title = simulation.getScopeTitle();
        int index = 1;
        HashSet tabNames = new HashSet();
        ArrayList tabs = getPlanAheadTab().getAllTabs();
        Iterator it = tabs.iterator();
        while (it.hasNext()) {
            ViewContext2 tab = (ViewContext2) it.next();
            if (tab.equals(this)) {
                continue;
            }
            tabNames.add(tab.getDesign().getName());
        }
        // make the title unique among the other tabs: "title (2)", "title (3)", ...
        while (tabNames.contains(title)) {
            index++;
            title = simulation.getScopeTitle() + " (" + index + ")";
        }
        getPlanningState().setDesignName(title);
        getDesign().setName(title);
        getPlanAheadTab().updateTabTitles();
    }

    /**
     * True only when the simulation can neither break, restart, run nor run all; stepping is not
     * taken into account.
     */
    public boolean isIdle() {
        return !simulation.canBreakSimulation() && !simulation.canRestartSimulation() && !simulation.canRunSimulation() && !simulation.canRunAllSimulation();
    }

    public SourceFile findEditor(String fileName) {
        return getProjectWorkspace().findEditor(new File(fileName));
    }

    /**
     * Highlight lines carry the file's breakpoints and bookmark lines its breakable lines, both
     * re-read from the simulation on each call.
     */
    private void refreshEditorMarks(SourceFile sf) {
        sf.setHighlightLines(simulation.getBreakpointsOfFile(sf.getFileName()));
        sf.setBookmarkLines(simulation.getBreakableLines(sf.getFileName()));
    }

    /**
     * lineNum is 1-based. The simulation is asked to toggle only when the line is one of the
     * file's breakable lines, so clicks on other lines do nothing.
     */
    private void toggleBreakpoint(SourceFile sf, int lineNum) {
        if (hasBreakpoint(sf, lineNum)) {
            simulation.toggleBreakpoint(sf.getFileName(), lineNum);
        }
    }

    private boolean hasBreakpoint(SourceFile sf, int lineNum) {
        return simulation.getBreakableLines(sf.getFileName()).contains(lineNum);
    }

    private SourceFile handleBreakpointEvent(HTclEvent event, boolean selectLine, boolean refreshMarks, boolean markLine) {
        StringVector vector = new StringVector(event.getDataCPtr());
        ArrayList lines = vector.toList();
        if (lines.isEmpty()) {
            return null;
        }
        // with three or more entries the file name and line follow a leading entry
        String fileName = null;
        int line = 0;
        fileName = lines.size() >= 3 ? (String) lines.get(1) : (String) lines.get(0);
        line = Integer.parseInt(lines.size() >= 3 ? (String) lines.get(2) : (String) lines.get(1));
        if (markLine) {
            // The focus is set first so the getFocusFileName comparison further down sees this
            // file.
            simulation.setFocus(fileName, line);
        }
        SourceFile sf = getProjectWorkspace().findEditor(new File(fileName));
        // The flag passed to openFileCustom is true in standalone mode or when the command
        // processor is not sourcing a file.
        boolean source = HSystem.isWaveformStandaloneMode() || !CommandsProcessor.sharedInstance().isSourcingFile();
        // An editor that is not open is opened only when the open-on-break preference is set;
        // otherwise the method returns null.
        if (sf == null && Preferences.isOpenOnBreakSimulation()) {
            sf = getProjectWorkspace().openFileCustom(new File(fileName), true, source, line, false);
        }
        if (sf == null) {
            return null;
        }
        if (selectLine) {
            sf.getEditor().selectLine(line - 1);
        }
        if (markLine && simulation.getFocusFileName().equals(sf.getFileName())) {
            simulation.getFocusLine();
            sf.setBreakpointLine(line);
            // A hidden editor is brought forward through the active tab's workspace only when the
            // go-to-breakpoint preference is set.
            if (!sf.isVisible() && Preferences.isGoToBreakpointSimulation()) {
                projectTabs.getActiveProjectTab().getProjectWorkspace().focusEditor(sf, true);
            }
            sf.gotoLine(line);
        }
        if (refreshMarks) {
            refreshEditorMarks(sf);
        }
        return sf;
    }

    /**
     * A right click offers the popup only when the file already has breakpoints. Any other button
     * goes through the repeat-click check and then toggles the breakpoint under the pointer.
     */
    final void showEditorPopup(MouseEvent e, SourceFile sf, TabWindow binding) {
        if (SwingUtilities.isRightMouseButton(e)) {
            if (!simulation.hasBreakpointsInFile(sf.getFileName())) {
                return;
            }
            JPopupMenu popup = new ContextMenu();
            MenuItem menuItem = new MenuItem("Delete All Breakpoints", HIcon.DELETE, ResourceStrings2.SimulationTab_DELETE_ALL_BREAKPOINTS);
            menuItem.addActionListener(new OpenFileListener(this, sf));
            popup.add(menuItem);
            SwingUtils.showPopup(popup, binding, e);
        } else {
            long now = TimeUtils.now();
            // ignore clicks that follow the previous one too closely
            if (now - lastClickTime < 200) {
                return;
            }
            lastClickTime = now;
            int lineNum = sf.getEditor().yToLine(e.getY());
            toggleBreakpoint(sf, lineNum + 1);
        }
    }

    /**
     * The file name of the wave configuration being worked on; empty when there is none.
     */
    public String getWcfgName() {
        String path = wcfgSettings.getCurrentWcfgPath();
        return Strings.isValid(path) ? new File(path).getName() : "";
    }

    /**
     * Returns quietly when the name fails Strings.isValid, there is no project, the file does not
     * exist or the preference is off. The confirm dialog is tied to the same preference key. On
     * yes, the file is added to the active simulation set and registered with that group as its
     * simulator view through the native design command.
     */
    final void offerAddWcfg(String wcfg) {
        if (!Strings.isValid(wcfg)) {
            return;
        }
        Project project = this.m_project;
        if (project == null) {
            return;
        }
        File wcfgFile = HFileUtils.getCanonicalFile(wcfg);
        if (!wcfgFile.exists()) {
            return;
        }
        if (!Preferences.getInstance().getPreference("WAVEFORM_ADD_WCFG_TO_PROJECT", true)) {
            return;
        }
        String message = "Would you like to add the waveform configuration file: '" + wcfgFile.getName() + "' to your project?";
        String contentMessage = "Would you like to add the waveform configuration file (wcfg) to your project?";
        PreferenceConfirmDialog dialog = new PreferenceConfirmDialog(getTopLevelFrame(),
            3, message, "WAVEFORM_ADD_WCFG_TO_PROJECT", "Waveform Configuration File", false,
            DialogOption.YES_NO_OPTION, ResourceStrings2.SimulationTab_WOULD_YOU_LIKE_TO_ADD_WAVEFORM_CONFIGURATION);
        dialog.showDialog();
        if (!dialog.isOK()) {
            return;
        }
        DesignGroup group = project.getActiveSimSetDesign();
        List files = Arrays.asList(wcfgFile);
        DesignCommands.addSource(project, group, files, false, false);
        designcmds.HTCDesignCommands_setXSimView(group.getCPtr(), HFileUtils.getCanonicalPath(wcfgFile));
    }

    /**
     * Row and column come from the mouse position. The tooltip is hidden when the column is
     * outside the line or the line is blank, and also when the simulation returns no value;
     * otherwise it is shown 10 and 5 pixels from the pointer on screen. The local tip hides the
     * field of the same name.
     */
    void showTooltip(MouseEvent event, SourceFile file) {
        CodeEditor2 editor = file.getEditor();
        int row = editor.yToLine(event.getY());
        int col = editor.xToColumn(row, event.getX());
        String text = editor.getLineText(row);
        if (col < 0 || col >= text.length() || !Strings.isValid(text.trim())) {
            HToolTipUtils.hideToolTip(editor);
            return;
        }
        String tip = simulation.getCodeTooltipValue(text, col, editor.getLanguageMode());
        if (!Strings.isValid(tip)) {
            HToolTipUtils.hideToolTip(editor);
            return;
        }
        int x = event.getXOnScreen() + 10;
        int y = event.getYOnScreen() + 5;
        HToolTipUtils.showToolTipImmediately(editor, tip, x, y);
    }

    public String getSimulationName() {
        return simulation.getSimulationObjectKeyValue();
    }

    /**
     * Only modified editors whose lower-cased file name equals an entry of the filter array are
     * kept. If the simulation reports no source files at all, the result is an empty list.
     */
    public ArrayList getModifiedEditors() {
        ArrayList filteredSources = new ArrayList();
        ArrayList fileNames = simulation.getAllSourceFileNames();
        if (fileNames.isEmpty()) {
            return filteredSources;
        }
        String[] filter = HCollectionUtils.toStringArray(fileNames, true);
        ArrayList sources = getProjectWorkspace().getEditors();
        Iterator it = sources.iterator();
        while (it.hasNext()) {
            SourceFile sf = (SourceFile) it.next();
            if (!sf.isModified()) {
                continue;
            }
            String fileName = sf.getFileName().toLowerCase();
            String[] fileNames2 = filter;
            int length = fileNames2.length;
            for (int i = 0; i < length; i++) {
                String filter2 = fileNames2[i];
                if (fileName.equals(filter2)) {
                    filteredSources.add(sf);
                    break;
                }
            }
        }
        return filteredSources;
    }

    /**
     * Returns false only when the save dialog was cancelled; with no modified simulation sources
     * no dialog is shown and the result is true.
     */
    public boolean confirmSave(String title) {
        ArrayList files = getModifiedEditors();
        if (!files.isEmpty()) {
            SaveSourcesDialog dialog = new SaveSourcesDialog(getTopLevelFrame(), files, title);
            dialog.showDialog();
            if (dialog.isCancel()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        // Uses the simulation's title, so it throws once cleanup has run.
        return simulation.getTitle();
    }

    @Override
    public void switchLayout(String layoutName) {
        super.switchLayout(layoutName);
        ArrayList wvViews = getProjectWorkspace().getWaveformViews();
        Iterator it = wvViews.iterator();
        while (it.hasNext()) {
            WaveformView waveformView = (WaveformView) it.next();
            waveformView.m_eventMgr.updateViewportSize();
        }
        if (layoutName.equals(LayoutRegistry.SIMULATION_DEBUG_LAYOUT)) {
            BaseView view = (BaseView) dockedViews.get(ViewType.SIMULATION_STACKS);
            if (view instanceof StackPanel) {
                ((StackPanel) view).reset();
            }
            view = (BaseView) dockedViews.get(ViewType.SIMULATION_FRAMES);
            if (view instanceof StackFramesPanel) {
                ((StackFramesPanel) view).reset();
            }
            view = (BaseView) dockedViews.get(ViewType.SIMULATION_LOCALS);
            if (view instanceof SimulationLocalsPanel2) {
                ((SimulationLocalsPanel2) view).reset();
            }
        }
    }

    @Override
    public String getDefaultLayoutForDesign() {
        return super.getDefaultLayoutForDesign();
    }

    // In standalone waveform mode the frame title names the waveform that has focus.
    public void setWaveformTitle(String title) {
        JFrame frame = getPlanAheadTab().getMainWindow().getFrame();
        if (frame != null && HSystem.isWaveformStandaloneMode()) {
            frame.setTitle(title);
        }
    }

    /**
     * Hides the project views, the toolbar, the header, the title bar and the status areas, titles
     * the frame "Waveform", and only then applies the layout so that it sees the reduced set of
     * visible parts.
     */
    private void enterWaveformLayout() {
        PlanAheadTab tab = getPlanAheadTab();
        tab.hideProjectViews();
        tab.getMainWindow().getToolbar().setVisible(false);
        tab.hideHeader();
        tab.getHeaderPanel().setVisible(false);
        tab.getTitleBar().setVisible(false);
        tab.hideStatusViews();
        tab.getMainWindow().getStatusBar().setVisible(false);
        JFrame frame = tab.getMainWindow().getFrame();
        if (frame != null) {
            frame.setTitle("Waveform");
        }
        tab.getLayoutManager().applyLayout();
    }

    @Override
    public void cleanup() {
        m_isDead = true;
        if (projectTabs.getActiveSimulationTab() == this) {
            projectTabs.activateNeighbourTab();
        }
        projectTabs.tabs.remove(this);
        simulation = null;
        projectTabs = null;
        clearEditorListeners();
        editorListeners = null;
        WaveformHelper.removeEventListener(eventListener);
        eventListener = null;
        unregisterListeners();
        super.cleanup();
        SimulationUtils.debug("SimulationTab Disposed");
    }

    /**
     * Linear search, using equals, for sf among the recorded listener pairs.
     */
    private boolean hasEditor(SourceFile sf) {
        Iterator it = editorListeners.iterator();
        while (it.hasNext()) {
            SourceFile file = (SourceFile) ((Pair) it.next()).getObj1();
            if (file.equals(sf)) {
                return true;
            }
        }
        return false;
    }
}
