package ui.views;

import com.jidesoft.docking.DockableFrame;

import java.awt.Component;
import java.util.Collection;
import java.util.Iterator;

import ui.MainWindow;
import ui.frank.commands.FrankCommand;
import ui.frmwork.ActionCommand;
import ui.frmwork.WorkspaceCommand;
import ui.resource.ResourceStrings;
import ui.utils.HSystem;
import ui.utils.lnf.HLookAndFeel;
import ui.views.project.SplitOrientation;
import ui.views.project.Workspace2;

/**
 * PlanAheadTab is the container to hold the docking framework, its views and
 * the views and perspective management.
 */

public class PlanAheadTab extends DockingViewTab implements DockingHost, ViewManager {

  public PlanAheadTab(MainWindow mainWindow) {
    super(mainWindow);
    setName("Planahead_Tab");

    // register the auto hidden frames
    registerAutoHideFrames();

    // customize the docking popup menu
    dockingManager.setPopupMenuCustomizer(new DockablePopupMenuCustomizer(this));
  }

  @Override
  protected int getAvailableButtons() {
    // Both branches always assign, so the initial zero is never returned.
    MainWindow mainWindow = (MainWindow)m_mainWindow;
    int avaiableButton = 0;
    if (mainWindow.getProject() != null
        && ((mainWindow.getProject().isLocked()) || mainWindow.isScopedBDWindow())) {
      // Locked projects and scoped block design windows get a reduced button mask (22) instead of
      // the full set (31); the values are bit masks whose meaning is defined by the base tab.
      avaiableButton = 22;
    }
    else {
      avaiableButton = 31;
    }
    return avaiableButton;
  }

  /**
   * Get the context view tab
   * 
   * @return the context view tab
   */
  /**
   * The project tab whose views are shown, or null.
   */
  public ViewContext2 getActiveTab() {
    return (baseTab instanceof ViewContext2) ? (ViewContext2) baseTab : null;
  }

  public ViewContext2 getPlanAheadTab3() {
    // The cast assumes baseTab was created as a ViewContext2; any other type throws
    // ClassCastException here.
    return (ViewContext2)baseTab;
  }

  @Override
  public void cleanup() {
    // The workspace view is detached and cleaned up before the base cleanup runs, so the base
    // class never sees a live Workspace2 still attached to the docking manager.
    removeWorkspaceView();
    super.cleanup();
  }

