/*
 * Keeps the simulation tabs of one project window, tracks which one is active, and reacts to three
 * registered Tcl events. A create event adds a tab for a new design. An open-source event opens a
 * waveform configuration in the active tab. A current-simulation event selects the tab whose
 * simulation matches the event key. setCurrentTab deactivates the old tab before activating the
 * new one, and the close paths choose a neighbour or the project view before tabs go away. When
 * simulations already exist at construction, a timer rebuilds tabs and waveforms for them once no
 * command is running.
 */
package ui.views.simulation3;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.SwingUtilities;

import ui.MainToolbarMgr;
import ui.MainWinToolbarMgr;
import ui.MainWindow;
import ui.PlanAhead;
import ui.cmd.ProjectCommands;
import ui.data.common.collections.StringVector;
import ui.dlg.common.TaskDialog;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.Task;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.RDITclEventType;
import ui.project.Design;
import ui.project.Project;
import ui.views.ViewContext2;
import ui.views.save.DesignTask;
import ui.views.save.PlanAheadTab;
import ui.views.save.ViewControllerBase;
import ui.views.scope.ExecutionContext;
import ui.views.simulation2.SimulationUtils;
import ui.views.waveform.WaveformView;

/**
 * The controller view for a list of customized Simulation Tabs.
 */
public class SimulationView extends ViewControllerBase {

  public SimulationView(Project project, PlanAheadTab planAheadTab) {
    this(project, DesignTask.SIMULATION, planAheadTab);
  }

  public SimulationView(Project project, DesignTask task, PlanAheadTab planAheadTab) {
    super(project, task, planAheadTab);
    init();
  }

  private void init() {
    registerTclListeners();
    if (ExecutionContext.getNumberOfSims() > 0) {
      // Fires every 2000 ms, repeats and starts at once, then stops itself; it calls
      // refreshWaveforms once no command is running.
      new StartGuiTimer(this, 2000, true, true, "SimulationTaskView Pre-StartGUI Timer");
    }
  }

  private void registerTclListeners() {
    HTclEventBroker broker = HTclEventBroker.sharedInstance();
    // always registers
    broker.addListener(RDITclEventType.SIMULATION_CREATE_SIMULATION_OBJECT, null, this);
    broker.addListener(RDITclEventType.SIMULATION_OPEN_SOURCE, null, this);
    broker.addListener(RDITclEventType.SIMULATION_CURRENT_SIMULATION, null, this);
  }

  // utility
  final void refreshWaveforms() {
    // The work is queued on the Swing event thread, so m_isDead is checked again there because
    // cleanup may run between queuing and running.
    SwingUtilities.invokeLater( () -> {
      if (m_isDead) return;
      // Force a refresh of the gui from the existing simulations.
      int numSimulations = ExecutionContext.getNumberOfSims();
      for (int ii = 0; ii < numSimulations; ii++) {
        long simulation = ExecutionContext.getSim(ii);
        // Only simulations reported as not running get a new tab and have their waveform
        // configurations rebuilt, each using the active tab's default configuration path.
        if (!SimulationUtils.isSimulationRunning(simulation)) {
          createSimulationObject(simulation);

          // Also need to recreate waveforms.
          int numSources = ExecutionContext.getNumberOfWcfgs(simulation);
          for (int sourceIndex = 0; sourceIndex < numSources; ++sourceIndex) {
            long waveTab = ExecutionContext.getWcfg(simulation, sourceIndex);
            WaveformView waveformView = activeTab.getWaveformManager().createWaveformView(waveTab, simulation);
            // Make sure it uses the current default wave configuration path.
            if (waveformView != null) waveformView.m_executive.setDefaultWcfgPath(activeTab.getSimulation().getDefaultWcfgPath());
          }
        }
      }
    });
  }

  /**
   * Never true for a scoped window. When the active window is scoped, this window must be either
   * the active one or the main window registered for its project. Otherwise it must be the active
   * window itself.
   */
  private boolean isOwnerActive() {
    MainWindow activeMainWindow = PlanAhead.sharedInstance().getActiveMainWindow();
    if (m_mainWindow.isScopedBDWindow()) {
      return false;
    } else if (activeMainWindow.isScopedBDWindow()) {
      if (activeMainWindow != m_mainWindow && PlanAhead.sharedInstance().getMainWindow(m_mainWindow.getProject()) != m_mainWindow) {
        return false;
      }
    } else if (activeMainWindow != m_mainWindow) {
      return false;
    }
    return true;
  }
  
