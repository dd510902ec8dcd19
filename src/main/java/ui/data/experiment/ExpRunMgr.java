package ui.data.experiment;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.MainWindow;
import ui.PlanAhead;
import ui.data.HierInstance;
import ui.data.Netlist;
import ui.data.ahier.AHInstanceIter;
import ui.data.chipscope.DebugCoreMgr;
import ui.data.common.NativeObject;
import ui.data.common.TaskStatus;
import ui.data.common.collections.StringVector;
import ui.data.design.DesignGroup;
import ui.data.device.DeviceInfo2;
import ui.dlg.common.DialogOption;
import ui.dlg.common.PreferenceConfirmDialog;
import ui.dlg.common.TaskDialog;
import ui.dlg.incremental.DeleteRunsDialog;
import ui.dlg.incremental.ResetOrDeleteRunsTask;
import ui.frmwork.HSwingWorker;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.Preferences;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.project.Project;
import ui.project.ProjectState;
import ui.project.projecti;
import ui.resource.PAResourceEtoH;
import ui.utils.HSystem;
import ui.utils.HTimer;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.views.BaseView;
import ui.views.ViewContext2;
import ui.views.ViewType;
import ui.views.commands.ProjectSaveUtil;
import ui.views.log.DesignRunsView;
import ui.views.save.PlanAheadTab;
import ui.views.save.UnsavedChangesGuard;

/**
 * This class is responsible for managing the experiment runs.
 * It also keeps track of the pending runs of the project.
 */
public class ExpRunMgr extends NativeObject implements HTclEventListener {
  Project m_project;
  private HSwingWorker updateRunsWorker;
  HashSet pendingRuns = new HashSet();
  ArrayList runList;
  HTimer pendingRunsTimer;
  private Predicate runCheck;
  boolean designModeActive = true;
  CompletionCallback pendingAction;
  ExperimentStatusListener callback;
  Component parentComponent;
  String m_title;
  private String m_caption;
  String launchOptions = "";
  boolean skipPrompt;
  boolean checkReady;
  boolean launchFlags;
  private ProjectState expProject;
  boolean forceLaunch = false;
  private ExpGraph expGraph;
  RunCollectionSource runsTab;

  /**
   * Constructor
   * @param cPtr pointer to the RunMgr object in the C/C++ layer
   * @param project the Project in which this ExpRunMgr is embedded
   */
  public ExpRunMgr(long cPtr, Project project) {
    super(cPtr);
    m_project = project;
    // expProject exists before the worker and the listeners start.
    expProject = new ProjectState(project);
    startUpdateWorker();
    initListeners();
  }

  /**
   * Looks for the run collection source tab
   */
  private void findRunsTab() {
    MainWindow mainWindow = PlanAhead.sharedInstance().getMainWindow(m_project);
    if (mainWindow != null) {
      DesignRunsView view = mainWindow.getPlanAheadTab().getDesignRunsView();
      if (view != null) {
        runsTab = view;
      }
    }
  }

  /**
   * Substitutes an object other than the default Design Runs tab to be used
   * as the run collection source.
   *
   * @param source the source of the run collection
   */
  public void setRunsTab(RunCollectionSource source) {
    // Passing null makes the next event-thread iterateRuns look up the Design Runs view again.
    runsTab = source;
  }

  /**
   * Gets the number of runs under this project.
   *
   * @return the number of runs.
   */
  public int getRunCount() {
    return projecti.HAPRRunMgr_runCount(m_cPtr);
  }

  /**
   * Tells the run manager that a cancel of the running runs is under way.
   */
  public void setCancelling(boolean cancelling) {
    projecti.HAPRRunMgr_setCancelling(m_cPtr, cancelling);
  }

  /**
   * Returns the experimental project associated with this project.
   *
   * @return the expProject.
   */
  public ProjectState getExpProject() {
    return expProject;
  }

  /**
   * Creates the HExperimentRun for a new synthesis run
   * @param runName the name of the run, note this is not necessary path
   * @param flow the synthesis flow specific to this run
   * @param dev device for this run, this could be a part or an architecture
   * @param src the source set the generates the design
   * @param constraint the constraint set
   * @return the synthesis run
   */
  public ExperimentRun createSynthRun(String runName, ExperimentFlow flow, DeviceInfo2 dev, DesignGroup src, DesignGroup constraint) {
    long devP = dev.getCPtr();
    long cPtr = projecti.HAPRRunMgr_createSynthRun(m_cPtr, runName, flow.getCPtr(), devP, src.getCPtr(), constraint.getCPtr());
    if (cPtr == 0) return null;
    ExperimentRun run = new ExperimentRun(cPtr);
    return run;
  }

  /**
   * Create an implementation run
   * @param runName the name of the run
   * @param flow the implementation flow specific to this run
   * @param dev device for this run, this could be a part or an architecture
   * @param implGroup the implementation design group
   * @param synthGroup the synthesis design group
   * @return the implementation run
   */
  public ExperimentRun createRun(String runName, ExperimentFlow flow, DeviceInfo2 dev, DesignGroup implGroup, DesignGroup synthGroup) {
    long cPtr = projecti.HAPRRunMgr_createImplRun(m_cPtr, runName, flow.getCPtr(), dev.getCPtr(), implGroup.getCPtr(), synthGroup.getCPtr());
    if (cPtr == 0) return null;
    return new ExperimentRun(cPtr);
  }

  /**
   * Gets a list of the runs under this project
   * @return a list of ExperimentRun's
   */
  public Collection getRuns() {
    Collection r = new ArrayList();
    Iterator iter;
    iter = iterateRuns();
    while (iter.hasNext()) {
      r.add((ExperimentRun)iter.next());
    }
    return r;
  }