  /**
   * Build the views
   */
  @Override
  public void addFrames() {
    // add all the basic common build in views
    addFrame(createFrame(ViewType.FILESET, ActionCommand.FILESET_WINDOW));
    addFrame(createFrame(ViewType.SELECTION, ActionCommand.SELECTION_WINDOW));
    addFrame(createFrame(ViewType.FIND, ActionCommand.FIND_RESULTS_WINDOW));
    addFrame(createFrame(ViewType.FIND_IN_FILES, ActionCommand.FIND_IN_FILES_WINDOW));
    addFrame(createFrame(ViewType.LOG, ActionCommand.LOG_WINDOW));
    addFrame(createFrame(ViewType2.PROPERTIES, WorkspaceCommand.PROPERTIES));
    addFrame(createFrame(ViewType.CONSOLE, ActionCommand.TCL_CONSOLE_WINDOW));
    addFrame(createFrame(ViewType.MESSAGES, ActionCommand.MESSAGE_WINDOW));
    addFrame(createFrame(ViewType.DESIGN_RUNS, ActionCommand.DESIGN_RUNS_WINDOW));
    addFrame(createFrame(ViewType.PARTITION_CONFIGURATIONS, ActionCommand.PARTITION_CONFIGURATIONS_WINDOW));
    addFrame(createEcoNavigatorFrame());
    addFrame(createFrame(ViewType.ECO_SCRATCH_PAD, ActionCommand.SCRATCH_PAD_WINDOW));
    addFrame(createFrame(ViewType.NETLIST, ActionCommand.NETLIST_WINDOW));
    addFrame(createFrame(ViewType.DEVICE_CONSTRAINTS, ActionCommand.DEVICE_CONSTRAINTS_WINDOW));
    addFrame(createFrame(ViewType.PHYSICAL_HIERARCHY, ActionCommand.PHYSICAL_CONSTRAINTS_WINDOW));
    addFrame(createFrame(ViewType.CLOCK_NETWORKS, ActionCommand.CLOCK_NETWORKS_RESULTS_WINDOW));
    addFrame(createFrame(ViewType.METRICS, ActionCommand.METRICS_WINDOW));
    addFrame(createFrame(ViewType.PORTS, ActionCommand.PORTS_WINDOW));
    addFrame(createFrame(ViewType.PACKAGE_PINS, ActionCommand.PACKAGE_PINS_WINDOW));
    addFrame(createFrame(ViewType.CLOCK_REGIONS, ActionCommand.CLOCK_REGIONS_WINDOW));
    addFrame(createFrame(ViewType.DEBUG, ActionCommand.DEBUG_WINDOW));
    addFrame(createFrame(ViewType.PROBES, ActionCommand.PROBES_WINDOW));
    addFrame(createFrame(ViewType.HARDWARE, ActionCommand.HARDWARE_WINDOW));
    addFrame(createFrame(ViewType.HARDWARE_SIO_LINKS, ActionCommand.HARDWARE_SIO_LINKS_WINDOW));
    addFrame(createFrame(ViewType.HARDWARE_SIO_SCANS, ActionCommand.HARDWARE_SIO_SCANS_WINDOW));
    addFrame(createFrame(ViewType.POWER_ESTIMATION, ActionCommand.POWER_RESULTS_WINDOW));
    addFrame(createFrame(ViewType.SIMULATION_SCOPES, ActionCommand.SIMULATION_SCOPE_WINDOW));
    addFrame(createFrame(ViewType.SIMULATION_OBJECTS, ActionCommand.SIMULATION_OBJECTS_WINDOW));
    addFrame(createFrame(ViewType.SIMULATION_PROTOCOL_INSTANCES,
        ActionCommand.SIMULATION_PROTOCOL_INSTANCES_WINDOW));
    // Call stack, frame and locals views exist only when the xsim call stack option is on; code
    // that looks them up must allow for their absence.
    if (HSystem.isXsimCallStack()) {
      addFrame(createFrame(ViewType.SIMULATION_STACKS, ActionCommand.SIMULATION_STACKS_WINDOW));
      addFrame(createFrame(ViewType.SIMULATION_FRAMES, ActionCommand.SIMULATION_FRAMES_WINDOW));
      addFrame(createFrame(ViewType.SIMULATION_LOCALS, ActionCommand.SIMULATION_LOCALS_WINDOW));
    }
    addFrame(createFrame(ViewType.REPORTS, ActionCommand.REPORTS_WINDOW));
    addFrame(createFrame(ViewType.TIMING_RESULTS, ActionCommand.TIMING_RESULTS_WINDOW));
    addFrame(createFrame(ViewType.UTILIZATION_RESULTS, ActionCommand.UTILIZATION_RESULTS_WINDOW));
    addFrame(createFrame(ViewType.GENERIC_REPORTS_RESULTS, ActionCommand.GENERIC_REPORTS_RESULTS_WINDOW));
    addFrame(createFrame(ViewType.POWER_OPT_RESULTS, ActionCommand.POWER_OPTIMIZATION_RESULTS_WINDOW));
    addFrame(createFrame(ViewType.HFN_GEN_RESULTS, ActionCommand.HFN_RESULTS_WINDOW));
    addFrame(createFrame(ViewType.DESIGN_ANALYSIS_RESULTS, ActionCommand.DESIGN_ANALYSIS_RESULTS_WINDOW));
    addFrame(createFrame(ViewType.CLOCK_UTILIZATION_RESULTS,
        ActionCommand.CLOCK_UTILIZATION_RESULTS_WINDOW));
    addFrame(createFrame(ViewType.QOR_SUGGESTIONS_RESULTS, ActionCommand.QOR_SUGGESTIONS_RESULTS_WINDOW));
    addFrame(createFrame(ViewType.IO_GEN_RESULTS, ActionCommand.IO_RESULTS_WINDOW));
    addFrame(createFrame(ViewType.IP_STATUS_RESULTS, ActionCommand.IP_STATUS_RESULTS_WINDOW));
    addFrame(createFrame(ViewType.METRIC_RESULTS, ActionCommand.METRIC_RESULTS_WINDOW));
    addFrame(createFrame(ViewType.SSN_RESULTS, ActionCommand.SSN_RESULTS_WINDOW));
    addFrame(createFrame(ViewType.DRC_RESULTS, ActionCommand.DRC_RESULTS_WINDOW));
    addFrame(createFrame(ViewType.METHODLOGY_RESULTS, ActionCommand.METHODOLOGY_RESULTS_WINDOW));
    addFrame(createFrame(ViewType.INCREMENTAL_REUSE_RESULTS, ActionCommand.INCREMENTAL_REUSE_RESULTS_WINDOW));
    addFrame(createFrame(ViewType.SYSTEMTREE, ActionCommand.SYSTEMTREE_WINDOW));
    addFrame(createFrame(ViewType.SYSTEM_SIGNALS, ActionCommand.SIGNAL_TREE_WINDOW));
    addFrame(createFrame(ViewType.SYSTEMBOARDINTERFACETREE, ActionCommand.SYSTEM_BOARD_INTERFACE_WINDOW));
    addFrame(createFrame(ViewType.PLATFORMINTERFACES, ActionCommand.PLATFORM_INTF_WINDOW));
    addFrame(createFrame(ViewType.NOC_OBJECTS, ActionCommand.NOC_OBJECTS_WINDOW));
    addFrame(createFrame(ViewType.NOC_CONNECTIVITY, ActionCommand.NOC_CONNECTIVITY_WINDOW));
    // Frank frames are added last and only in frank mode, so their presence depends on that mode
    // at build time.
    addFrankFrames();
  }