  @Override
  public void handleTclEvent(HTclEvent event) {
    RDITclEventType type = (RDITclEventType) event.getType();
    switch(type) {

    case SIMULATION_CREATE_SIMULATION_OBJECT:
      // Create and open-source events are dropped unless this view's window owns them, but the
      // current-simulation event is not gated.
      if (!isOwnerActive()) return;
      createSimulationObject(event.getDataCPtr());

      break;
    case SIMULATION_OPEN_SOURCE:
    {
      if (!isOwnerActive()) return;
      SimulationUtils.debug("SIMULATION_OPEN_SOURCE - " + event.getKey());
      // Element 0 is the configuration file path and an optional element 1 is the GUI id, which
      // defaults to 0; for example ["a.wcfg", "3"] opens a.wcfg with id 3.
      ArrayList stringList = new StringVector(event.getDataCPtr()).toArrayList();
      if (!stringList.isEmpty()) {
        int gui_id = 0;
        // A non-numeric id makes parseInt throw NumberFormatException.
        if (stringList.size() > 1)
          gui_id = Integer.parseInt((String)stringList.get(1));
        // remember the default waveform path if its the current waveform working
        if (((String) stringList.get(0)).equals(activeTab.wcfgSettings.getCurrentWcfgPath()) && gui_id == activeTab.wcfgSettings.getCurrentGuiId())
          activeTab.wcfgSettings.setDefaultWcfg((String) stringList.get(0), gui_id);
        // The file is opened whether or not it matched; a match only records it as the default
        // first.
        activeTab.getWaveformManager().openWaveConfig(new File((String) stringList.get(0)), true, gui_id);
      }
    }
      break;
    case SIMULATION_CURRENT_SIMULATION:
      SimulationUtils.debug("SIMULATION_CURRENT_SIMULATION - " + event.getKey());
      // The first tab whose abstract pointer equals the event key becomes current and is selected
      // in the host tab, and the loop stops there.
      for (ui.views.simulation.SimulationView simulationTab : (ArrayList<ui.views.simulation.SimulationView>) tabs) {
        if (simulationTab.getSimulation().getAbstrCPtr() == event.getKey()) {
          setCurrentTab(simulationTab);
          m_planAheadTab.selectTab(simulationTab);
          break;
        }
      }
      break;
    }
  }

  /**
   * Every framework event is ignored.
   */
  @Override
  public void handleEvent(FrameworkEvent frameworkEvent) {
    switch (frameworkEvent.getType()) {
      default:
        return;
    }
  }

  // Related to ViewManager
  @Override
  public Collection getTabs() {
    return tabs;
  }

  @Override
  public ViewContext2 getActiveProjectTab() {
    return activeTab;
  }

  //
  // Related to Simulation
  //

  public ui.views.simulation.SimulationView getActiveSimulationTab() {
    return activeTab;
  }

  /**
   * The simulation run by the given context when it is a simulation tab, else null.
   */
  public static ExecutionContext simulationOf(ViewContext2 context) {
    return (context instanceof ui.views.simulation.SimulationView)
        ? ((ui.views.simulation.SimulationView) context).getSimulation() : null;
  }

  /**
   * With three tabs and the active one at index 2, index 1 is selected; at index 0, index 1 is
   * selected instead. Nothing happens while all tabs are closing, with no active tab, or with only
   * one tab. Only the host selection changes here; activeTab itself is not touched.
   */
  public void activateNeighbourTab() {
    // this is just a little helper to activate the left tab if one is closed
    boolean haveFocusedPeerTab = !closing && activeTab != null && tabs.size() > 1;
    if (haveFocusedPeerTab) {
      int ind = tabs.indexOf(activeTab);
      if (ind == 0) {
        m_planAheadTab.selectTab((ViewContext2) tabs.get(1));
      } else {
        m_planAheadTab.selectTab((ViewContext2) tabs.get(ind - 1));
      }
    }
  }