  /**
   * The project's out-of-context runs, in the order of getRuns.
   */
  public ArrayList getOutOfContextRuns(Project project) {
    ArrayList oocRuns = new ArrayList();
    for (Object run : getRuns()) {
      if (((ExperimentRun) run).isOutOfContext()) {
        oocRuns.add(run);
      }
    }
    return oocRuns;
  }

  /**
   * Creates an iterator to iterate through all of the HExperimentRun objects
   * @return an iterator
   */
  public Iterator iterateRuns() {
    // Three sources, in this order: the runs tab, found lazily and only on the Swing event thread
    // because it is read from the main window; a copy of the tab's runs made on the event thread
    // when called from another thread; and the native list of all runs when no tab is available.
    if (runsTab == null) {
      if (SwingUtilities.isEventDispatchThread()) {
        findRunsTab();
      }
    }
    if (runsTab != null) {
      if (SwingUtilities.isEventDispatchThread()) {
        return runsTab.getRuns().iterator();
      } else {
        ArrayList list = new ArrayList();
        try {
          // The calling thread blocks until RunListLoader has filled the list on the event thread.
          // If that wait is interrupted or the loader throws, the exception is dropped and
          // whatever the list holds so far (possibly nothing) is returned.
          SwingUtilities.invokeAndWait(new RunListLoader(this, list));
        } catch (InterruptedException iex) {
        } catch (InvocationTargetException invo) { }
        return list.iterator();
      }
    }
    // Reached only when no runs tab exists, for example off the event thread before any
    // event-thread call has found one.
    ExperimentRunStepVector expVector = new ExperimentRunStepVector();
    projecti.HAPRRunMgr_getAllRuns(m_cPtr,expVector.getCPtr());
    return expVector.createIter();
  }

  /**
   * Returns a list of the runs that have either constraint set or the source set matching the input design group
   *
   * @return a list of matching runs
   */
  public ArrayList getRunsFor(DesignGroup dg) {
    ArrayList runs = new ArrayList();
    ExperimentRun run;
    Collection c = getRuns();
    for (Iterator i = c.iterator(); i.hasNext();) {
      run = (ExperimentRun)i.next();
      ui.data.experiment.ExpInfo info = run.getExpInfo();
      if (info.getConstrsSet().equals(dg) ||
          info.getSrcSet().equals(dg)) {
          runs.add(run);
      }
    }
    return runs;
  }

  /**
   * Checks if a run name provided is unique
   * @param name name of the run
   * @return true if this run is unique otherwise false.
   */
  public boolean isUniqueRunName(String name) {
    return projecti.HAPRRunMgr_isUniqueRunName(m_cPtr, name);
  }

  /**
   * Updates all of the runs under this project and refreshes the status text
   * of the experimental project.
   */
  public void updateAllRuns() {
    projecti.HAPRRunMgr_updateAllRuns(m_cPtr);
    if (expProject != null) {
      expProject.refreshStatusText();
    }
  }

  /**
   * Marks the Design Runs views of all main windows stale when the graph is stale,
   * updates the graph and fires a project event unless told to skip it.
   */
  private synchronized void notifyRunsChanged(PlanAheadTab tab, boolean skipEvent, boolean isBatchModeRun) {
    // Only acts when a tab is given and the graph reports itself stale. The isUpdatingGraph guard
    // keeps a second caller from starting an update while one is in progress, and the project
    // event is fired only after an update actually started here.
    if (tab != null) {
      if (expGraph.isGraphStale()) {
        List planAheadTabs = PlanAhead.sharedInstance().getAllMainWindows(m_project);
        for (Iterator i = planAheadTabs.iterator(); i.hasNext();) {
          MainWindow mainWindow = (MainWindow) i.next();
          //force the Design Runs views to be stale
          BaseView view = mainWindow.getPlanAheadTab().getViewByTitle(ViewType.DESIGN_RUNS.getTabTitle());
          if (view != null) {
            ((DesignRunsView) view).markStale();
          }
        }
        if (!expGraph.isUpdatingGraph()) {
          expGraph.updateGraph(false);
          if (!skipEvent) {
            FrameworkEvent fwkEvent = new FrameworkEvent(165, this);
            ExperimentManager.getInstance().fireProjectEvent(m_project, fwkEvent);
          }
        }
      }
    }
  }

  /**
   * Hooks the incremental algorithm for the update and generation of the graph.
   * @return the graph.
   */
  public ExpGraph getOrCreateExpGraph(PlanAheadTab planAheadTab, boolean skipEvent) {
    // The first call only creates the graph and notifies nobody. Later calls refresh views through
    // notifyRunsChanged. If creation returns null, expGraph stays null and the next call tries
    // again. cleanup resets expGraph, so a later call rebuilds it.
    if(expGraph != null) {
      // notify views of changes in the project
      notifyRunsChanged(planAheadTab, skipEvent, false);
      return expGraph;
    }
    expGraph = createExpGraph();
    return expGraph;
  }

  /**
   * Creates the experimental graph
   * @return the graph, or null if it could not be created
   */
  private ExpGraph createExpGraph() {
    long expGCPtr = projecti.HAPRRunMgr_createExpGraph(m_cPtr);
    if (expGCPtr == 0) return null;
    ExpGraph expG = new ExpGraph(expGCPtr);
    return expG;
  }

  /**
   * Get the current or latest synthesis run information
   * @return the HExperimentRun of the latest or current synthesis run
   */
  public ExperimentRun getCurrSynthRun() {
    long runP = projecti.HAPRRunMgr_getCurrSynthRun(m_cPtr);
    if (runP == 0) return null;
    return new ExperimentRun(runP);
  }