  private void addFrankFrames() {
    if (!HSystem.isFrankMode()) {
      // Outside frank mode neither frank frame is created or registered.
      return; // nothing added if not frank mode
    }
    addFrame(createFrame(ViewType.FRANK_EXPLORER, FrankCommand.FRANK_EXPLORER_WINDOW));
    addFrame(createFrame(ViewType.FRANK_OUTPUT, ActionCommand.FRANK_OUTPUT_WINDOW));
  }

  //
  // Add ECO navigator view with customized titlebar action
  //
  private DockableViewFrame createEcoNavigatorFrame() {
    DockableViewFrame frame = createFrame(ViewType.ECO_NAVIGATOR,
        ActionCommand.ECO_NAVIGATOR);
    frame.setToolTipText(ResourceStrings.DockingHolder_SHOW_ECO_NAVIGATOR.getDescription());
    // The navigator is kept out of focus traversal and cannot be dragged to another dock position.
    frame.setFocusable(false);
    frame.setRearrangable(false);
    // Under Synthetica the title bar stays, but its menu items are disabled and a custom hide
    // action replaces them; other look and feels drop the title bar entirely.
    if (HLookAndFeel.isSyntheticaLNF()) {
      frame.setAutoHideMenuEnabled(false);
      frame.setMaximizeMenuEnabled(false);
      frame.setFloatMenuEnabled(false);
      frame.setCloseMenuEnabled(false);

      HideEcoNavigatorAction eco_AUTOHIDE = new HideEcoNavigatorAction(this, frame);
      frame.setCustomAction(eco_AUTOHIDE);
    }
    else {
      frame.setShowTitleBar(false);
    }
    return frame;
  }