  /**
   * The old tab is deactivated while activeTab still points to it. A null argument only clears
   * activeTab. For a new tab, it is prepared, the toolbar's run-for control is pointed at this
   * view when the toolbar is a MainToolbarMgr, the shortcut is installed, and only then is the
   * simulation activated and the title updated.
   */
  @Override
  public void setCurrentTab(ViewContext2 tmb) {
    //deactivate the previous tab
    if (activeTab != null) {
      deactivateSimulation();
    }

    if (tmb == null) {
      activeTab = null;
      return;
    }

    assert (tmb instanceof ui.views.simulation.SimulationView);
    activeTab = (ui.views.simulation.SimulationView) tmb;
    activeTab.prepareActivation();

    MainWinToolbarMgr mainToolbarMgr = tmb.getMainWindow().getToolbarMgr();
    if (mainToolbarMgr instanceof MainToolbarMgr) {
      ((MainToolbarMgr) mainToolbarMgr).getSimulationRunForComponent().setSimulationView(this, true);
    }

    SimulationUtils.installRunForTimeShortcut(this);

    // activate the new one
    activateSimulation();
    activeTab.updateTitle();
  }

  /**
   * Both this and deactivateSimulation delegate to activeTab and need it to be non-null.
   */
  public void activateSimulation() {
    activeTab.activateSimulation();
  }

  public void deactivateSimulation() {
    activeTab.deactivateSimulation();
  }

  /**
   * Matches on simHandle, whereas the current-simulation event compares getAbstrCPtr.
   */
  public boolean hasSimulation(long abstrPtr) {
    for (ui.views.simulation.SimulationView simulationTab : (ArrayList<ui.views.simulation.SimulationView>)tabs) {
      if (simulationTab.getSimulation().simHandle == abstrPtr)
        return true;
    }
    return false;
  }


  /**
   * Deactivates the active simulation but leaves activeTab set.
   */
  @Override
  public void onTabSelected(ViewContext2 vc) {
    vc.getMainWindow().getStatusBar().getUserTimeItem().setVisible(false);
    if (activeTab!= null) {
      deactivateSimulation();
    }
  }

  /**
   * The neighbour is chosen while the tab is still listed, so its index can be found. A tab not in
   * the list is neither removed nor cleaned up.
   */
  @Override
  public void removeTab(ViewContext2 tmb) {
    assert(tmb instanceof ui.views.simulation.SimulationView);
    ui.views.simulation.SimulationView simulationTab = (ui.views.simulation.SimulationView) tmb;
    if (activeTab == simulationTab) {
      activateNeighbourTab();
    }
    if (tabs.contains(simulationTab)) {
      if (activeTab == simulationTab) {
        activeTab = null;
      }
      tabs.remove(simulationTab);
      simulationTab.cleanup();
    }
  }


  /**
   * m_isDead goes first so that queued refreshes and the start timer stop. Because tabs is null
   * afterwards, methods that use tabs must not be called after cleanup.
   */
  @Override
  public void cleanup() {
    m_isDead = true;

    tabs.clear();
    tabs = null;
    activeTab = null;
    super.cleanup();
  }

  ///
  // package private utility methods
  ///
  public void closeSimulationTab(ui.views.simulation.SimulationView simulationTab) {
    // For the last tab, or while all tabs are closing, the project view is activated, and only if
    // this tab is the host's active one. Otherwise the left neighbour is selected before the
    // close.
    if (tabs.size() == 1 || closing) {
      if (m_planAheadTab.getActiveProjectTab() == simulationTab) {
        // if Simulations are closed at once, we won't activate a neighbor tab (another Simulation)
        m_planAheadTab.activateProjectView();
      }
    } else {
      activateNeighbourTab();
    }
    m_planAheadTab.closeTab(simulationTab);

    // Switching back to the simulation task happens only for a single close that leaves tabs.
    if (!closing && !tabs.isEmpty()) {
      m_planAheadTab.switchToTask(DesignTask.SIMULATION);
    }
  }