  /**
   * gets the current or latest implementation run
   * @return the experimental run information
   */
  public ExperimentRun getCurrImplRun() {
    long runP = projecti.HAPRRunMgr_getCurrImplRun(m_cPtr);
    if (runP == 0) return null;
    return new ExperimentRun(runP);
  }

  /**
   * Checks the current implementation run.
   * @param project the project
   * @return true if the run is running or waiting, or the run's own check succeeds
   */
  public boolean canLaunchImpl(Project project) {
    // Returns false when no current implementation run exists. A running or waiting run returns
    // true without consulting the run itself.
    ExperimentRun run = getCurrImplRun();
    if (run != null) {
      if (run.isRunning() || run.isWaiting()) return true;
      return run.hasActiveRuns(project);
    } else {
      return false;
    }
  }

  /**
   * Checks the current implementation run.
   * @param project the project
   * @return true if the run is waiting or its current step is not done, or the run's own check succeeds
   */
  public boolean canLaunchSynth(Project project) {
    ExperimentRun run = getCurrImplRun();
    if (run != null) {
      if (run.isWaiting() || !run.isCurrentStepDone()) {
        return true;
      }
      return run.hasIncompleteRuns(project);
    } else {
      return false;
    }
  }

  /**
   * Gets a list of the synthesis runs that can be launched
   * @return a list of runs that can be launched
   */
  public ArrayList getReadyRuns() {
    ArrayList readyList = new ArrayList();
    ExperimentRun run = null;
    // Iterates the runs of the project's experiment manager, not necessarily this instance.
    Iterator iter = m_project.getExperimentMgr().iterateRuns();
    while (iter.hasNext()) {
      run = (ExperimentRun)iter.next();
      if (run.isSynthesisRunnable()) {
        readyList.add(run);
      }
    }
    return readyList;
  }

  /**
   * Checks if there is a synthesis run that can be launched
   * @return true if there is at least one synthesis run that can be launched
   */
  public boolean hasReadyRun() {
    ArrayList readyList = new ArrayList();
    ExperimentRun run = null;
    Iterator iter = m_project.getExperimentMgr().iterateRuns();
    while (iter.hasNext()) {
      run = (ExperimentRun)iter.next();
      if (run.isSynthesisRunnable()) {
        return true;
      }
    }
    return false;
  }

  ////////////////////////////////
  //
  // private methods
  //
  ///////////////////////////////

  ///////////////////////////////
  // Startup Related
  ///////////////////////////////
  private void startUpdateWorker() {
    updateRunsWorker = new UpdateRunsWorker(this, "Update Runs Swing Worker");
    // Restarted after each design mode change, so this must create a fresh worker every time.
    updateRunsWorker.start(1);
  }

  /**
   * Initialize the timer and listen to the TCL events
   */
  private void initListeners() {
    // The timer ticks every 2000 ms. registerRunCheck is paired with unregisterRunCheck in
    // stopTimer.
    pendingRunsTimer = new RunManagerTimer(this, 2000, true, "ExpRunMgr Pending Runs Timer");
    runCheck = new PendingRunsPredicate(this);
    HSystem.registerRunCheck(runCheck);
    m_project.addTimer(pendingRunsTimer);
    // PROJECT_CLOSE and PROJECT_RENAME are registered for all projects, while the design mode and
    // run add/delete events are scoped to this project.
    HTclEventBroker.sharedInstance().addListener(RDITclEventType.PROJECT_CLOSE,
            null, this);
    HTclEventBroker.sharedInstance().addListener(RDITclEventType.PROJ_DESIGN_MODE_SET,
            m_project, this);
    HTclEventBroker.sharedInstance().addListener(RDITclEventType.RUN_ADD,
            m_project, this);
    HTclEventBroker.sharedInstance().addListener(RDITclEventType.RUN_DELETE,
            m_project, this);
    HTclEventBroker.sharedInstance().addListener(RDITclEventType.PROJECT_RENAME,null,this);
  }

  private void clearPendingRuns() {
    pendingRuns.clear();
  }

  private void removePendingRun(ExperimentRun run) {
    pendingRuns.remove(run);
  }