  /**
   * Register the frames that are kept in the auto hidden state
   */
  @Override
  protected void registerAutoHideFrames() {
    // Frames listed here are kept auto hidden; adding a view type here changes its initial state,
    // not whether it is created.
    autoHideFrames.add(ViewType.CLOCK_NETWORKS);
    autoHideFrames.add(ViewType.DRC_RESULTS);
    autoHideFrames.add(ViewType.METHODLOGY_RESULTS);
    autoHideFrames.add(ViewType.FIND);
    autoHideFrames.add(ViewType.UTILIZATION_RESULTS);
    autoHideFrames.add(ViewType.INCREMENTAL_REUSE_RESULTS);
    autoHideFrames.add(ViewType.POWER_ESTIMATION);
    autoHideFrames.add(ViewType.METRIC_RESULTS);
    autoHideFrames.add(ViewType.SSN_RESULTS);
    autoHideFrames.add(ViewType.FIND_IN_FILES);
    autoHideFrames.add(ViewType.IP_STATUS_RESULTS);
    autoHideFrames.add(ViewType.POWER_OPT_RESULTS);
    autoHideFrames.add(ViewType.HFN_GEN_RESULTS);
    autoHideFrames.add(ViewType.DESIGN_ANALYSIS_RESULTS);
    autoHideFrames.add(ViewType.IO_GEN_RESULTS);
    autoHideFrames.add(ViewType.GENERIC_REPORTS_RESULTS);
    autoHideFrames.add(ViewType.CLOCK_UTILIZATION_RESULTS);
    autoHideFrames.add(ViewType.QOR_SUGGESTIONS_RESULTS);
  }

  /**
   * Get the view that is docked in the view context, falling back to the
   * plan ahead tab of the context
   * 
   * @param tabInfo -
   *          the base tab info
   * @return the view that represents the view if found, else null
   */
  @Override
  protected BaseView getDockedView(TabInfo tabInfo) {
    // The context's own docked view wins; the plan ahead tab of the context is only consulted when
    // it has none, and null is returned if neither has one.
    BaseView view = baseTab.getDockedView(tabInfo);
    if (view == null) {
      view = ((ViewContext2)baseTab).getPlanAheadTab().getDockedView(
          tabInfo);
    }
    return view;
  }

  @Override
  public void clearViews() {
    // Only the first workspace child is removed; the workspace is expected to hold at most one
    // view.
    if (dockingManager.getWorkspace().getComponentCount() > 0) {
      dockingManager.getWorkspace().remove(0);
    }
    Iterator<String> itr = frameNames.iterator();
    while (itr.hasNext()) {
      String name = itr.next();
      DockableFrame frame = dockingManager.findFrame(name);
      // Each frame's single content child is detached so views can be re-docked later; frames not
      // found or already empty are skipped.
      if (frame != null && frame.getContentPane().getComponentCount() > 0) {
        frame.getContentPane().remove(0);
      }
    }
    resetFrames();
    // The view context is dropped last, after frames are reset, so the steps above can still rely
    // on it.
    baseTab = null;
  }

  /**
   * Rebuild the workspace view
   * 
   * @param workspaceView
   *          - the view to place in the workspace, may be null
   */
  public void rebuildWorkspace(BaseView workspaceView) {
    if (dockingManager.getWorkspace().getComponentCount() > 0) {
      dockingManager.getWorkspace().remove(0);
    }
    // A fresh Workspace2 is built on every rebuild; the previous one is removed above without its
    // cleanup being called, unlike removeWorkspaceView.
    Workspace2 view = new Workspace2(ViewType.WORKSPACE, ((MainWindow)m_mainWindow)
        .getPlanAheadTab());
    view.getDocumentPane().setTabbedPaneCustomizer(new TabAreaCustomizer(this));
    if (workspaceView != null) {
      // A null workspaceView leaves the workspace empty but still docks every frame.
      view.addView(workspaceView, SplitOrientation.NONE, false, true);
    }
    dockingManager.getWorkspace().add(view);
    Iterator<String> itr = frameNames.iterator();
    while (itr.hasNext()) {
      TabInfo tabInfo = ViewType.findByName(itr.next());
      // The console is skipped here and attached separately below, only when its frame is empty,
      // so an existing console view is not re-added.
      if (!tabInfo.equals(ViewType.CONSOLE)) dockView(tabInfo);
    }
    DockableFrame frame = dockingManager.findFrame(ViewType.CONSOLE.getName());
    if (frame != null && frame.getContentPane().getComponentCount() == 0) {
      frame.getContentPane().add(((MainWindow)m_mainWindow).getPlanAheadTab()
          .getDockedView(ViewType.CONSOLE));
    }
    // The console is shown after every rebuild, so it ends up visible regardless of prior state.
    showView(ViewType.CONSOLE);
  }