  /**
   * Unlike simulationOf, this also requires the tab's design to exist and to be a simulation
   * design.
   */
  public static ExecutionContext getExecutionContext(ViewContext2 tab) {
    if (tab.getDesign() != null && tab.getDesign().isSimulation() && tab instanceof ui.views.simulation.SimulationView) {
      return ((ui.views.simulation.SimulationView) tab).getSimulation();
    }
    return null;
  }

  // set while all simulations are being closed at once
  private boolean closing = false;

  /**
   * Returns false when there are no tabs or a save is cancelled. Otherwise it runs the task inside
   * the design when the host allows it, or else closes the project if asked and shows the task in
   * a dialog.
   */
  public boolean closeAllWithPrompt(final Task task, final boolean isInteractive, final boolean closeProject, final boolean isReload, final boolean isVerilogExit) {
    if (tabs.isEmpty())
      return false;

    if (isInteractive && getActiveProjectTab() != null) {
      // Ask to save all waveforms first.
      // If cancelled return false.  Otherwise call closeSimulations().
      if (!getActiveSimulationTab().getWaveformManager().saveAndCloseAllWaveforms())
        return false;
      // Runs after the waveforms are saved, so the whole close stops if that save is cancelled.
      getActiveSimulationTab().confirmSave("before closing");
    }

    closing = true;
    // isInteractive, isReload and isVerilogExit become saveModified, reusable and wait. Setting
    // closing around the call stops neighbour selection for each tab during the batch.
    closeSimulations(isInteractive, isReload, isVerilogExit);
    closing = false;
    // A cancelled save leaves tabs in place; report it and stop.
    if (!tabs.isEmpty())
      return false;
    if (task != null && m_planAheadTab.canRunInDesign()) {
      m_planAheadTab.runTaskInDesign(true, task, closeProject, false);
      return true;
    } else {
      if (closeProject)
        ProjectCommands.closeProject(m_project, false);
      if (task != null) {
        new TaskDialog(m_mainWindow, task ).showDialog();
      }
    }
    return true;
  }

  /**
   * Makes a new simulation tab the current one while it is still being built; createSimulationObject
   * lists it.
   */
  public void registerSimulationTab(ui.views.simulation.SimulationView simulationTab) {
    setCurrentTab(simulationTab);
  }

  /**
   * The new tab is appended to the end of tabs, and the host is switched to the simulation task.
   * activeTab is not set here.
   */
  private void createSimulationObject(long abstrPtr) {
    SimulationUtils.debug("SIMULATION_CREATE_SIMULATION_OBJECT - " + abstrPtr);
    DesignTask designTask = DesignTask.SIMULATION;
    Design design = m_project.addNewDesign();
    design.setSimulationId(abstrPtr);
    ui.views.simulation.SimulationView simulationTab = new ui.views.simulation.SimulationView(this, design);
    tabs.add(simulationTab);
    m_planAheadTab.switchToTask(designTask);
  }

  private void closeSimulations(boolean saveModified, boolean reusable, boolean wait) {
    // Tabs are walked from the last to the first. A cancelled save returns before tabs are cleared
    // and before the panel refresh.
    for (int i = tabs.size() - 1; i >= 0; --i) {
      ui.views.simulation.SimulationView simulationTab = (ui.views.simulation.SimulationView)tabs.get(i);
      // Waveforms are saved per tab only for a plain interactive close, not when the close is
      // reusable or waiting.
      if (!reusable && !wait && saveModified) {
        if (!simulationTab.getWaveformManager().saveAndCloseAllWaveforms()) {
          // user cancelled, abort quit
          return;
        }
      }
      simulationTab.closeSimulation(reusable, wait);
    }
    tabs.clear();
    activeTab = null;

    SimulationUtils.refreshSimulationPanel(m_planAheadTab);
  }

  ///
  // Members
  ///

  public ArrayList tabs = new ArrayList();
  /**
   * Null when no tab is current. It is set only by setCurrentTab, and cleared there as well as by
   * removeTab, closeSimulations and cleanup.
   */
  private ui.views.simulation.SimulationView activeTab;

  /**
   * Set by cleanup; the queued refresh and StartGuiTimer both read it to stop work.
   */
  boolean m_isDead;
}