  /**
   * Checks if any pending run is running or waiting.
   * @return true if active runs exist otherwise false
   */
  public boolean hasActiveRuns() {
    // Looks only at pending runs, not at every run in the project.
    for (Iterator i = pendingRuns.iterator(); i.hasNext();) {
      ExperimentRun run = (ExperimentRun) i.next();
      if (run.isRunning() || run.isWaiting()) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns a list of the pending runs.
   *
   * @return the list of pending runs.
   */
  public HashSet getPendingRuns() {
    // Returns the live set, not a copy; changes made by callers affect this manager.
    return pendingRuns;
  }

  /**
   * The runs to launch so that the given runs get results with the strategy and directive: the
   * given runs and the runs they wait on, in launch order.
   */
  public ArrayList<ExperimentRun> collectRunsToLaunch(ArrayList<ExperimentRun> runs, ExperimentFlow strategy, String directive) {
    ExperimentRunStepVector toLaunch = new ExperimentRunStepVector();
    projecti.HAPRRunMgr_collectRunsToLaunch(m_cPtr, new ExperimentRunStepVector(runs).getCPtr(),
        strategy != null ? strategy.getCPtr() : 0, directive, toLaunch.getCPtr());
    return (ArrayList<ExperimentRun>) toLaunch.toList();
  }

  /**
   * Returns true if pending runs exist.
   *
   * @return true if pending runs exist.
   */
  public boolean hasPendingRuns() {
    // Also returns false when the set is null.
    return pendingRuns != null && !pendingRuns.isEmpty();
  }

  /**
   * Collects and stores the pending runs.
   */
  final void addPendingRuns() {
    Iterator iter = iterateRuns();
    while (iter.hasNext()) {
      ExperimentRun run = (ExperimentRun)iter.next();
      // Pending means neither done nor failed, so runs not yet started are included.
      if (!run.isDone() && !run.isFailed()) {
        if (!pendingRuns.contains(run)) {
          pendingRuns.add(run);
        }
      }
    }
  }

  /**
   * Returns all runs that are queued or running.
   *
   * @return the list of runs that are waiting or running
   */
  public Collection getRunningRuns() {
    ArrayList list = new ArrayList();
    Iterator iter = iterateRuns();
    while (iter.hasNext()) {
      ExperimentRun run = (ExperimentRun)iter.next();
      if ((run.isRunning() || run.isWaiting())) {
        list.add(run);
      }
    }
    return list;
  }

  /**
   * Returns the number of runs that are queued or running.
   *
   * @return the number of runs queued or running.
   */
  public int countRunning() {
    int count = 0;
    Iterator iter = iterateRuns();
    while (iter.hasNext()) {
      ExperimentRun run = (ExperimentRun)iter.next();
      if ((run.isRunning() || run.isWaiting())) {
        count++;
      }
    }
    return count;
  }

  /**
   * Returns the number of synthesis runs that are queued or running.
   *
   * @return the number of synthesis runs queued or running.
   */
  public int countRunningSynth() {
    int count = 0;
    Iterator iter = iterateRuns();
    while (iter.hasNext()) {
      ExperimentRun run = (ExperimentRun)iter.next();
      if (run.isSynthesisRun() && (run.isRunning() || run.isWaiting())) {
        count++;
      }
    }
    return count;
  }

  /**
   * Returns the synthesis runs of this project, in run order.
   */
  public ArrayList getSynthRuns() {
    ArrayList runList = new ArrayList();
    Iterator iter = iterateRuns();
    while (iter.hasNext()) {
      ExperimentRun run = (ExperimentRun)iter.next();
      if (run.isSynthesisRun())
        runList.add(run);
    }
    return runList;
  }

  /**
   * Returns the number of implementation runs that are queued or running.
   *
   * @return the number of implementation runs queued or running.
   */
  public int countRunningImpl() {
    int count = 0;
    Iterator iter = iterateRuns();
    while (iter.hasNext()) {
      ExperimentRun run = (ExperimentRun)iter.next();
      // Runs with a floorplan in the flow are counted as implementation runs.
      if (run.isFloorplanInFlow() && (run.isRunning() || run.isWaiting())) {
        count++;
      }
    }
    return count;
  }

  /**
   * Checks if the stale parent runs of a run need to be re-launched first.
   * @param run the run to check for re-launch
   * @return -1 if there are no stale parent runs, 0 to relaunch them, 1 not to, 2 if cancelled
   */
  public int confirmStaleRuns(ViewContext2 vc, ExperimentRun run) {
    // No out-of-date runs exist
    ui.data.experiment.ExperimentRunStepVector staleParentRuns = run.getStaleParentRuns();
    // Return codes: -1 means nothing is stale, 0 means launch the stale parents first, 1 means do
    // not launch them, and 2 means cancelled.
    if (staleParentRuns == null || staleParentRuns.size() <= 0) return -1;

    //Confirmation is disabled
    if (!Preferences.getInstance().getPreference("CONFIRM_RERUN_STALE_PARENT_RUNS", true)) {
      return 0;
    }
    PreferenceConfirmDialog dlg;
    // Runs with a floorplan in the flow and more than one stale parent get the combined
    // out-of-context and synthesis message. A single stale parent gets the synthesis-only message.
    if (run.isFloorplanInFlow()) {
      if (staleParentRuns.size() > 1) {
        dlg = new PreferenceConfirmDialog(vc.getTopLevelFrame(),
                                          3,
                                          "Out-of-Context module run(s) and Synthesis run(s) are out-of-date. OK to launch Out-of-Context module run(s) and Synthesis run(s) first? Implementation will automatically start when runs complete.",
                                          "CONFIRM_RERUN_STALE_PARENT_RUNS",
                                          "Out-of-Context module run and Synthesis run are Out-of-date",
                                          false,
                                          DialogOption.YES_NO_CANCEL_OPTION,
                                          PAResourceEtoH.ExpRunMgr_OUT_OF_CONTEXT_MODULE_RUN);
      }else {
        dlg = new PreferenceConfirmDialog(vc.getTopLevelFrame(),
                                          3,
                                          "Synthesis is out-of-date. OK to launch synthesis first? Implementation will automatically start when synthesis completes.",
                                          "CONFIRM_RERUN_SYNTHESIS",
                                          "Synthesis is Out-of-date",
                                          false,
                                          DialogOption.YES_NO_CANCEL_OPTION,
                                          PAResourceEtoH.ExpRunMgr_SYNTHESIS_OUT_OF_DATE_OK_TO_LAUNCH);
      }
    } else {
      String mesg = "Out-of-Context module run(s) is/are out-of-date. OK to launch Out-of-Context module run(s) first? Synthesis will automatically start when OOC module run(s) complete(s).";
      // A finished run that is not itself stale gets a yes/no prompt. Otherwise a yes/no/cancel
      // prompt is shown.
      if (!run.isStale() && run.isDone()) {
        dlg = new PreferenceConfirmDialog(vc.getTopLevelFrame(),
                                          3,
                                          "Out-of-Context module run(s) is/are out-of-date. OK to launch Out-of-Context module run(s)?",
                                          "CONFIRM_RERUN_STALE_PARENT_RUNS",
                                          "Out-of-Context module run(s) is/are Out-of-date",
                                          false,
                                          DialogOption.YES_NO_OPTION,
                                          PAResourceEtoH.ExpRunMgr_OUT_OF_CONTEXT_MODULE_RUNS_OUT_OF_DATE);
      } else {
        dlg = new PreferenceConfirmDialog(vc.getTopLevelFrame(),
                                          3,
                                          mesg,
                                          "CONFIRM_RERUN_STALE_PARENT_RUNS",
                                          "Out-of-Context module run(s) is/are Out-of-date",
                                          false,
                                          DialogOption.YES_NO_CANCEL_OPTION,
                                          PAResourceEtoH.ExpRunMgr_OUT_OF_CONTEXT_MODULE_RUNS_ARE);
      }
    }
    dlg.showDialog();
    if (dlg.isCancel()) {
      return 2;
    }

    // The isYes result is stored under RERUN_OUT_OF_DATE_PARENT_RUNS, a key different from the one
    // the dialogs were given.
    boolean never = dlg.isYes();
    Preferences.getInstance().setPreference("RERUN_OUT_OF_DATE_PARENT_RUNS", never);

    // now act on the decision
    boolean doIt = false;
    // Either yes or OK means launch the parents (0). Any other non-cancel answer gives 1.
    if (never || dlg.isOK()) {
      doIt = true;
    }
    return doIt ? 0 : 1;
  }

  /**
   * Checks for any modules out-of-date and prompts
   * if user wants to refresh modules
   * @param view The view context
   * @return 0 to refresh and launch, 1 to launch, 2 to cancel
   */
  public int confirmRefreshModules(ViewContext2 view, ExperimentRun run) {
    int confirm = 1;
    Project p = view.getProject();
    //If BD and IP packager is not active, return
    if ((p.getIpMgr() == null || !p.getIpMgr().getPackager().isActive())
          && (p.getBdMgr() == null || !p.getBdMgr().isActive())) {
      return confirm;
    }

    String dialogMessage = null;
    String taskName = "Run " + (run.isFloorplanInFlow() ? "Implementation" : "Synthesis");
    String dialogTitle = taskName;

    StringVector refs = new StringVector();
    //Check if any modules have stale references
    if (p.getBdMgr() != null) {
      //Check if any design has stale references
      if (!p.getBdMgr().refreshModuleReferences(refs) && !refs.isEmpty()) {
        dialogMessage = "Module references are out-of-date and can not be refreshed.";
        StringBuilder sb = new StringBuilder();
        refs.appendTo(sb);
        String details = Strings.trimLeadingWhitespace(sb.toString());
        if (Strings.isValid(details)) {
          String launchLabel = dialogTitle + " with Stale Modules";
          //Display the error dialog with cancel option
          if (MessageDialogs.showCustomOptionsDialog(view.getMainWindow(),
              Strings.trimTrailingWhitespace(details), dialogTitle, 2, 2, new String[]{launchLabel, "Cancel"}, launchLabel) == 0) {
            return confirm;
          } else {
            return 2;
          }
        }
      }
    }
    if (refs.isEmpty()) {
      return confirm;
    }
    String[] options = new String[] {"Refresh and Launch", "Cancel"};
    if (run.isFloorplanInFlow()) {
      dialogMessage = "Module references are out-of-date. Would you like to refresh the changed modules? Implementation run will be launched automatically after refresh.";
      confirm = MessageDialogs.showCustomOptionsDialog(view.getMainWindow(),
          dialogMessage, dialogTitle, 2, 3,
          options, "Cancel");
    } else {
      dialogMessage = "Module references are out-of-date. Would you like to refresh the changed modules? Synthesis run will be launched automatically after refresh.";
      confirm = MessageDialogs.showCustomOptionsDialog(view.getMainWindow(),
          dialogMessage, dialogTitle, 2, 3,
          options, "Cancel");
    }
    // Only option 0, "Refresh and Launch", returns 0. Cancel or closing the dialog gives 2.
    if (confirm == 0) return 0;
    return 2;
  }

  /**
   * merge two lists of runs
   * @param list the already existing list
   * @param runStepV1 is the run step vector to merge in
   * @param runStepV2 is the run step vector to merge in
   * @return the list of merged runs.
   */
  public ArrayList mergeRuns(ArrayList list, ExperimentRunStepVector runStepV1, ExperimentRunStepVector runStepV2) {
    // A null list is replaced by a new one; otherwise the given list is modified in place and
    // returned. Order is kept, runs from runStepV1 before runStepV2, and each run appears once.
    // For example, list [a], V1 [b, a], V2 [c, b] gives [a, b, c].
    if (list == null) {
      list = new ArrayList();
    }

    if (runStepV1 != null && runStepV1.size() > 0) {
      ExpRunIterator iter = runStepV1.createIter();
      while (iter.hasNext()) {
        ExperimentRun run = iter.nextRun();
        if (!list.contains(run)) {
          list.add(run);
        }
      }
    }

    if (runStepV2 != null && runStepV2.size() > 0) {
      ExpRunIterator iter = runStepV2.createIter();
      while (iter.hasNext()) {
         ExperimentRun run = iter.nextRun();
        if (!list.contains(run)) {
          list.add(run);
        }
      }
    }
    return list;
  }

  /**
   * Stops the update runs swing worker
   */
  private void stopUpdateWorker() {
    // interrupt and joinForever block the caller until the worker ends. Clearing the field makes
    // repeated calls (close, design mode change, cleanup) harmless.
    if (updateRunsWorker != null) {
      updateRunsWorker.interrupt();
      updateRunsWorker.joinForever();
      updateRunsWorker = null;
    }
  }


  /**
   * Stops the pending runs timer
   */
  private void stopTimer() {
    // Undoes everything initListeners registered for the timer. The null check makes a second
    // call, such as cleanup after project close, a no-op.
    if (pendingRunsTimer != null) {
      pendingRunsTimer.stop();
      m_project.removeTimer(pendingRunsTimer);
      pendingRunsTimer = null;
      HSystem.unregisterRunCheck(runCheck);
      runCheck = null;
    }
  }

  /**
   * Collects the done and failed pending runs, fires an event for each group
   * and removes them from the pending runs.
   */
  final void notifyPendingRuns() {
    ArrayList list = new ArrayList();
    ArrayList done = new ArrayList();
    ArrayList fail = new ArrayList();
    // Finished runs are gathered in list and removed only after iteration, because removing from
    // pendingRuns inside this loop would break its iterator. A run reporting both done and failed
    // is grouped as done only.
    for (Iterator i = pendingRuns.iterator(); i.hasNext();) {
      ExperimentRun run = (ExperimentRun)i.next();
      if (run.isDone()) {
        list.add(run);
        done.add(run);
      } else if (run.isFailed()) {
        list.add(run);
        fail.add(run);
      }
    }
    // The done event is fired before the failed event, and both are fired before the runs leave
    // pendingRuns.
    if (done.size() > 0) {
      //fire an event to notify
      FrameworkEvent fwkEvent = new FrameworkEvent(157, this, done);
      ExperimentManager.getInstance().fireProjectEvent(m_project, fwkEvent);
    }
    if (fail.size() > 0) {
      FrameworkEvent fwkEvent = new FrameworkEvent(156, this, fail);
      ExperimentManager.getInstance().fireProjectEvent(m_project, fwkEvent);
    }
    for (Iterator i = list.iterator(); i.hasNext();) {
      ExperimentRun run = (ExperimentRun)i.next();
      pendingRuns.remove(run);
    }
  }

  /**
   * Clean up.
   */
  public synchronized void cleanup() {
    // The worker and timer, which were both created with a reference to this manager, are stopped
    // before the pending set is emptied. The set is copied first so removal does not happen while
    // iterating it.
    stopUpdateWorker();
    stopTimer();
    ArrayList list = new ArrayList();
    for (Iterator i = pendingRuns.iterator(); i.hasNext();) {
      list.add(i.next());
    }
    for (Iterator i = list.iterator(); i.hasNext();) {
      ExperimentRun run = (ExperimentRun)i.next();
      pendingRuns.remove(run);
    }
    HTclEventBroker.sharedInstance().removeListener(this);
    expProject = null;
    expGraph = null;
  }

  @Override
  public void handleTclEvent(HTclEvent tclEvent) {
    RDITclEventType eventType = (RDITclEventType)tclEvent.getType();
    // PROJECT_CLOSE is registered without a source, so it arrives for every project; only a close
    // of this manager's own project stops the worker and timer.
    if (tclEvent.isBefore() && eventType == RDITclEventType.PROJECT_CLOSE) {
      Project p = PlanAhead.sharedInstance().findProject(tclEvent.getDataCPtr());
      if (p != null && p.equals(m_project)) {
        stopUpdateWorker();
        stopTimer();
      }
    } else if (eventType == RDITclEventType.RUN_DELETE) {
      // Handled only in the before phase, while the native run pointer is still valid. The pending
      // run is found through a fresh wrapper, so removal depends on ExperimentRun equality
      // matching wrappers of the same pointer.
      if (tclEvent.isBefore()) {
        long runCPtr = tclEvent.getDataCPtr();
        ExperimentRun run = new ExperimentRun(runCPtr);
        removePendingRun(run);
      }
    } else if (eventType == RDITclEventType.RUN_ADD) {
      // Not filtered by phase, so pending runs are re-collected and the tab reloaded on every
      // RUN_ADD notification.
      addPendingRuns();
      if (runsTab != null) {
        runsTab.reload();
      }
    } else if (eventType == RDITclEventType.PROJ_DESIGN_MODE_SET) {
      // While the design mode changes, pending runs are dropped and the worker is stopped.
      // Afterwards the set is rebuilt from scratch and a new worker is started, since
      // stopUpdateWorker left the field null.
      if (tclEvent.isBefore()) {
        //design mode change begins
        designModeActive = false;
        clearPendingRuns();
        stopUpdateWorker();
      } else {
        //design mode change ends
        designModeActive = true;
        clearPendingRuns();
        addPendingRuns();
        startUpdateWorker();
      }
    }
  }

  //////////////////////////////////////////////////////////////////
  //
  // Launch Dialog
  //
  //////////////////////////////////////////////////////////////////
  /**
   * launch a single run
   * @param vc the view context
   * @param comp the parent component
   * @param run the run to launch
   * @param caption the caption of the launch
   * @param skipPrompt stored for the launch
   * @param launchOptions the launch options
   * @param checkReady relocate the required checkpoints before launch
   * @param launchParent passed on to launchRuns
   * @param generateOnly only generate the scripts
   * @param callback notified of the launch status
   */
  public void launchRun(ViewContext2 vc, Component comp,
      ExperimentRun run, String caption, boolean skipPrompt, String launchOptions, boolean checkReady, boolean launchParent, boolean generateOnly,
      ExperimentStatusListener callback) {
    // launchSingleRun is passed as launchRuns' launchRun argument, so a single run always goes
    // through the unsaved-changes guard.
    ArrayList runList = new SingleRunList(this, 1, run);
    boolean launchSingleRun = true;
    boolean useNonBlockingLsfDialog = false;
    launchRuns(vc, comp, runList, caption, skipPrompt, launchOptions, checkReady, launchParent, generateOnly, launchSingleRun, useNonBlockingLsfDialog, false, callback);
  }

  /**
   * Launches the given runs.
   *
   * @param vc the view context
   * @param comp the parent component
   * @param runList the collection of runs to launch
   * @param caption the caption of the launch
   * @param skipPrompt stored for the launch
   * @param launchOptions the launch options
   * @param checkReady relocate the required checkpoints before launch
   * @param launchParent not used here
   * @param generateOnly only generate the scripts
   * @param launchRun save unsaved changes before launching
   * @param useNonBlockingLsfDialog the launch flags
   * @param forceLaunch stored for the launch
   * @param callback notified of the launch status
   */
  public void launchRuns(ViewContext2 vc, Component comp,
    ArrayList runList, String caption, boolean skipPrompt, String launchOptions, boolean checkReady, boolean launchParent, boolean generateOnly,
    boolean launchRun, boolean useNonBlockingLsfDialog, boolean forceLaunch,
    ExperimentStatusListener callback) {

    // These fields must be set first. confirmLaunchDir, canLaunchRuns and launchOnLinux, as well
    // as the tasks built with this, read them instead of the parameters.
    this.callback = callback;
    m_caption = caption;
    parentComponent = comp;
    this.skipPrompt = skipPrompt;
    this.launchOptions = launchOptions;
    this.checkReady = checkReady;
    launchFlags = useNonBlockingLsfDialog;
    this.forceLaunch = forceLaunch;

    m_title = MainWindow.genTitle(vc.getProject());
    PlanAheadTab tab = vc.getPlanAheadTab();

    //relocate any checkpoints required before launch ahead of time.
    boolean relocationStatus = true;
    // Checkpoint relocation happens before any other check. On failure the callback gets FAILED
    // and nothing is launched.
    if (checkReady) {
      relocationStatus = ResetOrDeleteRunsTask.relocateCheckpoints(parentComponent, runList);
      if (!relocationStatus) {
        if (callback != null) callback.onStatusChanged(TaskStatus.FAILED);
        return;
      }
    }

    // Generate-only LSF launches report DONE at once and launch nothing. The "scripts generated"
    // dialog is shown only when a callback was given and the launch is remote.
    if (generateOnly && ui.data.experiment.ExperimentUtils.isLsfLaunch(launchFlags)) {
      if (callback != null) {
        callback.onStatusChanged(TaskStatus.DONE);
        //document that scripts have been generated
        if(ui.data.experiment.ExperimentUtils.isRemoteLaunch(launchFlags)) {
          showScriptsGenerated();
        }
      }
    } else if (!canLaunchRuns(vc, runList, launchOptions)) {
      //abort
    } else {
      //try linux remote launch first
      if (!launchOnLinux(new RunsCompletionCallback(this, runList, tab))) {
        if (launchRun) {
          // When confirmThenRun returns true, the callback is told FAILED.
          if (new UnsavedChangesGuard(tab).confirmThenRun("launching " + m_caption, new RunsCompletionTask(this, runList, tab)) && callback != null) {
            callback.onStatusChanged(TaskStatus.FAILED);
          }
        } else {
          startDesignRuns(runList, tab);
        }
      }
    }
  }

  public void launchRunWithCheck(Component comp, ExperimentRun run, ExperimentRunStep last) {
    LaunchCallback lc = new LaunchCallback(this, comp, run, last);
    if (!launchOnLinux(lc)) showLaunchDialog(comp, run, last);
  }

  public void showLaunchDialog(Component comp, ExperimentRun run, ExperimentRunStep lastStep) {
    parentComponent = comp;
    LaunchNextStepTask task = new LaunchNextStepTask(this, lastStep,
            run);
    TaskDialog dlg = new TaskDialog(comp, task);
    dlg.startLongTask();
  }

  final void showScriptsGenerated() {
    String dontShowMeAgainKey = "NOTIFY_GENERATE_SCRIPTSS_SUCCESS";
    String dialogTitle = "Scripts Generated";
    // Skipped once the user has turned this notice off through its preference key.
    boolean showDialog = Preferences.getInstance().getPreference(dontShowMeAgainKey, true);
    if (!showDialog) return;

    PreferenceConfirmDialog dlg =
        new PreferenceConfirmDialog(parentComponent, 1,
            "Scripts Generated Successfully", dontShowMeAgainKey, dialogTitle, false, PAResourceEtoH.ExpRunMgr_SCRIPTS_GENERATED_SUCCESSFULLY);
    //remove the cancel button
    dlg.getCancelButton().getParent().remove(dlg.getCancelButton());
    dlg.showDialog();
  }

  void startDesignRuns(ArrayList runList, PlanAheadTab tab) {
    StartDesignRunsTask task = new StartDesignRunsTask(this, runList, tab);
    TaskDialog dlg = new TaskDialog(parentComponent, task);
    // The cancel button is hidden, so a started launch cannot be cancelled from this dialog.
    dlg.getCancelButton().setVisible(false);
    dlg.startLongTask();
  }

  private boolean allRunsReady(ArrayList list) {
    for (Iterator i = list.iterator(); i.hasNext();) {
      ExperimentRun run = (ExperimentRun)i.next();
      if (!run.isRunnable()) {
        return false;
      }
    }
    return true;
  }

  /**
   * Start point for launch... before reset dialog, preferences etc.
   * @param vc the view context
   * @param runList the runs to launch
   * @param launchOptions the launch options
   * @return true if the runs may be launched
   */
  private boolean canLaunchRuns(ViewContext2 vc, ArrayList runList, String launchOptions) {
    //omit checks for lsf launch
    if (ui.data.experiment.ExperimentUtils.isLsfLaunch(launchFlags)) {
      return true;
    }
    // confirm launch dir
    if (!confirmLaunchDir()) {
      return false;
    }
    if (!DeleteRunsDialog.confirmReset(vc, parentComponent, runList, "launching", launchOptions)) {
      return false;
    }
    if (!DeleteRunsDialog.confirmProjectReset(vc, runList)) {
      return false;
    }
    if (!checkDesignCells(runList)) {
      return false;
    }
    if (!vc.checkReadOnlyProject()) {
      return false;
    }

    // check source files that are out of date
    if (!checkRtlSources(vc, "Run " + m_caption, runList)) {
      return false;
    }

    // Outside IP-only projects, runs that are not all ready require synthesis to be ready
    if (m_project.isIpOnlyProject()) {
      //do not check if synthesis run is ready
    } else if(!allRunsReady(runList)) {
      if (!ProjectSaveUtil.isSynthesisReady(vc)) {
        return false;
      }
    }
    return true;
  }

  /**
   * check rtl source that are out of date
   * @param view the view context
   * @param msgTitle the message title
   * @param list the run list
   * @return true rtl source files are not out of date
   */
  public boolean checkRtlSources(ViewContext2 view, String msgTitle, ArrayList list) {
    ExperimentRun run = null;
    for (Iterator i = list.iterator(); i.hasNext();) {
      run = (ExperimentRun)i.next();
      if (run.isSynthesisRun()) {
        if (!view.checkRTLSourceFiles(msgTitle, run.getExpInfo().getSrcSet())) {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * Confirm if the lauch dir is relative.
   * @return true if the lauch dir is relative or the user wants to proceed anyway.
   */
  private boolean confirmLaunchDir() {
    String launchDir = getLaunchDir();
    // Status 0 is the proceed option; any other answer aborts the launch.
    if (!m_project.isRelativeLaunchDir(launchDir)) {
      int status = MessageDialogs.showOptionsDialog(parentComponent, "The proposed launch directory is non-default and will reduce the portability of this project. Do you wish to proceed anyway?", m_title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
      if (status != 0) return false;
    }
    return true;
  }

  private boolean checkDesignCells(ArrayList runList) {
    return hasBlackBoxCells(null, new ArrayList());
  }

  /**
   * Checks the netlist for black box cells and asks the user whether to proceed if any are found.
   * @return true if there are none or the user wants to proceed
   */
  private boolean hasBlackBoxCells(Netlist netlist, ArrayList runs) {
    // Counts black-box instances that have no debug core, or whose core is unresolved. With a null
    // netlist nothing is counted, and the method returns true without prompting.
    int count = 0;
    if (netlist != null) {
      DebugCoreMgr chipMgr = m_project.getDebugCoreMgr(netlist);
      for (AHInstanceIter i = netlist.getInstanceIter(); i.hasNext();) {
        HierInstance module = (HierInstance)i.nextInstance();
        if (module.isHierBlackBox()) {
          if (chipMgr == null || chipMgr.getCoreForInstance(module) == null || !chipMgr.getCoreForInstance(module).isImplemented()) {
            count++;
          }
        }
      }
    }
    if (count == 0) {
      return true;
    }
    return MessageDialogs.showOptionsDialog(parentComponent,
        "One or more cells in the design you are about to send to Place and Route is undefined (marked as a Black Box). This will most likely cause an error. Do you wish to proceed?", m_title, JOptionPane.OK_CANCEL_OPTION,
        JOptionPane.WARNING_MESSAGE) == 0;
  }

  public ArrayList getRunList() {
    return runList;
  }

  public String getLaunchDir() {
    return m_project.getDefaultLaunchDir();
  }

  /**
   * Checks if the Edit Launch Options Dialog should be shown when a launch is triggered
   * @return true if it should be shown otherwise false.
   */
  public boolean shouldShowEditOptions() {
    if (!Preferences.getInstance().getPreference("SHOW_EDIT_LAUNCH_OPTIONS", true)) {
      return false;
    }
    return true;
  }

  /**
   * Displays a dialog to prompt the user before run reset
   * @return the option chosen by the user
   */
  public int confirmResetRuns(ViewContext2 vc) {
    String title = "Reset Runs";
    String message = "Changing the run report strategy will reset the run and remove all existing reports.";
    String[] options = new String[]{"Reset", "Cancel"};
    int status = MessageDialogs.showCustomOptionsDialog(vc.getMainWindow(), message, title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, options, "Cancel");
    return status;
  }

  private boolean launchOnLinux(CompletionCallback callback) {
    // Only on Linux with remote launch enabled for launchFlags. The callback is parked in
    // pendingAction for the remote host check task, and true tells the caller not to launch by
    // itself.
    if (HSystem.isLinux() && ui.data.experiment.ExperimentUtils.isLaunchRemotelyEnabled(launchFlags)) {
      pendingAction = callback;

      RemoteHostCheckTask task = new RemoteHostCheckTask(this);
      TaskDialog dlg = new TaskDialog(parentComponent, task);
      dlg.startLongTask();
      return true;
    }
    return false;
  }
}