  /**
   * Remove the workspace from the docking framework
   */
  @Override
  public void removeWorkspaceView() {
    if (dockingManager.getWorkspace().getComponentCount() > 0) {
      Component workspaceView = dockingManager.getWorkspace().getComponent(0);
      dockingManager.getWorkspace().remove(0);
      // Workspace2 needs explicit cleanup after being detached; other components are removed
      // without it.
      if (workspaceView != null && workspaceView instanceof Workspace2) {
        ((Workspace2)workspaceView).cleanup();
      }
    }
  }

  /**
   * Get the plan ahead view context
   * 
   * @return the plan ahead view context
   */
  @Override
  public BaseTab getPlanAheadView() {
    return getPlanAheadTab3();
  }

  /**
   * Shows the frame of a view, raising its window.
   */
  public void showViewType(TabInfo info) {
    showFrameOrRaise(info, true);
  }

  public void showView(TabInfo info) {
    showFrameOrRaise(info, true);
  }

  public void showView(TabInfo info, boolean raise) {
    showFrameOrRaise(info, raise);
  }

  /** True when the layout has a frame for the view */
  public boolean containsView(TabInfo info) {
    return hasFrame(info);
  }

  public void activateView(TabInfo info) {
    showFrameOrRaise(info, true);
  }

  /**
   * Shows the frame of a view when it is hidden, or always when force is set.
   */
  public void openView(TabInfo info, boolean force) {
    if (force || !isViewOpen(info)) {
      showFrameOrRaise(info, true);
    }
  }

  public void hideView(TabInfo info) {
    hideFrame(info);
  }

  /**
   * Hides the frame of a view; with reopen set, shows it again at once so that it is laid out
   * anew.
   */
  public void closeView(TabInfo info, boolean reopen) {
    if (!hasFrame(info)) {
      return;
    }
    hideFrame(info);
    if (reopen) {
      showFrameOrRaise(info, false);
    }
  }

  /**
   * True when the view has a frame that is not hidden.
   */
  public boolean isViewOpen(TabInfo info) {
    return hasFrame(info) && !isFrameHidden(info);
  }

  public boolean isViewHidden(TabInfo info) {
    return !isViewOpen(info);
  }

  /**
   * Refreshes the open views of the given type.
   */
  public void refreshView(TabInfo info) {
    for (Object view : getViews()) {
      if (((BaseView) view).getViewType().equals(info)) {
        ((BaseView) view).refresh();
      }
    }
  }

  /**
   * The views that have a frame.
   */
  @Override
  public Collection getTabInfos() {
    return getViewTypes();
  }

  /**
   * Shows the frame of a view when it exists and is hidden.
   */
  @Override
  public void ensureTab(TabInfo info) {
    if (hasFrame(info) && isFrameHidden(info)) {
      showFrameOrRaise(info, false);
    }
  }

  @Override
  public void setTabActive(TabInfo info, boolean active) {
    if (!hasFrame(info)) {
      return;
    }
    if (active) {
      showFrameOrRaise(info, false);
    } else {
      hideFrame(info);
    }
  }

  @Override
  public void activateTab(TabInfo info) {
    showFrameOrRaise(info, true);
  }

  /**
   * Shows the views of the given project tab in the frames.
   */
  public void updateActiveTab(ViewContext2 tab) {
    if (tab != null) {
      switchBaseTab(tab);
    }
  }

  /**
   * Shows or hides the frame of a view.
   */
  public void setViewVisible(TabInfo info, boolean visible) {
    setTabActive(info, visible);
  }

  /**
   * True when the view has a frame that is shown.
   */
  public boolean isViewDisplayed(TabInfo info) {
    return isViewOpen(info);
  }

  public boolean isViewAutoHidden(TabInfo info) {
    return isFrameAutohide(info);
  }

  /**
   * Shows the frame of a view and brings it to the front.
   */
  public void focusView(TabInfo info) {
    showFrameOrRaise(info, true);
  }

  /**
   * Enables or disables the workspace area of the docking layout.
   */
  public void setWorkspaceEnabled(boolean enabled) {
    dockingManager.getWorkspace().setEnabled(enabled);
  }
}
