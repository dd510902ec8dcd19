/*
 * Keeps the GUI's picture of a project's file sets, source files and design graphs in step with a
 * native file manager, reached through the pointer given to the constructor. Broker, project and
 * command events either mark state dirty (changedNames, compileOrderDirty, graphDirty,
 * staleGraphs, reloadIpNames) or clear, rebuild or patch the tree models listed per ModelKind in
 * treeModels. Graph work runs in steps: doUpdateGraphs issues updates, processGraphEvents collects
 * new graphs from the event cache into pendingTopGraphs, and applyPendingGraphs swaps them into
 * currentGraphs. The rest answers file set and file look-ups, mostly with a fresh native query per
 * call, and proposes unused names for new sets and designs.
 */
package ui.data.design;

import com.jidesoft.tree.SortableTreeModel;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;

import ui.CommandsProcessor;
import ui.PACommandsProcessor;
import ui.PlanAhead;
import ui.cmd.DesignCommands;
import ui.cmd.HwCommands;
import ui.cmd.ProjectCommands;
import ui.data.BoardPart;
import ui.data.Selectable;
import ui.data.common.NativeObject;
import ui.data.common.ProjectSettings;
import ui.data.common.TaskStatus;
import ui.data.common.collections.StringVector;
import ui.data.coregen.CoreGenService;
import ui.data.experiment.ExperimentManager;
import ui.data.experiment.ExperimentRun;
import ui.data.partition.PartitionDef;
import ui.data.partition.PartitionMgr;
import ui.data.partition.ReconfigModule;
import ui.data.rtl.RtlModule;
import ui.dlg.designs.InvalidTopModuleDialog;
import ui.frmwork.CommandFailedException;
import ui.frmwork.HSwingWorker;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.designcmds;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.project.Design;
import ui.project.Project;
import ui.project.ProjectDisplayType;
import ui.project.ProjectUpdateMode;
import ui.project.projecti;
import ui.utils.HSystem;
import ui.utils.HTimer;
import ui.utils.Strings;
import ui.utils.TimeUtils;
import ui.utils.collection.couples.Pair;
import ui.utils.file.HFileUtils;
import ui.utils.sort.NaturalOrderComparator;
import ui.views.dragdrop.FileSetTreeModel;
import ui.views.dragdrop.FileSetPanelFactory;
import ui.views.dragdrop.HierarchyModel;
import ui.views.dragdrop.ModelKind;
import ui.views.hierarchy.nodes.PartitionDefsTreeModel;

public class DesignIndex extends NativeObject implements CommandsProcessor.CommandListener, HTclEventListener, FrameworkEventListener {

   Project m_project;
   /**
    * Background worker made by startFilesetRefresh and dropped by interruptFilesetRefresh;
    * requestRefreshSources does nothing while this is null, which is the case once the project has
    * begun closing.
    */
   private HSwingWorker filesetRefreshWorker;
   /**
    * Worker started after a failed elaboration, and only when after-elaboration runnables are
    * registered; cancelElaborationMonitor and cleanup interrupt it and drop the reference.
    */
   HSwingWorker elaborationMonitor;

   /**
    * Runnables run in registration order by runAfterElabRunnables, either when a file set changes
    * after a recorded elaboration failure or when hasFilesModifiedAfterElab finds a newer file on
    * disk.
    */
   private ArrayList afterElabRunnables = new ArrayList();
   /**
    * Run by refreshSources only when the library change state flips, not on every refresh.
    */
   private ArrayList refreshRunnables = new ArrayList();
   /**
    * Time taken with TimeUtils.now() at ELABORATE_FAIL; 0 means no failure is recorded.
    * hasFilesModifiedAfterElab compares file modification times with it, and handleTclEvent resets
    * it to 0 after running the after-elaboration runnables once.
    */
   long elaborationTime = 0;
   /**
    * Maps each ModelKind to an ArrayList of the SortableTreeModel wrappers made by
    * createTreeModel; every view operation walks these lists and unwraps each entry with
    * getBaseModel before acting on it.
    */
   Map treeModels = new HashMap();
   private HTclEventListener fileSetNewListener;
   /**
    * Number of tracked Tcl commands (see getTclCommandNames) now running outside a sourced Tcl
    * file; while it is above 0, canRefreshNow is false and hierarchy rebuilds are deferred into
    * pendingHierUpdates.
    */
   private int tclCommandDepth = 0;
   /**
    * Model kinds whose rebuild was deferred while commands ran; only ModelKind.HIER is ever added,
    * and sourcingTclFinished empties it and rebuilds the hierarchy views.
    */
   private HashSet pendingHierUpdates = new HashSet();
   /**
    * Built lazily by getTclCommandNames on first use and never changed afterwards.
    */
   private HashSet tclCommandNames;
   /**
    * Timer made in the constructor and also handed to the project; addRunnable starts it,
    * scheduleRefresh checks whether it runs, and cleanup stops it, removes it from the project and
    * nulls it.
    */
   private HTimer graphUpdateTimer;
   /**
    * Predicate over this index registered with HSystem in the constructor and unregistered by
    * cleanup.
    */
   private Predicate pendingTimerTask;
   /**
    * Lock object for updatesSuspended; it is assigned Boolean.TRUE in the constructor and is not
    * replaced afterwards.
    */
   private final Boolean stateLock;

   /**
    * Read and written under stateLock; showInvalidTopDialog sets it for the dialog's duration and
    * then restores the earlier value.
    */
   private boolean updatesSuspended = false;

   /**
    * Runnables handed in through addRunnable; being a set, adding the same runnable twice keeps a
    * single entry. cleanup clears and nulls it.
    */
   HashSet pendingRunnables = new HashSet();

   // true if refreshSources is running
   private boolean refreshingSources;

   // any filesets dirty for graph update.
   private boolean graphDirty = true;
   /**
    * Set when the compile order must be recomputed. doUpdateGraphs marks every current graph stale
    * and clears it, and updateCompileOrder passes it on as the force flag, so a dirty order
    * updates every graph.
    */
   private boolean compileOrderDirty = false;
   /**
    * Set when doUpdateGraphs hands file sets to the graph manager in one batch, and cleared when
    * processGraphEvents accepts a new graph for a shown file set.
    */
   private boolean topUpdatePending = false;
   /**
    * Nesting depth of trackGuiUpdate(true) calls not yet matched by trackGuiUpdate(false); each
    * enter must be paired with an exit or isGuiUpdateActive stays true.
    */
   private int guiUpdateDepth = 0;
   private boolean guiUpdating = false;

   // pending graph updates
   private Set changedNames = java.util.Collections.synchronizedSet(new HashSet());
   /**
    * Collects the design graph manager's graph events; processGraphEvents pops the new and the
    * reset graphs from it. cleanup releases and nulls it.
    */
   private GraphEventHandler graphEventCache;
   /**
    * Graphs accepted from the event cache that wait to replace the current graph of the same file
    * set; processGraphEvents removes an older pending graph of that set before adding, so each set
    * has at most one entry.
    */
   ArrayList pendingTopGraphs = new ArrayList();
   /**
    * Graphs the views show, at most one per file set; with the isHsvElab2017Enabled setting on,
    * getGraph and getCurrentGraphs answer from this list alone.
    */
   private ArrayList currentGraphs = new ArrayList();
   /**
    * Graphs replaced by applyPendingGraphs or dropped by removeGraphsFor, waiting for
    * removeStaleGraphs to release them from the graph manager; the same list travels with the
    * removal event fired by applyPendingGraphs.
    */
   private ArrayList removedGraphs = new ArrayList();
   /**
    * Graphs known to be out of date; while it holds any graph processTopGraphs returns at once,
    * and removeStaleGraphs and processGraphEvents take graphs out of it.
    */
   private Set staleGraphs = java.util.Collections.synchronizedSet(new HashSet());
   /**
    * Names of experiment runs whose IPs must be reloaded from disk; filled on RUN_RELOAD_IPS and
    * emptied, name by name, by reloadPendingIps.
    */
   private Set reloadIpNames = java.util.Collections.synchronizedSet(new HashSet());

   // build stage used for the compile order view
   private BuildStage mode;

   // cache of file entries per file set for quicker lookup
   HashMap fileCache = new HashMap(20);
   private boolean flag = false;
   /**
    * Ticks left before the views scheduled by scheduleRefresh are rebuilt; tickRefreshCountdown
    * counts it down, and 0 means no rebuild is pending.
    */
   int refreshCountdown = 0;

   /**
    * Listener registered for PROJECT_RENAME next to this index itself; cleanup removes it from the
    * broker and nulls it.
    */
   private HTclEventListener commandListener;

   /**
    * The last library state seen by refreshSources (IP catalog stale, or a stale module
    * reference); the refresh runnables run only when a refresh finds a different state.
    */
   private boolean hasLibraryChanges = false;

   /**
    * Takes the native file manager pointer and the project it belongs to. Besides setting up the
    * refresh worker, timer and listeners, it sets the compile order view to the synthesis stage;
    * everything made here is undone by cleanup.
    */
   public DesignIndex(long cPtr, Project project) {
      super(cPtr);
      m_project = project;

      startFilesetRefresh();

      stateLock = Boolean.TRUE;

      //
      // initialize the graph update timer
      graphUpdateTimer = new DesignUpdateTimer(this, 2000, false, "FileMgr Design Graph Update Timer");
      // Registered system-wide so that HSystem can query this index; cleanup unregisters it before
      // dropping the reference.
      pendingTimerTask = new PendingWorkPredicate(this);
      HSystem.registerPendingTimerTask(pendingTimerTask);

      // The project keeps the timer as well, so cleanup has to remove it from the project and not
      // only stop it.
      m_project.addTimer(graphUpdateTimer);
      mode = BuildStage.SYNTHESIS;
      // The listeners are installed after mode is set, so an event arriving at once already finds
      // a build stage for the compile order views.
      installListeners();

      // The cache is tied to the project's design graph manager, the same one the graph update
      // methods use.
      graphEventCache = new GraphEventHandler(m_project.getDesignGraphMgr());
   }

   // true if hsv has work to do
   final boolean hasPendingUpdates() {
      // Pending when the design is ready and the compile order, the graphs or the IP reloads are
      // dirty. Otherwise, in a source-managed project, any name in changedNames or any current
      // graph whose file set is named there also counts. Example: design not ready, project source
      // managed, changedNames holding one set name gives true; the same with an empty changedNames
      // and no changed graph gives false.
      boolean pending = isDesignReady() && (compileOrderDirty || graphDirty || reloadIpNames.size() > 0);
      if (!pending && m_project.isSourceManaged()) {
         if (changedNames.size() > 0) {
            pending = true;
         }
         for (DesignFactory g : (ArrayList<DesignFactory>) getCurrentGraphs()) {
            if (g != null && isChanged(g)) {
               pending = true;
               break;
            }
         }
      }

      return pending;
   }

   /**
    * Synchronized so the empty-set check and the add happen as one step. Only the first runnable
    * added to an empty set while the design is ready sets compileOrderDirty (to whether the
    * project is source managed or uses the PR flow) and starts the update timer; later adds only
    * join the set. A null runnable is stored but never starts the timer.
    */
   public synchronized void addRunnable(Runnable runnable) {
      if (isDesignReady() && pendingRunnables.size() == 0 && runnable != null) {
         compileOrderDirty = m_project.isSourceManaged() || m_project.isPrFlowProject();
         graphUpdateTimer.start();
      }
      pendingRunnables.add(runnable);
   }

   /**
    * Removing the last runnable leaves the update timer running.
    */
   public void removeRunnable(Runnable runnable) {
      pendingRunnables.remove(runnable);
   }

   /** Runs the listener on the next tick of the update timer (see addRunnable). */
   public void addRefreshListener(Runnable listener) {
      addRunnable(listener);
   }

   public void removeRefreshListener(Runnable listener) {
      removeRunnable(listener);
   }


   /**
    * Same as removeRunnable, like removeRefreshListener.
    */
   public void removeViewRefreshListener(Runnable listener) {
      removeRunnable(listener);
   }

   /**
    * Guarded by stateLock so that isUpdatesSuspended on another thread sees the value written
    * here.
    */
   public void setUpdatesSuspended(boolean suspend) {
      synchronized (stateLock) {
         updatesSuspended = suspend;
      }
   }

   public final boolean isUpdatesSuspended() {
      synchronized (stateLock) {
         return updatesSuspended;
      }
   }

   /**
    * Registers with the Tcl event broker, the command processor, the project and, when present,
    * the experiment manager. Most broker registrations route to handleTclEvent; FILE_SET_NEW also
    * goes to fileSetNewListener and PROJECT_RENAME to commandListener, both with a false last
    * argument, as does RUN_RELOAD_IPS. Project-scoped events are keyed on this project, file set
    * events on this index or on null.
    */
   private void installListeners() {
      //
      // catch command framework events
      fileSetNewListener = new FileSetNewListener(this);
      HTclEventBroker.sharedInstance().addListener(RDITclEventType.FILE_SET_NEW, this, fileSetNewListener, false);
      commandListener = new BeforeEventListener(this);
      HTclEventBroker.sharedInstance().addListener(RDITclEventType.PROJECT_RENAME, null, commandListener, false);

      HTclEventBroker.sharedInstance().addListener(RDITclEventType.PROJECT_RENAME, null, this);
      HTclEventBroker.sharedInstance().addListener(RDITclEventType.PROJECT_CLOSE, null, this);
      HTclEventBroker.sharedInstance().addListener(RDITclEventType.PROJECT_CHANGE, getProject(), this);

      HTclEventBroker.sharedInstance().addListener(RDITclEventType.PROJ_DESIGN_MODE_SET, getProject(), this);
      HTclEventBroker.sharedInstance().addListener(RDITclEventType.RUN_CURRENT, getProject(), this);
      HTclEventBroker.sharedInstance().addListener(RDITclEventType.RUN_MODIFY, getProject(), this);
      HTclEventBroker.sharedInstance().addListener(RDITclEventType.FILE_SET_NEW, this, this);
      HTclEventBroker.sharedInstance().addListener(RDITclEventType.FILE_SET_DELETE, this, this);
      HTclEventBroker.sharedInstance().addListener(RDITclEventType.FILESET_TARGET_UCF_CHANGE, null, this);
      HTclEventBroker.sharedInstance().addListener(RDITclEventType.FILE_SET_OPTIONS_CHANGE, null, this);
      HTclEventBroker.sharedInstance().addListener(RDITclEventType.ELABORATE_START, m_project, this);
      HTclEventBroker.sharedInstance().addListener(RDITclEventType.ELABORATE_FAIL, m_project, this);
      HTclEventBroker.sharedInstance().addListener(RDITclEventType.DESIGN_CLOSE, m_project, this);
      HTclEventBroker.sharedInstance().addListener(RDITclEventType.FILE_SET_CHANGE, null, this);
      HTclEventBroker.sharedInstance().addListener(RDITclEventType.FILE_SET_RENAME, null, this);
      HTclEventBroker.sharedInstance().addListener(RDITclEventType.CURRENT_FILESET_SET, null, this);
      // DG_UPDATE_GRAPH is only listened to when the isHsvElab2017Enabled setting is off; with it
      // on, new graphs reach the views through the graph event cache and applyPendingGraphs.
      if (!ProjectSettings.isHsvElab2017Enabled()) {
         HTclEventBroker.sharedInstance().addListener(RDITclEventType.DG_UPDATE_GRAPH, null, this);
      }
      HTclEventBroker.sharedInstance().addListener(RDITclEventType.DG_GRAPH_STALE, m_project.getDesignGraphMgr(), this);
      HTclEventBroker.sharedInstance().addListener(RDITclEventType.SRC_MGMT_MODE_CHANGE, null, this);
      HTclEventBroker.sharedInstance().addListener(RDITclEventType.RUN_RELOAD_IPS, null, this, false);

      // Partition events are keyed on the native partition manager pointer; a 0 pointer means
      // there is no partition manager, and then none of the five is registered.
      long cPtr = PartitionMgr.getCPtr(m_project.getPartitionMgr());
      if (cPtr != 0) {
         HTclEventBroker.sharedInstance().addListener(RDITclEventType.PR_PARTITION_DEF_NEW, cPtr, this);
         HTclEventBroker.sharedInstance().addListener(RDITclEventType.PR_PARTITION_DEF_DELETE, cPtr, this);
         HTclEventBroker.sharedInstance().addListener(RDITclEventType.PR_PARTITION_DEF_CHANGE, cPtr, this);
         HTclEventBroker.sharedInstance().addListener(RDITclEventType.PR_PARTITION_RM_NEW, cPtr, this);
         HTclEventBroker.sharedInstance().addListener(RDITclEventType.PR_PARTITION_RM_DELETE, cPtr, this);
      }

      PACommandsProcessor.sharedInstance().registerCommandListener(this);

      m_project.addEventListener(this);

      // The experiment manager may not exist yet; without it no project event listener is added,
      // and cleanup makes the same check before removing it.
      if (ExperimentManager.getInstance() != null)
         ExperimentManager.getInstance().addProjectEventListener(m_project, this);
   }

   public boolean isRefreshingSources() {
      return refreshingSources;
   }

   public BuildStage getMode() {
      return mode;
   }

   /**
    * Rebuilds the compile order views right away so they show the new stage.
    */
   public void setMode(BuildStage mode) {
      this.mode = mode;
      rebuildViews(ModelKind.COMPILE_ORDER);
   }

   public boolean isFlagSet() {
      return flag;
   }

   public void setFlag(boolean flag) {
      this.flag = flag;
   }

   /**
    * True as soon as one file set reports a compile order change; false when none does or when
    * there are no file sets.
    */
   public boolean hasAnyCompileOrderChange() {
      for (DesignGroup group : (Iterable<DesignGroup>) getFileSets()) {
         if (group.hasCompileOrderChange()) {
            return true;
         }
      }
      return false;
   }

   /**
    * Dispatches broker events by type. File-set-related events first drop the file cache and may
    * rebuild the partition views, then take one type-specific branch; a break in any branch skips
    * the elaboration reset at the end of the case. Events come as before/after halves, and many
    * branches act on only one half by checking isBefore or isAfter.
    */
   @Override
   public void handleTclEvent(HTclEvent theEvent) {

      RDITclEventType type = (RDITclEventType) theEvent.getType();
      switch (type) {
         case PROJ_DESIGN_MODE_SET:
         case FILE_SET_NEW:
         case FILE_SET_DELETE:
         case FILE_SET_CHANGE:
         case FILE_SET_RENAME:
         case FILESET_TARGET_UCF_CHANGE:
         case FILE_SET_OPTIONS_CHANGE:
         case DG_UPDATE_GRAPH:
         case SRC_MGMT_MODE_CHANGE:
         case RUN_CURRENT:
         case RUN_MODIFY:
         case CURRENT_FILESET_SET:

            //
            // after the file set has been created/removed, update the hierarchy views
            if (m_project.isClosing()) {
               // A closing project only loses its file cache; no view work starts for it.
               clearCache();
               return;
            }

            // clear cache when necessary
            if ((type == RDITclEventType.FILE_SET_CHANGE) || (type == RDITclEventType.FILE_SET_DELETE) || (type == RDITclEventType.FILE_SET_RENAME) || (type == RDITclEventType.FILE_SET_NEW) ||
                  (type == RDITclEventType.FILE_SET_OPTIONS_CHANGE) || (type == RDITclEventType.FILESET_TARGET_UCF_CHANGE) || (type == RDITclEventType.CURRENT_FILESET_SET) ||
                  (type == RDITclEventType.PROJECT_CLOSE))
               clearCache();

            // update the partitions def tree when file sets change
            if ((type == RDITclEventType.FILE_SET_CHANGE) || (type == RDITclEventType.FILE_SET_DELETE) || (type == RDITclEventType.FILE_SET_RENAME) || (type == RDITclEventType.FILE_SET_NEW) ||
                  (type == RDITclEventType.FILE_SET_OPTIONS_CHANGE))
               rebuildViews(ModelKind.PARTITION_DEFS);

            // One framework event object, type 221, serves the branches below: it is fired in its
            // before state, then switched with setAfter and fired again, so listeners see both
            // edges of the change.
            FrameworkEvent frameworkEvent = new FrameworkEvent(221, getProject());
            frameworkEvent.setBefore();

            if (type == RDITclEventType.FILE_SET_CHANGE) {

               // note: can be an ip file set, or specially managed file sets
               DesignGroup fileSet = findFileSet(new DesignGroup(theEvent.getKey()));
               // A change to a file set this index does not show is ignored; the break ends the
               // whole case.
               if (fileSet == null)
                  break;

               // get the file set changes
               FileSetList changes = new FileSetList(theEvent.getDataCPtr());

               // any changes to compile order
               if (changes.hasChange(FileSetChangeKind.IS_USED_IN_CHANGED_FILES)) {
                  // A change in which files are used only needs the compile order views rebuilt;
                  // the break skips the remaining checks, the elaboration reset included.
                  rebuildViews(ModelKind.COMPILE_ORDER);
                  break;
               }

               // trigger a graph update for changed file types
               if (changes.count(FileSetChangeKind.TYPE_CHANGED_FILES) > 0) {
                  // Partition and module source sets are left out. Any other set is added to
                  // changedNames once, and compileOrderDirty is then set to whether the project is
                  // source managed, so in an unmanaged project this step leaves it false.
                  if (fileSet.getFileSetType().isPartitionSources() || fileSet.getFileSetType().isModuleSources()) {
                     // PR files do not define a design, so avoid refreshing graphs which will report errors.
                  } else {
                     if (!changedNames.contains(fileSet.getName())) {
                        changedNames.add(fileSet.getName());
                        compileOrderDirty = m_project.isSourceManaged();
                     }
                  }
               }

               // Files that went missing or became available change how hierarchy nodes are
               // marked.
               boolean missing = changes.count(FileSetChangeKind.MISSING_FILES) > 0;
               boolean available = changes.count(FileSetChangeKind.AVAILABLE_FILES) > 0;
               if (missing || available) {
                  // Nothing is sent in labtools standalone mode. Otherwise the hierarchy views are
                  // redrawn here only when no graph refresh is due or the project is not source
                  // managed.
                  if (HSystem.isLabtoolsStandaloneMode()) {
                     // in labtools standalone mode, don't send missing/available status notification to UI
                  } else if (!needsGraphRefresh() || !m_project.isSourceManaged()) {
                     frameworkEvent.setObject(ModelKind.HIER);
                     getProject().fireEvent(frameworkEvent);

                     // Each hierarchy model gets a structure change from its root node and its
                     // pending flag set from whether files went missing; models of other types are
                     // skipped.
                     ArrayList l = (ArrayList) treeModels.get(ModelKind.HIER);
                     if (l != null) {
                        for (Object o : l) {
                           SortableTreeModel st = (SortableTreeModel) o;
                           FileSetTreeModel bm = getBaseModel(st);
                           if (bm != null && bm instanceof HierarchyModel) {
                              bm.nodeStructureChanged(bm.getRootNode2());
                              ((HierarchyModel) bm).refreshPendingFlag(missing);
                           }
                        }
                     }

                     frameworkEvent.setAfter();
                     getProject().fireEvent(frameworkEvent);
                  }
               }

               // Partition Definition sets affect resources
               if (fileSet.getFileSetType().isPartitionSources() || fileSet.getFileSetType().isModuleSources()) {
                  // Partition and module source sets are patched into the views in place instead
                  // of being rebuilt; the break again skips the elaboration reset.
                  updateFileSetInViews(fileSet);
                  break;
               }

            } else if (type == RDITclEventType.FILE_SET_OPTIONS_CHANGE) {
               // Here the set only has to be one this index shows; the options change itself is
               // handled further down with the target constraint changes.
               Object fset = findFileSet(new DesignGroup(theEvent.getKey()));
               if (fset == null)
                  break;
            }

            // A graph update arrives as a before/after pair. On the before half the GUI update
            // depth is raised and the affected views emptied; on the after half they are rebuilt,
            // or the hierarchy rebuild is deferred while a tracked command or a sourced file runs,
            // and the depth is lowered. A graph whose file set is not shown is ignored on both
            // halves.
            if (type == RDITclEventType.DG_UPDATE_GRAPH) {

               DesignFactory dg = new DesignFactory(theEvent.getKey());
               if (!isDisplayedGraph(dg))
                  break;

               // set when graph events are processed
               graphDirty = true;

               if (theEvent.isBefore()) {
                  trackGuiUpdate(true);
                  // A reconfigurable module's graph is shown in the partition definition views, so
                  // only those are emptied; any other graph empties the hierarchy views after the
                  // before event is fired.
                  if (isReconfigGraph(dg)) {
                     clearViews(ModelKind.PARTITION_DEFS);
                  } else {
                     frameworkEvent.setObject(ModelKind.HIER);
                     getProject().fireEvent(frameworkEvent);
                     clearHierarchyViews();
                  }
               } else {

                  // On the after half module graphs rebuild the partition views; other graphs
                  // rebuild the hierarchy at once when canRefreshNow allows it, else the rebuild
                  // waits in pendingHierUpdates for sourcingTclFinished.
                  if (isReconfigGraph(dg)) {

                     // update any partition graphs
                     rebuildViews(ModelKind.PARTITION_DEFS);
                  } else if (canRefreshNow()) {

                     // Immediately refresh whenever not sourcing tcl.
                     rebuildViews(ModelKind.HIER);
                  } else {

                     // defer the hierarchy update while sourcing
                     pendingHierUpdates.add(ModelKind.HIER);
                     // Tracing of the deferral is printed only when the graph manager's trace is
                     // enabled.
                     if (DesignGraphManager.isTraceEnabled())
                        HSystem.out("%%%%%%% hier update true");
                  }
                  trackGuiUpdate(false);
               }
            } else if ((type == RDITclEventType.FILE_SET_OPTIONS_CHANGE) || (type == RDITclEventType.FILESET_TARGET_UCF_CHANGE)) {

               //
               // handle implementation changes
               getProject().fireEvent(frameworkEvent);
               // Options and target constraint changes only refresh node states; no tree is
               // rebuilt.
               updateAllViews();
               frameworkEvent.setAfter();
               getProject().fireEvent(frameworkEvent);

            } else if (type == RDITclEventType.FILE_SET_DELETE) {
               // The deleted set comes from the event's data pointer. Partition and block source
               // sets are removed node by node between the before and after events; other sets
               // schedule a full refresh. Either way its graphs are dropped by removeGraphsFor.
               DesignGroup fset = new DesignGroup(theEvent.getDataCPtr());
               if (fset.getFileSetType().isPartitionSources() || fset.getFileSetType().isBlockSources()) {

                  getProject().fireEvent(frameworkEvent);
                  removeFromViews(fset);
                  frameworkEvent.setAfter();
                  getProject().fireEvent(frameworkEvent);

                  removeGraphsFor(fset);

               } else {
                  scheduleRefresh();
                  removeGraphsFor(fset);
               }
            }

            else if (type == RDITclEventType.SRC_MGMT_MODE_CHANGE) {
               // After the mode changes, a refresh is scheduled only when the new mode does not do
               // graph updates.
               if (theEvent.isAfter()) {
                  if (!m_project.getSourceMgmtMode().isGraphUpdate()) {
                     scheduleRefresh();
                  }
               }
            } else if ((type == RDITclEventType.FILE_SET_NEW) && theEvent.isAfter()) {
               // On the after half, new partition or module sets are patched into the views. Other
               // sets schedule a refresh; with the isHsvElab2017Enabled setting off the hierarchy
               // is also rebuilt at once, and with it on a new block set of a source-managed
               // project only marks the compile order dirty.
               DesignGroup newfset = new DesignGroup(theEvent.getDataCPtr());
               if (newfset.getFileSetType().isPartitionSources() || newfset.getFileSetType().isModuleSources()) {

                  updateFileSetInViews(newfset);

               } else {
                  scheduleRefresh();
                  if (!ProjectSettings.isHsvElab2017Enabled()) {
                     rebuildViews(ModelKind.HIER);
                  } else {
                     if (newfset.isBlockSet() && m_project.isSourceManaged()) {
                        markCompileOrderDirty();
                     }
                  }
               }
            } else if ((type == RDITclEventType.RUN_CURRENT) || (type == RDITclEventType.RUN_MODIFY) || (type == RDITclEventType.CURRENT_FILESET_SET)) {
               // Changes of the current run or the current file set alter which sets feed the
               // compile order view, so only those views are rebuilt.
               rebuildViews(ModelKind.COMPILE_ORDER);
            } else if (theEvent.isAfter()) {
               // Reached by PROJ_DESIGN_MODE_SET, FILE_SET_RENAME, a FILE_SET_CHANGE that passed
               // the checks above and the before half of FILE_SET_NEW; each of them schedules a
               // refresh only on its after half.
               scheduleRefresh();
            }

            // After a recorded elaboration failure, the first file set change of these kinds
            // clears the time and runs the after-elaboration runnables. Example: ELABORATE_FAIL
            // records a time; the next FILE_SET_OPTIONS_CHANGE runs the runnables and sets the
            // time to 0, so a later change runs nothing.
            if (((type == RDITclEventType.FILE_SET_NEW) || (type == RDITclEventType.FILE_SET_DELETE) ||
               (type == RDITclEventType.FILE_SET_CHANGE) || (type == RDITclEventType.FILE_SET_OPTIONS_CHANGE) ||
               (type == RDITclEventType.FILESET_TARGET_UCF_CHANGE)) && (elaborationTime > 0)) {
               elaborationTime = 0;
               runAfterElabRunnables();
            }
            break;

         // On the after half, a shown graph of a source, block source or (PR flow) reconfigurable
         // module set puts its set name into changedNames and leaves pendingTopGraphs. Because it
         // is removed from the pending list first, only its presence in currentGraphs marks it
         // stale when the isHsvElab2017Enabled setting is on.
         case DG_GRAPH_STALE:
            if (theEvent.isAfter()) {
               DesignFactory graph = new DesignFactory(theEvent.getDataCPtr());
               if (isDisplayedGraph(graph)) {
                  DesignGroup dg = getFileSetOf(graph);
                  if (dg != null && (dg.getFileSetType().isSources() || dg.getFileSetType().isBlockSources() || (m_project.isPrFlowProject() && m_project.getPartitionMgr().getRmFilesetByName(dg.getName()) != null))) {
                     changedNames.add(dg.getName());
                     pendingTopGraphs.remove(graph);
                     if (ProjectSettings.isHsvElab2017Enabled() && (currentGraphs.contains(graph) || pendingTopGraphs.contains(graph))) {
                        staleGraphs.add(graph);
                     }
                  }
               }
            }
            break;
         case PR_PARTITION_DEF_DELETE:
            // Handled on the before half, while the native definition still exists, so its nodes
            // can be matched and removed from the partition views before they are rebuilt.
            if (theEvent.isBefore()) {
               // note we still have pdef here
               removeFromPartitionDefs(new PartitionDef(theEvent.getDataCPtr(), false));
               rebuildViews(ModelKind.PARTITION_DEFS);
            }
            break;
         case PR_PARTITION_RM_DELETE:
            // Same as a deleted definition: the module's nodes leave the partition views before
            // the native object is gone, and the views are rebuilt.
            if (theEvent.isBefore()) {
               removeFromPartitionDefs(new ReconfigModule(theEvent.getDataCPtr(), false));
               rebuildViews(ModelKind.PARTITION_DEFS);
            }
            break;
         case PR_PARTITION_DEF_NEW:
         case PR_PARTITION_DEF_CHANGE:
         case PR_PARTITION_RM_NEW:

            // These rebuild the partition views on both halves. With the isHsvElab2017Enabled
            // setting on, the after half of PR_PARTITION_RM_NEW in a source-managed project also
            // adds the module's file set name to changedNames, so doUpdateGraphs picks that set
            // up.
            if (ProjectSettings.isHsvElab2017Enabled()) {
               if (theEvent.isAfter()) {
                  if (type.equals(RDITclEventType.PR_PARTITION_RM_NEW)) {
                     // add RM filesets to changedNames after they have been created.
                     if (m_project.isSourceManaged()) {
                        ReconfigModule rm = new ReconfigModule(theEvent.getDataCPtr(), false);
                        if (rm.getFileSet() != null) {
                           changedNames.add(rm.getFileSet().getName());
                        }
                     }
                  }
               }
            }
            rebuildViews(ModelKind.PARTITION_DEFS);
            break;
         case PROJECT_RENAME:
            // Only the rename of this index's project counts; on its after half all views are
            // rebuilt and a new fileset refresh worker is started.
            if (m_project.getCPtr() == theEvent.getDataCPtr()) {
               if (theEvent.isAfter()) {
                  refreshAllViews();
                  startFilesetRefresh();
               }
            }
            break;
         case ELABORATE_START:
            // A new elaboration drops any running monitor and the recorded failure time.
            cancelElaborationMonitor();
            break;
         case ELABORATE_FAIL:
            // The failure time is what hasFilesModifiedAfterElab compares file times with;
            // startElaborationMonitor does nothing when no after-elaboration runnable is
            // registered.
            elaborationTime = TimeUtils.now();
            startElaborationMonitor();
            break;
         case PROJECT_CHANGE:

            // The before and after events are fired back to back with no work in between, then the
            // library views are rebuilt.
            FrameworkEvent ffe = new FrameworkEvent(221, getProject());
            ffe.setBefore();
            getProject().fireEvent(ffe);
            ffe.setAfter();
            getProject().fireEvent(ffe);

            rebuildViews(ModelKind.LIBRARY);

            break;
         case RUN_RELOAD_IPS:
            // Only runs the experiment manager still holds are marked; the reload itself happens
            // later in reloadPendingIps.
            ExperimentRun runToReset = new ExperimentRun(theEvent.getKey());
            if (m_project.getExperimentMgr().getRuns().contains(runToReset)) {
               reloadIpNames.add(runToReset.getName());
            }
            break;
         case DESIGN_CLOSE:
            // On the before half, with a failure time recorded, closing an elaborated design while
            // exactly one elaborated-results session exists cancels the monitor and clears the
            // time.
            if (theEvent.isBefore() && (elaborationTime > 0)) {
               Design cl = new Design(m_project, theEvent.getDataCPtr());
               if (cl.isElaborated() && (m_project.getDesignSessionsOfType(ProjectDisplayType.ELAB_RESULTS).size() == 1)) {
                  // don't process afterElabRunnables when exiting elaboration.
                  cancelElaborationMonitor();
               }
            }
            break;
         case PROJECT_CLOSE:

            //
            // clean up fileset refresh thread
            Project pl = PlanAhead.sharedInstance().findProject(theEvent.getDataCPtr());
            if ((pl != null) && pl.equals(m_project) && theEvent.isBefore()) {
               pl.setClosing(true);
               stopFilesetRefresh();
            }
            break;

         default:
            break;
      }
   }

   /**
    * Called by FileSetNewListener for a file set found in the project: makes its graph (sources,
    * block sources and reconfigurable module sets; see getOrCreateGraph).
    */
   static void handleFileSetAdded(DesignIndex index, DesignGroup fileSet) {
      // The graph is not kept here; getOrCreateGraph gives null and makes nothing for a set that
      // qualifies neither as a source set of a ready design nor as a PR module set.
      index.getOrCreateGraph(fileSet);
   }

   /**
    * Patches one file set into every model of every kind, skipping models whose own kind is IP
    * sources or partition definitions, so those keep their contents.
    */
   private void updateFileSetInViews(DesignGroup newfset) {
      for (Object o : treeModels.values()) {
         ArrayList l = (ArrayList) o;
         for (Object p : l) {
            SortableTreeModel st = (SortableTreeModel) p;
            FileSetTreeModel bm = getBaseModel(st);
            if (bm == null || bm.getFileSet().isIpSources() || bm.getFileSet().isPartitionDefinitions()) {
               continue;
            }
            bm.updateFileSet(newfset);
         }
      }
   }

   /**
    * Project framework events: on the after half of type 227 the event's object, a file set, is
    * patched into every model, with no kind skipped, unlike updateFileSetInViews; type 157
    * schedules a refresh. Other types are ignored.
    */
   @Override
   public void handleEvent(FrameworkEvent event) {
      if (event.getType() == 227 && event.isAfter()) {
         DesignGroup udmgroup = (DesignGroup) event.getObject();
         for (Object o : treeModels.values()) {
            ArrayList l = (ArrayList) o;
            for (Object p : l) {
               SortableTreeModel st = (SortableTreeModel) p;
               FileSetTreeModel bm = getBaseModel(st);
               if (bm != null) {
                  bm.updateFileSet(udmgroup);
               }
            }
         }
      } else if (event.getType() == 157) {
         scheduleRefresh();
      }
   }

   // true when no tracked Tcl command is running and no Tcl file is being sourced
   private boolean canRefreshNow() {
      // Sourcing is checked through HSystem as well as the depth, since commands run from a
      // sourced file are not counted in tclCommandDepth.
      return tclCommandDepth == 0 && !HSystem.isSourcingTclFile();
   }

   /**
    * Shows the model in missing-files mode when missingOnly is set (only hierarchy models have
    * that mode), else in its normal mode, and rebuilds it. Returns false, changing nothing, when
    * missing files are asked for and no source file of the project is missing.
    */
   public boolean attachModel(FileSetTreeModel model, boolean missingOnly) {
      if (missingOnly && !hasMissingFiles()) {
         return false;
      }
      if (model instanceof HierarchyModel) {
         ((HierarchyModel) model).setFiltering(missingOnly);
      }
      // The model is rebuilt even when its filter did not change; a model that is not a
      // HierarchyModel is only rebuilt.
      model.rebuild();
      return true;
   }

   /** True when some source file of some file set is not available on disk */
   private boolean hasMissingFiles() {
      // Walks every file of every set and stops at the first unavailable one; a project without
      // files gives false.
      for (DesignGroup group : getDesignGroups()) {
         DesignIterator files = group.fileIterator();
         while (files.hasNext()) {
            if (!files.nextSrcFile().isAvailable()) {
               return true;
            }
         }
      }
      return false;
   }

   /**
    * Answers from the first hierarchy model only: true when it is a HierarchyModel that reports
    * itself truncated. No hierarchy models, or a first model of another type, gives false.
    */
   public boolean isHierEmpty() {
      ArrayList l = (ArrayList) treeModels.get(ModelKind.HIER);
      if (l != null && l.size() > 0) {
         SortableTreeModel st = (SortableTreeModel) l.get(0);
         FileSetTreeModel bm = getBaseModel(st);
         if (bm != null && bm instanceof HierarchyModel) {
            return ((HierarchyModel) bm).isTruncated();
         }
      }
      return false;
   }

   /**
    * A graph counts as shown when getFileSetOf finds its set and findFileSet accepts that set; a
    * null graph or a graph with no set gives false.
    */
   public boolean isDisplayedGraph(DesignFactory graph) {
      if (graph == null)
         return false;

      DesignGroup fileSet = getFileSetOf(graph);
      if (fileSet == null)
         return false;

      return findFileSet(fileSet) != null;
   }

   /**
    * Tries three sources in order: the graph's primary file set, then the design manager's set
    * named like the graph, then (PR flow only) the reconfigurable module set of that name. Returns
    * null when all three miss.
    */
   public DesignGroup getFileSetOf(DesignFactory graph) {
      DesignGroup fset = graph.getPrimaryFileset();
      if (fset == null) {
         fset = m_project.getDesignMgr().getFileSet(graph.getName());
      }
      if (fset == null && m_project.isPrFlowProject()) {
         fset = m_project.getPartitionMgr().getRmFilesetByName(graph.getName());
      }
      return fset;
   }

   /**
    * Matches native pointers, not names: first over the GUI file sets, then over the PR module
    * sets; null when neither holds the pointer.
    */
   public DesignGroup findFileSetByPtr(long cPtr) {
      for (DesignGroup udm : (Iterable<DesignGroup>) getFileSets()) {
         if (udm.getCPtr() == cPtr) {
            return udm;
         }
      }

      if (m_project.isPrFlowProject()) {
         for (DesignGroup group : (Iterable<DesignGroup>) m_project.getPartitionMgr().getRmFilesets()) {
            if (group.getCPtr() == cPtr) {
               return group;
            }
         }
      }

      return null;
   }

   // return true if graph is for reconfig module
   public boolean isReconfigGraph(DesignFactory graph) {
      // The module set is looked up by the primary file set's name when the graph has one, else by
      // the graph's own name, and it must still be one this index shows. Always false outside the
      // PR flow.
      if (graph == null) {
         return false;
      }

      if (m_project.isPrFlowProject()) {
         DesignGroup primary = graph.getPrimaryFileset();
         DesignGroup udm = m_project.getPartitionMgr().getRmFilesetByName(primary != null ? primary.getName() : graph.getName());
         if (udm == null) {
            return false;
         }

         return findFileSet(udm) != null;
      }

      return false;
   }

   // reload any ips marked for reload
   public void reloadPendingIps() {
      // Each name is removed before its run reloads, so a run reloads once per mark; names of runs
      // the manager no longer holds stay in the set.
      for (ExperimentRun run : (Collection<ExperimentRun>) m_project.getExperimentMgr().getRuns()) {
         if (reloadIpNames.contains(run.getName())) {
            reloadIpNames.remove(run.getName());
            run.reloadIPsFromDisk();
         }
      }
   }

   /**
    * If project is managed, make sure compile_order is up to date for design filesets.
    */
   public void updateCompileOrder() {
      // A dirty compile order forces every graph to update; otherwise a source-managed project
      // updates only the sets named in changedNames. A project that is neither managed nor dirty
      // does nothing here.
      if ((m_project.isSourceManaged() || compileOrderDirty)) {
         updateGraphs(compileOrderDirty);
      }
   }

   public void markCompileOrderDirty() {
      compileOrderDirty = true;
   }

   public void clearCompileOrderDirty() {
      compileOrderDirty = false;
   }

   public boolean isCompileOrderDirty() {
      return compileOrderDirty;
   }

   public boolean isTopUpdatePending() {
      return topUpdatePending;
   }

   /**
    * True while the hierarchy shown is the initial one, before source analysis has finished.
    */
   public boolean isInitialHierarchy() {
      return dai.HADAFileMgr_isInitialHierarchy(getCPtr());
   }

   /**
    * The design node of the module with the given name in the given source file, or null.
    */
   public DesignFileObject findModule(SourceFile srcFile, String moduleName) {
      // A 0 pointer from the engine means the file holds no module of that name.
      long nodeCptr = dai.HADAFileMgr_findModule(getCPtr(), srcFile.getCPtr(), moduleName);
      return (nodeCptr == 0) ? null : new DesignFileObject(nodeCptr);
   }

   /**
    * True when the graph belongs to the design hierarchy: a graph this index shows that is not a
    * reconfigurable module's graph (those are shown as partition definitions).
    */
   public boolean isGraphIncluded(DesignFactory graph) {
      return isDisplayedGraph(graph) && !isReconfigGraph(graph);
   }

   /**
    * The graph this index currently holds that equals the given one, or null when it holds none.
    */
   public DesignFactory hasGraph(DesignFactory graph) {
      for (Object held : currentGraphs) {
         if (held.equals(graph)) {
            return (DesignFactory) held;
         }
      }
      return null;
   }

   /**
    * Support for flattening different collection types of Source files.
    */
   public List collectSourceFiles(Object o, SrcFileFilter filter) {
      // Accepts a single SourceFile, a Collection whose non-SourceFile elements are skipped, or
      // null, which stands for the default source set; a null filter keeps every file, and any
      // other argument throws IllegalArgumentException.
      List files = new ArrayList();
      if (o instanceof SourceFile) {
         if (filter == null || filter.accept((SourceFile) o)) {
            files.add((SourceFile) o);
         }
      } else if (o instanceof Collection) {
         Iterator iter = ((Collection) o).iterator();
         while (iter.hasNext()) {
            Object file = iter.next();
            if (file instanceof SourceFile) {
               if (filter == null || filter.accept((SourceFile) file)) {
                  files.add((SourceFile) file);
               }
            }
         }
      } else if (o == null) {
         for (SourceFile file : getDefaultSrcSet().getSourceFiles()) {
            if (filter == null || filter.accept(file)) {
               files.add(file);
            }
         }
      } else {
         throw new IllegalArgumentException("don't know how to convert " + o);
      }

      return files;
   }

   /**
    * Unsynchronized entry point; the work and the lock on this index are in doUpdateGraphs.
    */
   private void updateGraphs(boolean forceUpdate) {
      doUpdateGraphs(forceUpdate);
   }

   /**
    * Synchronized on this index, like addRunnable, getOrCreateGraph and refreshSources. Collects
    * the source, block source and (PR flow) module sets that are forced or named in changedNames.
    * With the isHsvElab2017Enabled setting on, those lacking a current graph go to the graph
    * manager in one batch and the list is emptied; otherwise they are updated two per call and an
    * odd last set alone. Echo updates are queued on the EDT, and refreshSources runs at the end in
    * every case.
    */
   private synchronized void doUpdateGraphs(boolean forceUpdate) {
      // prepare for updating the graph for any stale designs
      if (compileOrderDirty) {
         // Marking every current graph stale here holds off processTopGraphs until those graphs
         // are replaced and released.
         staleGraphs.addAll(currentGraphs);
      }

      // Cleared before any update is issued, so a set marked dirty while the update runs stays
      // dirty for the next pass.
      compileOrderDirty = false;

      ArrayList top = new ArrayList();
      ArrayList bottom = new ArrayList();

      ArrayList changedFileSets = new ArrayList();

      // Read once so the enter at the top and the exit at the bottom stay paired even if readiness
      // changes meanwhile.
      final boolean designReady = isDesignReady();
      if (designReady) {
         trackGuiUpdate(true);

         // create any necessary graph objects for file sets
         final ArrayList fileSetList = new ArrayList();
         for (DesignGroup udm : (Iterable<DesignGroup>) getFileSets()) {
            if ((udm.getFileSetType().isSources() || udm.getFileSetType().isBlockSources())) {
               if (forceUpdate || changedNames.contains(udm.getName())) {
                  fileSetList.add(udm);
               }
            }
         }

         // group PR filesets with top
         if (m_project.isPrFlowProject()) {
            // PR module sets join the same list and are updated together with the top-level sets.
            for (DesignGroup udm : (Iterable<DesignGroup>) m_project.getPartitionMgr().getRmFilesets()) {
               if (forceUpdate || changedNames.contains(udm.getName())) {
                  fileSetList.add(udm);
               }
            }
         }

         TaskStatus ts = new TaskStatus("updating graph");

         // faster method of update with graph_list.
         if (ProjectSettings.isHsvElab2017Enabled() && fileSetList.size() > 0) {
            // Batch path: a set is sent when the update is forced, it has no graph in
            // currentGraphs, or that graph is stale.
            ArrayList fileSetsToUpdate = new ArrayList();
            for (DesignGroup group : (ArrayList<DesignGroup>) fileSetList) {
               getGraph(group);
               if (forceUpdate || (getGraph(group) == null || getGraph(group).isStale())) {
                  fileSetsToUpdate.add(group);
               }
            }
            // changedNames is emptied for every collected set, including those whose graph was
            // current and so were not sent.
            changedNames.clear();

            if (fileSetsToUpdate.size() > 0) {
               // Stays set until processGraphEvents accepts a new graph for a shown set.
               topUpdatePending = true;
               m_project.getDesignGraphMgr().updateGraphs(fileSetsToUpdate, forceUpdate);
            }

            // Emptied so the pairwise and single updates below skip the sets already handed to the
            // graph manager.
            fileSetList.clear();
         }

         // get any graphs for recompilation
         if (ProjectSettings.isHsvElab2017Enabled() && graphDirty) {
            // With graphs marked dirty, each current graph whose file set list changed queues its
            // primary set for an echo update.
            for (DesignFactory g : (ArrayList<DesignFactory>) currentGraphs) {
               if (DesignCommands.updateGraphFileSets(m_project, g)) {
                  changedFileSets.add(g.getPrimaryFileset());
               }
            }
         }

         // update the graphs two at a time
         int i = 0;
         // The loop runs while a full pair remains: with 5 sets it handles indexes 0-1 and 2-3 and
         // leaves i at 4 for the single update below; with 4 sets i ends at 4 and no single update
         // runs.
         for (; (i + 1) < fileSetList.size(); i = i + 2) {
            final DesignGroup first = (DesignGroup) fileSetList.get(i);
            final DesignGroup second = (DesignGroup) fileSetList.get(i + 1);

            // Set for each pair so refreshGraphViews later lets the models run afterRebuild.
            graphDirty = true;

            changedNames.remove(first.getName());
            changedNames.remove(second.getName());

            try {

               DesignFactory dgFirst = getOrCreateGraph(first);
               DesignFactory dgSecond = getOrCreateGraph(second);

               boolean update = DesignCommands.updatePairOfGraphs(m_project, dgFirst, dgSecond, forceUpdate, ts);
               // Only in ProjectUpdateMode.ALL are graphs sorted: one with no top candidate that
               // needs a top selection goes to bottom unless its top is locked, and every other
               // graph goes to top.
               if (m_project.getSourceMgmtMode().equals(ProjectUpdateMode.ALL)) {
                  if (!dgFirst.hasTopCandidate() && dgFirst.needsTopSelection()) {
                     if (!dgFirst.isTopLocked()) {
                        bottom.add(dgFirst);
                     }
                  } else {
                     // find and set top as default top
                     top.add(dgFirst);
                  }
                  if (!dgSecond.hasTopCandidate() && dgSecond.needsTopSelection()) {
                     if (!dgSecond.isTopLocked()) {
                        bottom.add(dgSecond);
                     }
                  } else {
                     // find and set top as default top
                     top.add(dgSecond);
                  }
               }

               if (update) {
                  changedFileSets.add(first);
                  changedFileSets.add(second);
               }

            } catch (Exception e) {
               // The engine throws CommandFailedException through the native call, which declares
               // none; anything else goes on up.
               if (!(e instanceof CommandFailedException))
                  throw e;
               // A failed pair has both graphs deleted and ends the loop; after the break i still
               // points at that pair's first set, so the single update below runs for it and
               // getOrCreateGraph makes a new graph.
               HSystem.debug(e);
               DesignGraphManager graphMgr = m_project.getDesignGraphMgr();
               graphMgr.deleteGraph(first.getName());
               graphMgr.deleteGraph(second.getName());
               break;
            }
         }

         // Handles the set left over when the count is odd, or where the pair loop broke off.
         if (i < fileSetList.size()) {
            final DesignGroup fileSet = (DesignGroup) fileSetList.get(i);
            DesignFactory dg = getOrCreateGraph(fileSet);

            graphDirty = true;
            changedNames.remove(dg.getName());
            try {

               boolean update = DesignCommands.updateGraph(m_project, dg, forceUpdate, ts);
               if (m_project.getSourceMgmtMode().equals(ProjectUpdateMode.ALL)) {
                  if (!dg.hasTopCandidate() && dg.needsTopSelection()) {
                     if (!dg.isTopLocked()) {
                        bottom.add(dg);
                     }
                  } else {
                     // find and set top as default top
                     top.add(dg);
                  }
               }

               if (update) {
                  changedFileSets.add(fileSet);
               }
            } catch (Exception e) {
               // The engine throws CommandFailedException through the native call, which declares
               // none; anything else goes on up.
               if (!(e instanceof CommandFailedException))
                  throw e;

               // A failed single update deletes only that set's graph; nothing else is retried.
               DesignGraphManager graphMgr = m_project.getDesignGraphMgr();
               graphMgr.deleteGraph(fileSet.getName());
            }
         }

      }

      // the updates have been issued; make a minimal update of the display
      if (changedFileSets.size() > 0) {
         // The echo updates run later on the EDT over this list; nothing adds to it after this
         // point.
         final ArrayList finalList = changedFileSets;
         SwingUtilities.invokeLater(new Runnable() {
            public void run() {
               for (Object obj : finalList) {
                  DesignGroup fs = (DesignGroup) obj;
                  DesignCommands.updateEcho(m_project, fs);
               }
            }
         });
      }

      // update the top
      if ((top.size() > 0 || bottom.size() > 0) && !ProjectSettings.isHsvElab2017Enabled()) {
         // The dialog and top setting in updateTops are used only with the isHsvElab2017Enabled
         // setting off; with it on the top and bottom lists are dropped here.
         updateTops(top, bottom, changedFileSets);
      }

      // refresh the hierarchy and update the echo
      refreshSources();
      // Matches the trackGuiUpdate(true) taken at the top, under the same readiness value.
      if (designReady) {
         trackGuiUpdate(false);
      }
   }

   /**
    * Defers to the EDT. Bottom graphs are put to the user first: ignoring switches the project to
    * display-only mode, choosing modules sets each chosen top module as the options of the
    * matching set, and any other OK moves the bottom graphs into the top list. Then, with the
    * isHsvElab2017Enabled setting still off, each top graph has its top found and set natively,
    * and where that succeeds its set's echo is updated unless doUpdateGraphs already queued it.
    */
   private void updateTops(ArrayList top, ArrayList bottom, ArrayList changedFileSets) {
      // the updates have been issued; set the top
      final ArrayList topList = top;
      final ArrayList changedFileSetsList = changedFileSets;
      final ArrayList bottomList = bottom;

      // The mode is checked again because the caller does not require it; no task is queued when
      // both lists are empty.
      if (m_project.getSourceMgmtMode().equals(ProjectUpdateMode.ALL) && (topList.size() != 0 || bottomList.size() != 0)) {
         SwingUtilities.invokeLater(new Runnable() {
            public void run() {
               if (bottomList.size() > 0) {
                  InvalidTopModuleDialog dlg = new InvalidTopModuleDialog(PlanAhead.sharedInstance().getMainWindow(m_project), m_project, bottomList);

                  dlg.showDialog();

                  if (dlg.isOK()) {
                     if (dlg.isIgnoreSelected()) {
                        ProjectCommands.setSourceMgmtMode(m_project, ProjectUpdateMode.DISPLAY_ONLY);
                     } else if (dlg.isSetTop()) {
                        for (Object obj : dlg.getModuleSelections()) {
                           Pair modSelection = (Pair) obj;
                           RtlModule ml = new RtlModule();
                           ml.setTopModule((String) modSelection.getSecond());

                           DesignGroup udm = null;
                           // The set is found by the graph's name, then among PR module sets; a
                           // graph whose set is found in neither is skipped.
                           udm = m_project.getDesignMgr().getFileSet(((DesignFactory) modSelection.getFirst()).getName());
                           if (udm == null && m_project.isPrFlowProject()) {
                              udm = m_project.getPartitionMgr().getRmFilesetByName(((DesignFactory) modSelection.getFirst()).getName());
                           }
                           if (udm != null)
                              DesignCommands.setOptions(m_project, ml, udm, false);
                        }
                     } else {

                        // the user selected bottom graphs.
                        topList.addAll(bottomList);
                     }
                  }
               }

               if (topList.size() > 0 && !ProjectSettings.isHsvElab2017Enabled()) {
                  for (Object obj : topList) {
                     DesignFactory dg = (DesignFactory) obj;
                     if (DesignGraphManager.isTraceEnabled()) {
                        HSystem.out("finding TOP " + dg.getName() + "; thread = " + Thread.currentThread().getName());
                     }
                     if (designcmds.HTCDesignCommands_findAndSetTop(dg.getCPtr())) {
                        DesignGroup udm = null;
                        udm = m_project.getDesignMgr().getFileSet(dg.getName());
                        if (udm == null && m_project.isPrFlowProject()) {
                           udm = m_project.getPartitionMgr().getRmFilesetByName(dg.getName());
                        }
                        if (udm != null && !changedFileSetsList.contains(udm)) {
                           DesignCommands.updateEcho(m_project, udm);
                        }
                     }
                  }
               }
            }
         });
      }
   }

   /**
    * Runs the invalid-top dialog in the calling thread for processTopGraphs. With the
    * isHsvElab2017Enabled setting on, the bottom graphs are held by the graph manager while the
    * dialog is open and released after. Updates are suspended for the dialog and the previous
    * value restored, so a caller's own suspension survives. A plain OK sets the tops of the bottom
    * graphs natively.
    */
   private void showInvalidTopDialog(ArrayList bottom) {
      if (ProjectSettings.isHsvElab2017Enabled()) {
         for (DesignFactory dg : (ArrayList<DesignFactory>) bottom) {
            m_project.getDesignGraphMgr().holdGraph(dg);
         }
      }

      boolean updateToggle = isUpdatesSuspended();
      setUpdatesSuspended(true);
      InvalidTopModuleDialog dlg = new InvalidTopModuleDialog(PlanAhead.sharedInstance().getMainWindow(m_project), m_project, bottom);
      dlg.showDialog();
      setUpdatesSuspended(updateToggle);
      if (dlg.isOK()) {
         if (dlg.isIgnoreSelected()) {
            ProjectCommands.setSourceMgmtMode(m_project, ProjectUpdateMode.DISPLAY_ONLY);
         } else if (dlg.isSetTop()) {
            for (Object obj : dlg.getModuleSelections()) {
               Pair modSelection = (Pair) obj;
               RtlModule ml = new RtlModule();
               ml.setTopModule((String) modSelection.getSecond());
               DesignGroup udm = null;
               // Here the set is looked up by the name of the graph's primary file set, while the
               // PR fallback below still uses the graph's own name.
               udm = m_project.getDesignMgr().getFileSet(((DesignFactory) modSelection.getFirst()).getPrimaryFileset().getName());
               if (udm == null && m_project.isPrFlowProject()) {
                  udm = m_project.getPartitionMgr().getRmFilesetByName(((DesignFactory) modSelection.getFirst()).getName());
               }
               if (udm != null)
                  DesignCommands.setOptions(m_project, ml, udm, false);
            }
         } else {
            for (Object obj : bottom) {
               DesignFactory dg = (DesignFactory) obj;
               designcmds.HTCDesignCommands_findAndSetTop(dg.getCPtr());
            }
         }
      }
      if (ProjectSettings.isHsvElab2017Enabled()) {
         for (DesignFactory dg : (ArrayList<DesignFactory>) bottom) {
            m_project.getDesignGraphMgr().releaseGraph(dg);
         }
      }
   }

   /**
    * Sets the top of the current graphs; asks the user where a graph needs a top selection.
    */
   public void processTopGraphs() {
      // do not process top graph if in the middle of update.
      if (staleGraphs.size() > 0 || !m_project.getSourceMgmtMode().equals(ProjectUpdateMode.ALL)) {
         return;
      }

      // Runs only when no graph is stale and the project updates everything; the top and bottom
      // lists are built afresh on each call.
      ArrayList top = new ArrayList();
      ArrayList bottom = new ArrayList();

      DesignGraphManager mgr = m_project.getDesignGraphMgr();

      // Any current graph still updating ends the whole pass with no top set; only graphs at life
      // phase 4 of the graph manager are sorted into top and bottom.
      for (DesignFactory dg : (ArrayList<DesignFactory>) currentGraphs) {
         if (dg.isUpdating()) {
            return;
         }
         if (mgr.hasLifePhase(dg, 4)) {
            if (!dg.hasTopCandidate() && dg.needsTopSelection()) {
               if (!dg.isTopLocked()) {
                  bottom.add(dg);
               }
            } else {
               // find and set top as default top
               top.add(dg);
            }
         }
      }

      // Tops are set natively before the dialog, so only the graphs that need the user's choice
      // wait for it.
      for (Object obj : top) {
         DesignFactory dg = (DesignFactory) obj;
         designcmds.HTCDesignCommands_findAndSetTop(dg.getCPtr());
      }

      if (bottom.size() > 0) {
         showInvalidTopDialog(bottom);
      }
   }

   /**
    * A missing graph counts as changed, so a file set without a graph always needs a refresh;
    * otherwise a graph is changed when its primary file set's name is in changedNames.
    */
   private boolean isChanged(DesignFactory g) {
      if (g == null) {
         return true;
      }
      DesignGroup fs = g.getPrimaryFileset();
      return changedNames.contains(fs.getName());
   }

   public boolean hasChangedNames() {
      return changedNames.size() > 0;
   }

   /**
    * Releases every removed graph from the graph manager and forgets it as stale, then empties the
    * list; removeGraphsFor calls this after collecting the graphs of a dropped set.
    */
   public void removeStaleGraphs() {
      for (Object obj : removedGraphs) {
         DesignFactory dg = (DesignFactory) obj;
         staleGraphs.remove(dg);
         m_project.getDesignGraphMgr().releaseGraph(dg);
      }
      removedGraphs.clear();
   }

   /** The design graph of a file set, or null; same as getGraph(DesignGroup). */
   public DesignFactory getDesignForGroup(DesignGroup fs) {
      return getGraph(fs);
   }

   /**
    * Returns the first current graph whose name starts with the file set's name. With the
    * isHsvElab2017Enabled setting on, a miss gives null; with it off the graph manager is asked
    * for the graph of exactly that name.
    */
   public DesignFactory getGraph(DesignGroup fs) {
      if (currentGraphs.size() > 0) {
         for (DesignFactory g : (ArrayList<DesignFactory>) currentGraphs) {
            if (g.getName().startsWith((fs.getName()))) {
               return g;
            }
         }
      }
      if (ProjectSettings.isHsvElab2017Enabled()) {

         // never return the graph if not in currentGraphs. disable fallback.
         return null;
      } else {
         return m_project.getDesignGraphMgr().getGraph(fs.getName());
      }
   }

   /**
    * New graphs from the event cache are kept only when they have a primary file set, are not
    * stale (or the project is not source managed), and belong to a shown source, block source or
    * PR module set. A kept graph replaces and releases a pending graph of the same set, joins
    * pendingTopGraphs, leaves staleGraphs and clears topUpdatePending; every other new graph is
    * released. Reset graphs are then reported in one framework event.
    */
   final void processGraphEvents() {
      for (Object o : graphEventCache.popNewGraphs()) {
         DesignFactory g = (DesignFactory) o;

         // Examples: primary set present and graph not stale gives keep; a stale graph in a
         // source-managed project gives dispose; a stale graph in an unmanaged project gives keep.
         boolean dispose = !(g.getPrimaryFileset() != null && (!g.isStale() || !m_project.isSourceManaged()));

         if (!dispose) {

            // make sure the graph is associated w/ fileset we are displaying in GUI
            DesignGroup fs = findFileSetByPtr(g.getPrimaryFileset().getCPtr());
            if (fs != null && (fs.getFileSetType().isSources() || fs.getFileSetType().isBlockSources() || (m_project.isPrFlowProject() && m_project.getPartitionMgr().getRmFilesetByName(fs.getName()) != null))) {

               // The loop breaks right after removing, so the list is not walked after it has
               // changed.
               for (Object objG : pendingTopGraphs) {
                  DesignFactory pg = (DesignFactory) objG;
                  if (fs.equals(getFileSetOf(pg))) {
                     pendingTopGraphs.remove(pg);
                     m_project.getDesignGraphMgr().releaseGraph(pg);
                     break;
                  }
               }
               topUpdatePending = false;
               pendingTopGraphs.add(g);

               //
               // if a new graph has been generated for a stale graph, then clear it from update list
               staleGraphs.remove(g);
            } else {
               dispose = true;
            }
         }

         if (dispose) {
            m_project.getDesignGraphMgr().releaseGraph(g);
         }
      }

      // notify the views of the graphs which have changed
      ArrayList changedAndGraphDg = new ArrayList();
      // Event 159 is fired whenever any reset graph arrived; its list holds only those that are
      // pending or current, and may be empty.
      ArrayList changedGraphs = graphEventCache.popResetGraphs();
      for (Object obj : changedGraphs) {
         DesignFactory g = (DesignFactory) obj;
         if (pendingTopGraphs.contains(g) || currentGraphs.contains(g)) {
            changedAndGraphDg.add(g);
         }
      }
      if (changedGraphs.size() > 0) {
         m_project.fireEvent(new FrameworkEvent(159, this, changedAndGraphDg));
      }
   }

   // move pending graphs to current, replacing any previous graph of the same fileset
   final void applyPendingGraphs() {
      // Nothing moves until canApplyPendingGraphs agrees, which never happens with the
      // isHsvElab2017Enabled setting off. When graphs are pending, a before event for the
      // hierarchy is fired first.
      if (!canApplyPendingGraphs()) {
         return;
      }

      if (pendingTopGraphs.size() > 0) {
         FrameworkEvent fe = new FrameworkEvent(221, this, ModelKind.HIER);
         fe.setBefore();
         getProject().fireEvent(fe);
      }

      boolean graphRemoved = false;
      boolean changePdefs = false;
      for (Object obj : pendingTopGraphs) {
         DesignFactory g = (DesignFactory) obj;

         graphDirty = true;

         DesignGroup fs = getFileSetOf(g);

         // A module graph only flags the partition views for a rebuild after the loop; any other
         // graph empties the hierarchy views.
         if (isReconfigGraph(g)) {

            changePdefs = true;
         } else {
            clearHierarchyViews();
         }

         // At most one previous graph per file set is replaced and queued for release; the break
         // also keeps the loop from going on over the list it just changed.
         for (Object objG : currentGraphs) {
            DesignFactory prev = (DesignFactory) objG;
            if (fs.equals(getFileSetOf(prev))) {
               graphRemoved = true;
               removedGraphs.add(prev);
               currentGraphs.remove(prev);
               break;
            }
         }

         currentGraphs.add(g);

      }
      pendingTopGraphs.clear();

      if (changePdefs) {
         rebuildViews(ModelKind.PARTITION_DEFS);
      }

      // Event 158 carries removedGraphs itself, the same list that removeStaleGraphs empties.
      if (graphRemoved) {
         m_project.fireEvent(new FrameworkEvent(158, this, removedGraphs));
      }
   }

   /**
    * Forgets the set in changedNames. With the isHsvElab2017Enabled setting on, every current or
    * pending graph whose primary file set equals it moves to removedGraphs and all removed graphs
    * are released at once; walking the copy in newList lets both lists change meanwhile. With it
    * off, the graph manager deletes the graph of the set's name.
    */
   private void removeGraphsFor(DesignGroup fileSet) {
      changedNames.remove(fileSet.getName());
      if (ProjectSettings.isHsvElab2017Enabled()) {
         ArrayList newList = new ArrayList();
         newList.addAll(currentGraphs);
         newList.addAll(pendingTopGraphs);
         for (Object obj : newList) {
            DesignFactory dg = (DesignFactory) obj;
            if (dg.getPrimaryFileset().equals(fileSet)) {
               currentGraphs.remove(dg);
               pendingTopGraphs.remove(dg);
               removedGraphs.add(dg);
            }
         }
         removeStaleGraphs();
      } else {
         m_project.getDesignGraphMgr().deleteGraph(fileSet.getName());
      }
   }

   // true when every stale or updating current graph has a usable pending replacement
   private boolean canApplyPendingGraphs() {
      if (!ProjectSettings.isHsvElab2017Enabled()) {
         return false;
      }
      // Maps each pending graph's primary file set to it. Example: current graphs A (stale) and B
      // (updating) with a pending graph only for A's set gives false, since B has no replacement;
      // adding a pending graph for B's set that is not itself updating gives true.
      HashMap map = new HashMap();
      for (Object obj : pendingTopGraphs) {
         DesignFactory g = (DesignFactory) obj;
         map.put(g.getPrimaryFileset(), g);
      }
      for (Object obj : currentGraphs) {
         DesignFactory g = (DesignFactory) obj;
         if (g.isStale() && !map.containsKey(g.getPrimaryFileset())) {
            return false;
         }
      }
      for (Object obj : currentGraphs) {
         DesignFactory g = (DesignFactory) obj;
         if (g.isUpdating()) {
            if (!map.containsKey(g.getPrimaryFileset()) || (((DesignFactory) map.get(g.getPrimaryFileset())).isUpdating())) {
               return false;
            }
         }
      }

      return true;
   }

   /**
    * Reads currentGraphs directly in either setting, unlike getCurrentGraphs.
    */
   public boolean hasUpdatingGraphs() {
      for (DesignFactory dg : (ArrayList<DesignFactory>) currentGraphs) {
         if (dg.isUpdating()) {
            return true;
         }
      }
      return false;
   }

   /**
    * With the isHsvElab2017Enabled setting on, true when some current graph is stale or its file
    * set is named in changedNames; always false with it off.
    */
   public boolean hasFilteredGraphs() {
      if (!ProjectSettings.isHsvElab2017Enabled()) {
         return false;
      }
      for (Object obj : currentGraphs) {
         DesignFactory g = (DesignFactory) obj;
         if (isChanged(g) || g.isStale()) {
            return true;
         }
      }
      return false;
   }

   /**
    * With the isHsvElab2017Enabled setting off the views always have graphs to show; with it on
    * only once some graph is current.
    */
   public boolean hasGraphsToShow() {
      if (!ProjectSettings.isHsvElab2017Enabled()) {
         return true;
      }
      return currentGraphs.size() > 0;
   }

   /**
    * Clears graphDirty before notifying, then lets every model of every kind run afterRebuild;
    * nothing happens while it is false. rebuildViews for the hierarchy, refreshAllViews and graph
    * updates set it again.
    */
   public void refreshGraphViews() {
      if (graphDirty) {

         graphDirty = false;
         for (Object o : treeModels.values()) {
            ArrayList l = (ArrayList) o;
            for (Object p : l) {
               SortableTreeModel st = (SortableTreeModel) p;
               FileSetTreeModel bm = getBaseModel(st);
               if (bm != null) {
                  bm.afterRebuild();
               }
            }
         }
      }
   }

   /**
    * Makes a graph in two cases: a source or block source set while the design is ready, or, in
    * the PR flow, a set registered as a module set. A graph found by getGraph is returned as is;
    * otherwise the manager creates one named after the set, the set is added to it, and a graph
    * that starts stale puts its name in changedNames for the next update. Any other set gives
    * null.
    */
   private synchronized DesignFactory getOrCreateGraph(DesignGroup fileSet) {
      if (isDesignReady() && (fileSet.getFileSetType().isSources() || fileSet.getFileSetType().isBlockSources())) {
         DesignGraphManager mgr = m_project.getDesignGraphMgr();
         DesignFactory g = getGraph(fileSet);
         if (g == null) {
            g = mgr.createGraph(fileSet.getName());
            g.addFileSet(fileSet);
            if (g.isStale()) {
               changedNames.add(g.getName());
            }
         }
         return g;
      } else if (m_project.isPrFlowProject() && m_project.getPartitionMgr().getRmFilesetByName(fileSet.getName()) != null) {
         DesignGraphManager mgr = m_project.getDesignGraphMgr();
         DesignFactory g = getGraph(fileSet);
         if (g == null) {
            g = mgr.createGraph(fileSet.getName());
            g.addFileSet(fileSet);
            if (g.isStale()) {
               changedNames.add(g.getName());
            }
         }
         return g;
      }

      return null;
   }

   /**
    * All must hold: not labtools standalone mode, the isHsvEnabled setting on, not an IP-only
    * project, and either a default source set of RTL kind or a PR flow project. hasPendingUpdates,
    * addRunnable, doUpdateGraphs and getOrCreateGraph each check this.
    */
   public boolean isDesignReady() {
      return !HSystem.isLabtoolsStandaloneMode() && ProjectSettings.isHsvEnabled() && !m_project.isIpOnlyProject() &&
         (getDefaultSrcSet().getDesignKind() == DesignKind.RTL || m_project.isPrFlowProject());
   }

   public boolean isGuiUpdateActive() {
      return guiUpdateDepth > 0;
   }

   /**
    * Raises or lowers guiUpdateDepth. While the depth is still above 0 afterwards the guiUpdating
    * flag is cleared, and the system-wide flag is set to whether any update is active. Example:
    * enter, enter, exit leaves depth 1, so HSystem is told true.
    */
   private void trackGuiUpdate(boolean entered) {
      if (entered) {
         guiUpdateDepth++;
      } else {
         guiUpdateDepth--;
      }

      if (isGuiUpdateActive()) {
         setGuiUpdating(false);
      }

      HSystem.setGuiUpdating(isGuiUpdateActive());
   }

   public boolean isGuiUpdating() {
      return guiUpdating;
   }

   public void setGuiUpdating(boolean updating) {
      guiUpdating = updating;
   }

   /**
    * An active GUI update means true. With the isHsvElab2017Enabled setting on, true when a
    * current or pending graph is stale. Otherwise true when a source, block source or PR module
    * set has no graph or a graph whose set is in changedNames.
    */
   public boolean needsGraphRefresh() {
      boolean graphRefresh = false;

      if (isGuiUpdateActive()) {

         graphRefresh = true;
      } else if (ProjectSettings.isHsvElab2017Enabled()) {
         for (DesignFactory g : (ArrayList<DesignFactory>) currentGraphs) {
            if (g.isStale()) {
               return true;
            }
         }
         for (DesignFactory g : (ArrayList<DesignFactory>) pendingTopGraphs) {
            if (g.isStale()) {
               return true;
            }
         }
      } else {

         for (DesignGroup udm : (Iterable<DesignGroup>) getFileSets()) {
            if ((udm.getFileSetType().isSources() || udm.getFileSetType().isBlockSources())) {
               DesignGraphManager mgr = m_project.getDesignGraphMgr();
               if (isChanged(getGraph(udm))) {
                  graphRefresh = true;
                  break;
               }
            }
         }
         if (m_project.isPrFlowProject()) {
            for (DesignGroup udm : (Iterable<DesignGroup>) m_project.getPartitionMgr().getRmFilesets()) {
               if (isChanged(getGraph(udm))) {
                  graphRefresh = true;
               }
            }
         }
      }

      return graphRefresh;
   }

   /**
    * True unless some source or block source set has a graph from getGraph; PR module sets are not
    * looked at.
    */
   public boolean hasNoGraphs() {
      boolean graphRefresh = true;

      for (DesignGroup udm : (Iterable<DesignGroup>) getFileSets()) {
         if ((udm.getFileSetType().isSources() || udm.getFileSetType().isBlockSources())) {
            DesignGraphManager mgr = m_project.getDesignGraphMgr();
            if (getGraph(udm) != null) {
               graphRefresh = false;
               break;
            }
         }
      }

      return graphRefresh;
   }

   /** Whether the project's designs can be exported as hardware (the engine decides). */
   public boolean canExportHardware() {
      return dai.HADAUtils_canExportHardware(getCPtr());
   }

   /** The sources whose hardware can be exported (block designs and the like), as the engine lists them. */
   public ArrayList getExportableSources() {
      // The engine fills a native list, which is copied here into a new Java list.
      SrcFileList sfiles = new SrcFileList();
      dai.HADAUtils_getExportableSources(getCPtr(), sfiles.getCPtr());
      ArrayList out = new ArrayList();
      DesignIterator i = sfiles.iterator();
      while (i.hasNext()) {
         out.add(i.nextSrcFile());
      }
      return out;
   }

   /**
    * Every source file of every file set of the project, each once, in file set order.
    */
   public ArrayList getAllSources() {
      // A file held by several sets is kept once, at the place of its first set.
      ArrayList files = new ArrayList();
      FileSetIterator iter = getFileSets();
      while (iter.hasNext()) {
         DesignIterator files2 = iter.nextFileSet().fileIterator();
         while (files2.hasNext()) {
            SourceFile file = files2.nextSrcFile();
            if (!files.contains(file)) {
               files.add(file);
            }
         }
      }
      return files;
   }

   /**
    * The RTL (HDL) source files of the project, each once, in file set order.
    */
   public ArrayList getRtlFiles() {
      // Filters getAllSources by HDL file type, so the order and single entry per file carry over.
      ArrayList files = new ArrayList();
      for (Object file : getAllSources()) {
         if (((SourceFile) file).getFileType().isHdl()) {
            files.add(file);
         }
      }
      return files;
   }

   /**
    * The instances at the root of the source design hierarchy: the root nodes of every current
    * graph. Empty while no hierarchy has been built.
    */
   public ArrayList getSourceInstances() {
      // Reads getCurrentGraphs, so the list depends on the isHsvElab2017Enabled setting the same
      // way.
      ArrayList instances = new ArrayList();
      for (Object g : getCurrentGraphs()) {
         DesignIterator2 it = ((DesignFactory) g).getRootNodesIter();
         while (it.hasNext()) {
            instances.add(it.next());
         }
      }
      return instances;
   }

   /**
    * With the isHsvElab2017Enabled setting on, returns the live currentGraphs list itself, so a
    * caller's changes reach this index; with it off, a new list built from getGraph for every
    * source, block source and PR module set.
    */
   public ArrayList getCurrentGraphs() {
      if (ProjectSettings.isHsvElab2017Enabled()) {
         return currentGraphs;
      }

      ArrayList graphs = new ArrayList();
      for (DesignGroup udm : (Iterable<DesignGroup>) getFileSets()) {
         if ((udm.getFileSetType().isSources() || udm.getFileSetType().isBlockSources())) {
            DesignGraphManager mgr = m_project.getDesignGraphMgr();
            DesignFactory g = getGraph(udm);
            if (g != null)
               graphs.add(g);
         }
      }
      if (m_project.isPrFlowProject()) {
         for (DesignGroup udm : (Iterable<DesignGroup>) m_project.getPartitionMgr().getRmFilesets()) {
            DesignGraphManager mgr = m_project.getDesignGraphMgr();
            DesignFactory g = getGraph(udm);
            if (g != null)
               graphs.add(g);
         }
      }
      return graphs;
   }

   /**
    * Makes the panel model for the kind, wraps it in a SortedTreeModel and adds the wrapper to
    * that kind's list, creating the list on first use; several views of one kind each get their
    * own wrapper.
    */
   public SortableTreeModel createTreeModel(ModelKind fileSet) {
      ArrayList l = (ArrayList) treeModels.get(fileSet);
      if (l == null)
         l = new ArrayList();
      SortableTreeModel st = new SortedTreeModel(this, FileSetPanelFactory.create(m_project, fileSet));
      l.add(st);
      treeModels.put(fileSet, l);
      return st;
   }

   /**
    * The list is found through the wrapped model's own kind, so st must wrap a FileSetTreeModel.
    */
   public void removeTreeModel(SortableTreeModel st) {
      ModelKind fs = getBaseModel(st).getFileSet();
      ArrayList l = (ArrayList) treeModels.get(fs);
      if (l != null)
         l.remove(st);
   }

   /**
    * Each base model is cleaned up, and the kind's whole entry leaves treeModels at the first one
    * found. For hierarchy kinds the graphs of all source and block source sets are dropped as
    * well.
    */
   public void removeTreeModels(ModelKind fileSet) {
      ArrayList l = (ArrayList) treeModels.get(fileSet);
      if (l != null) {
         for (Object o : l) {
            SortableTreeModel st = (SortableTreeModel) o;
            FileSetTreeModel bm = getBaseModel(st);
            if (bm != null) {
               treeModels.remove(fileSet);
               bm.cleanup();
               bm = null;
            }
         }
      }

      if (fileSet.isHierarchy()) {
         // remove any graphs affected
         DesignGraphManager mgr = m_project.getDesignGraphMgr();
         for (DesignGroup udm : (Iterable<DesignGroup>) getFileSets()) {
            if ((udm.getFileSetType().isSources() || udm.getFileSetType().isBlockSources())) {
               removeGraphsFor(udm);
            }
         }
      }
   }

   /**
    * True when some IP view has a child under its root; each root is cast to
    * DefaultMutableTreeNode.
    */
   public boolean hasIpNodes() {
      ArrayList l = (ArrayList) treeModels.get(ModelKind.IP);
      if (l != null) {
         for (Object o : l) {
            SortableTreeModel st = (SortableTreeModel) o;
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) st.getRoot();
            if (node.getChildCount() > 0) {
               return true;
            }
         }
      }
      return false;
   }

   /**
    * Unwraps the sorting wrapper; gives null for a null wrapper or for a wrapped model that is not
    * a FileSetTreeModel, and every view loop skips such entries.
    */
   FileSetTreeModel getBaseModel(SortableTreeModel st) {
      if (st == null)
         return null;

      TreeModel model = st.getActualModel();
      if (model instanceof FileSetTreeModel) {
         return (FileSetTreeModel) model;
      }
      return null;
   }

   /**
    * Same unwrapping as getBaseModel, for the partition definition views only.
    */
   private PartitionDefsTreeModel getPartitionDefsModel(SortableTreeModel st) {
      if (st == null)
         return null;

      TreeModel model = st.getActualModel();
      if (model instanceof PartitionDefsTreeModel) {
         return (PartitionDefsTreeModel) model;
      }
      return null;
   }

   public Project getProject() {
      return m_project;
   }

   /**
    * In labtools standalone mode the hardware commands supply the set; otherwise the engine's
    * pointer is wrapped in a new object.
    */
   public DesignGroup getDefaultSrcSet() {
      if (HSystem.isLabtoolsStandaloneMode()) {
         DesignGroup fset = HwCommands.getDefaultSrcSet(getProject());
         return fset;
      }

      long cPtr = projecti.ProjUtils_getDefaultSrcSet(getProject().getCPtr());
      return new DesignGroup(cPtr);
   }

   /** The active set of design sources; same as getDefaultSrcSet(). */
   public DesignGroup getActiveGroup() {
      return getDefaultSrcSet();
   }



   /** Whether the default source set holds no file */
   public boolean isEmptyDesign() {
      // The null check only matters for the standalone branch, since the engine branch always
      // returns an object.
      DesignGroup sources = getDefaultSrcSet();
      return sources == null || sources.isEmpty();
   }

   public DesignGroup getDefaultConstrsSet() {
      long cPtr = projecti.ProjUtils_getDefaultConstrsSet(getProject().getCPtr());
      return new DesignGroup(cPtr);
   }

   public DesignGroup getDefaultSimSet() {
      long cPtr = projecti.ProjUtils_getDefaultSimSet(getProject().getCPtr());
      return new DesignGroup(cPtr);
   }

   /** The file set that holds the project's synthesized netlist sources. */
   public DesignGroup getNetlistSourceSet() {
      long cPtr = projecti.ProjUtils_getNetlistSrcSet(getProject().getCPtr());
      return new DesignGroup(cPtr);
   }

   /** The file set that holds the project's I/O planning sources. */
   public DesignGroup getIoSourceSet() {
      long cPtr = projecti.ProjUtils_getIoSrcSet(getProject().getCPtr());
      return new DesignGroup(cPtr);
   }

   /** The file set of sources found but not yet added to the project, or null when there are none. */
   public DesignGroup getPendingSources() {
      // Unlike the default set getters above, a 0 pointer maps to null here.
      long cPtr = projecti.ProjUtils_getPendingSrcSet(getProject().getCPtr());
      return (cPtr == 0) ? null : new DesignGroup(cPtr);
   }

   /**
    * The engine gives the top file's name; a name that Strings.isValid rejects means no top, and
    * otherwise the set's own entry for that file is returned, which may be null.
    */
   public SourceFile getTopFileOf(DesignGroup dset) {
      DesignGroup dest = dset;
      String fname = dai.HADAUtils_getTopFileGuiHelper(dest.getCPtr());
      if (!Strings.isValid(fname)) {
         // return null if no top is set
         return null;
      }
      return dest.findFile(new File(fname));
   }

   /**
    * Same as getFilesNeedingGenerate for the synthesis and simulation targets.
    */
   public ArrayList getSynthesisAndSimulationTargets() {
      ArrayList types = new ArrayList();
      types.add("synthesis");
      types.add("simulation");
      return getFilesNeedingGenerate(types);
   }

   /**
    * Results pass through a HashSet, so each file appears once and the order of the returned list
    * is not defined.
    */
   public ArrayList getFilesNeedingGenerate(ArrayList types) {
      StringVector targets = new StringVector();
      for (Object t : types) {
         targets.pushBack((String) t);
      }
      SrcFileList sfiles = new SrcFileList();
      dai.HADAUtils_needsGenerateTarget(getCPtr(), targets.getCPtr(), sfiles.getCPtr());

      HashSet files = new HashSet();
      DesignIterator i = sfiles.iterator();
      while (i.hasNext()) {
         files.add(i.nextSrcFile());
      }

      ArrayList out = new ArrayList();
      out.addAll(files);
      return out;
   }

   /**
    * A file is listed once when any generation target of its composite is not in the GENERATED
    * state; files without a composite are skipped.
    */
   public ArrayList getFilesWithUngeneratedTargets(final Collection files) {
      ArrayList sources = new ArrayList();
      for (Object obj : files) {
         SourceFile file = (SourceFile) obj;
         ui.data.design.Design composite = file.getCompositeFile();
         if (composite == null)
            continue;
         for (DesignFile gen : (Iterable<DesignFile>) composite.createGenerationTargetsIter()) {
            if (!composite.getGeneratedStateFor(gen.getName()).equals(RunStateUtil.GENERATED)) {
               sources.add(file);
               break;
            }
         }
      }
      return sources;
   }

   /**
    * True when a named generation target of a file's composite is not in the generated state
    * after a generate, that is, its generation failed.
    */
   public boolean hasFailedTargets(Collection files, ArrayList names) {
      // Only targets named in names count, so an empty names list gives false.
      for (Object obj : files) {
         SourceFile file = (SourceFile) obj;
         ui.data.design.Design composite = file.getCompositeFile();
         if (composite == null)
            continue;
         for (DesignFile gen : (Iterable<DesignFile>) composite.createGenerationTargetsIter()) {
            if (names.contains(gen.getName()) &&
               !composite.getGeneratedStateFor(gen.getName()).equals(RunStateUtil.GENERATED)) {
               return true;
            }
         }
      }
      return false;
   }

   /**
    * True when a file's composite, or the composite of any source file it holds, needs one of the
    * given targets generated or needs a synthesis checkpoint. Files without a composite are
    * skipped, and only one level of held files is checked.
    */
   public boolean needsGenerateTarget(Collection files, ArrayList types) {
      StringVector targets = new StringVector();
      for (Object t : types) {
         targets.pushBack((String) t);
      }

      for (Object o : files) {
         SourceFile file = (SourceFile) o;
         ui.data.design.Design composite = file.getCompositeFile();
         if (composite == null)
            continue;

         if (dai.HADAUtils_fileNeedsGenerateTarget(composite.getCPtr(), targets.getCPtr()) ||
            dai.HADAUtils_fileNeedsGenerateSynthCheckpoint(composite.getCPtr())) {
            return true;
         }

         // check dependent files through top
         DesignIterator i = composite.createSrcFileIter();
         while (i.hasNext()) {
            SourceFile dfile = i.nextSrcFile();
            if ((dfile != null) && (dfile.getCompositeFile() != null) &&
               (dai.HADAUtils_fileNeedsGenerateTarget(dfile.getCompositeFile().getCPtr(), targets.getCPtr()) ||
                  dai.HADAUtils_fileNeedsGenerateSynthCheckpoint(dfile.getCompositeFile().getCPtr()))) {
               return true;
            }
         }
      }
      return false;
   }

   public SourceFile getTopFile() {
      return getTopFileOf(getDefaultSrcSet());
   }

   /**
    * A new native vector is filled on each call, so every query that starts from here costs one
    * native round trip.
    */
   public FileSetIterator getFileSets() {
      FileSetVector vFileSets = new FileSetVector();
      dai.HADAFileMgr_getGUIFileSets(m_cPtr, vFileSets.getCPtr());
      return vFileSets.createIterator();
   }

   /**
    * Whether the project's sources hold an NGC or NGO netlist: what the part chooser checks a newly
    * selected part against (ConfirmationDialogs.checkNgcFiles).
    */
   public boolean hasNgcFiles() {
      for (DesignGroup group : (Iterable<DesignGroup>) getFileSets()) {
         for (SourceFile file : group.getSourceFiles()) {
            SrcFileType type = file.getContainerInfo();
            if (type != null && (type.isNgc() || type.isNgo()))
               return true;
         }
      }
      return false;
   }

   /** The number of simulation file sets of the project. */
   public int getSimSetCount() {
      int count = 0;
      for (DesignGroup group : (Iterable<DesignGroup>) getFileSets()) {
         if (group.isSimulationSet())
            count++;
      }
      return count;
   }

   /** The number of IBIS models (board interfaces) the project's files hold. */
   public int getIbisCount() {
      return dai.HADAFileMgr_getIbisCount(m_cPtr);
   }

   /** The number of designs of the project. */
   public int getDesignCount() {
      return dai.HADAFileMgr_getDesignCount(m_cPtr);
   }

   /**
    * The designs of the project, each a group whose source set holds its sources; a fresh list on
    * each call.
    */
   public ArrayList getDesignUnits() {
      FileSetVector vDesigns = new FileSetVector();
      dai.HADAFileMgr_getDesigns(m_cPtr, vDesigns.getCPtr());
      ArrayList units = new ArrayList();
      FileSetIterator iter = vDesigns.createIterator();
      while (iter.hasNext()) {
         units.add(iter.nextFileSet());
      }
      return units;
   }

   /** The group of the project's own sources, whose entries may be file sets of their own. */
   public DesignGroup getProjectGroup() {
      long cPtr = dai.HADAFileMgr_getProjectGroup(m_cPtr);
      return (cPtr == 0) ? null : new DesignGroup(cPtr);
   }

   /** The module groups of the project; a fresh list on each call. */
   public ArrayList getModules() {
      FileSetVector vModules = new FileSetVector();
      dai.HADAFileMgr_getModules(m_cPtr, vModules.getCPtr());
      ArrayList modules = new ArrayList();
      FileSetIterator iter = vModules.createIterator();
      while (iter.hasNext()) {
         modules.add(iter.nextFileSet());
      }
      return modules;
   }

   /** The library groups of the project; a fresh list on each call. */
   public ArrayList getLibraries() {
      FileSetVector vLibraries = new FileSetVector();
      dai.HADAFileMgr_getLibraries(m_cPtr, vLibraries.getCPtr());
      ArrayList libraries = new ArrayList();
      FileSetIterator iter = vLibraries.createIterator();
      while (iter.hasNext()) {
         libraries.add(iter.nextFileSet());
      }
      return libraries;
   }

   /** Whether the compile order of a file set is taken from the design graphs the manager keeps. */
   public boolean usesCachedModels() {
      return dai.HADAFileMgr_usesCachedModels(m_cPtr);
   }

   /** The design the project builds as its top, or null when it has none. */
   public DesignGroup getTopDesignUnit() {
      long cPtr = dai.HADAFileMgr_getTopDesign(m_cPtr);
      return (cPtr == 0) ? null : new DesignGroup(cPtr);
   }

   /**
    * The file sets of the project, as a list with look-ups; a fresh snapshot on each call.
    */
   public DesignGroupList getDesignGroups() {
      DesignGroupList list = new DesignGroupList();
      for (DesignGroup group : (Iterable<DesignGroup>) getFileSets()) {
         list.add(group);
      }
      return list;
   }

   /**
    * The file sets kept outside the project's own list: the reconfigurable-module file sets of a
    * PR-flow project, which the views add after the others. Empty for other projects.
    */
   public DesignGroupList getAdditionalGroups() {
      if (m_project.isPrFlowProject()) {
         return m_project.getPartitionMgr().getRmFilesets();
      }
      return new DesignGroupList();
   }

   /**
    *
    * @param name
    * @return null if not found.
    */
   public DesignGroup getFileSet(String name) {
      for (DesignGroup ufm : (Iterable<DesignGroup>) getFileSets()) {
         assert (ufm.getName() != null);
         if (ufm.getName().equals(name))
            return ufm;
      }
      return null;
   }

   /**
    * A name for a new file set of the module that no file set of the project has yet: the module
    * name, else the module name with the first free "_1", "_2" ... suffix.
    */
   public String findFileSetName(String moduleName) {
      String name = moduleName;
      // Example: with sets named top and top_1, the loop tries top and top_1 and returns top_2.
      for (int i = 1; getFileSet(name) != null; i++) {
         name = moduleName + "_" + i;
      }
      return name;
   }

   /**
    * Matches by native pointer. With the PR flow setting on, a set missing from the GUI list is
    * still returned, as the argument itself, when a fresh wrapper of its pointer reports belonging
    * to this project; otherwise null.
    */
   public DesignGroup findFileSet(DesignGroup udm) {
      for (DesignGroup ufm : (Iterable<DesignGroup>) getFileSets()) {
         assert (ufm.getName() != null);
         if (ufm.getCPtr() == udm.getCPtr())
            return ufm;
      }

      if (ProjectSettings.isPRFlowEnabled()) {
         DesignGroup fset = new DesignGroup(udm.getCPtr(), false);
         if (fset.belongsTo(m_project)) {
            return udm;
         }
         return null;
      }

      return null;
   }

   /**
    * Gathers the selectable nodes for the file from every hierarchy model; with no hierarchy
    * models the list is empty.
    */
   public ArrayList getReferences(SourceFile file) {
      ArrayList refFiles = new ArrayList();
      ArrayList l = (ArrayList) treeModels.get(ModelKind.HIER);
      if (l == null) {
         return refFiles;
      }

      for (Object o : l) {
         SortableTreeModel st = (SortableTreeModel) o;
         FileSetTreeModel bm = getBaseModel(st);
         refFiles.addAll(bm.getSelectablesOf(file));
      }
      return refFiles;
   }

   /**
    * Only source and IP source sets are read, and a file must be enabled and have valid container
    * info; the HashSet keeps one entry per file in no set order.
    */
   public Collection getEnabledIpFiles() {
      Collection files = new HashSet();
      FileSetIterator iter = getFileSets();
      while (iter.hasNext()) {
         DesignGroup group = iter.nextFileSet();
         if (group.getFileSetType().isSources() || group.getFileSetType().isIpSources()) {
            Iterator iter2 = group.getSourceFiles().iterator();
            while (iter2.hasNext()) {
               SourceFile file = (SourceFile) iter2.next();
               if (file.isEnabled() && file.getContainerInfo().isValid()) {
                  files.add(file);
               }
            }
         }
      }
      return files;
   }

   /**
    * Keeps sets whose type equals the design sources type; a fresh list on each call.
    */
   public ArrayList<DesignGroup> getSynthesisSets() {
      ArrayList synthSets = new ArrayList();
      FileSetIterator iter = getFileSets();
      while (iter.hasNext()) {
         DesignGroup group = iter.nextFileSet();
         if (group.getFileSetType().equals(FileSet.getDesignSourcesType())) {
            synthSets.add(group);
         }
      }
      return synthSets;
   }

   public int countSynthesisSets() {
      ArrayList synthSets = getSynthesisSets();
      return synthSets.size();
   }

   public ArrayList getSimulationSets() {
      ArrayList simSets = new ArrayList();
      FileSetIterator iter = getFileSets();
      while (iter.hasNext()) {
         DesignGroup group = iter.nextFileSet();
         if (group.isSimulationSet()) {
            simSets.add(group);
         }
      }
      return simSets;
   }

   /**
    * The utility sources file set, or null when the project has none.
    */
   public DesignGroup getUtilitySources() {
      FileSetIterator iter = getFileSets();
      while (iter.hasNext()) {
         DesignGroup group = iter.nextFileSet();
         if (group.getFileSetType().equals(FileSet.getUtilitySourcesType())) {
            return group;
         }
      }
      return null;
   }

   /** The simulation set of the given name, or null when no simulation set has that name. */
   public DesignGroup findSimulationGroup(String name) {
      for (Object set : getSimulationSets()) {
         DesignGroup group = (DesignGroup) set;
         if (group.getName().equals(name)) {
            return group;
         }
      }
      return null;
   }

   public DesignGroup getFirstSimulationSet() {
      ArrayList simSets = getSimulationSets();
      if (simSets.size() > 0) {
         return (DesignGroup) simSets.get(0);
      }
      return null;
   }

   public ArrayList<DesignGroup> getConstraintSets() {
      ArrayList consSets = new ArrayList();
      FileSetIterator iter = getFileSets();
      while (iter.hasNext()) {
         DesignGroup group = iter.nextFileSet();
         if (group.getFileSetType().equals(FileSet.getConstraintsType())) {
            consSets.add(group);
         }
      }
      return consSets;
   }

   /**
    * Constraint sets whose constraint set type equals the given one.
    */
   public ArrayList getConstraintSetsOfType(ConstraintSetType type) {
      ArrayList consSets = new ArrayList();
      FileSetIterator iter = getFileSets();
      while (iter.hasNext()) {
         DesignGroup group = iter.nextFileSet();
         if (group.getFileSetType().equals(FileSet.getConstraintsType())) {
            if (group.getConstraintSetType().equals(type)) {
               consSets.add(group);
            }
         }
      }
      return consSets;
   }

   public int countConstraintSets() {
      ArrayList consSets = getConstraintSets();
      return consSets.size();
   }

   public ArrayList getBlockSets() {
      ArrayList blockSets = new ArrayList();
      FileSetIterator iter = getFileSets();
      while (iter.hasNext()) {
         DesignGroup group = iter.nextFileSet();
         if (group.isBlockSet()) {
            blockSets.add(group);
         }
      }
      return blockSets;
   }

   /**
    * A name rejected by Strings.isValid gives null before any look-up.
    */
   public DesignGroup getBlockSet(String fsName) {
      if (!Strings.isValid(fsName)) {
         return null;
      }

      Iterator iter = getBlockSets().iterator();
      while (iter.hasNext()) {
         DesignGroup group = (DesignGroup) iter.next();
         if (group.getName().equals(fsName)) {
            return group;
         }
      }
      return null;
   }

   public int countBlockSets() {
      ArrayList blockSets = getBlockSets();
      return blockSets.size();
   }

   /**
    * Sets whose type equals the reconfig type.
    */
   public ArrayList getDesignSets() {
      ArrayList designSets = new ArrayList();
      FileSetIterator iter = getFileSets();
      while (iter.hasNext()) {
         DesignGroup group = iter.nextFileSet();
         if (group.getFileSetType().equals(FileSet.getReconfigType())) {
            designSets.add(group);
         }
      }

      return designSets;
   }

   /**
    * The file sets of the project's reconfigurable modules, as its partition manager holds them;
    * empty when the project has no partition manager.
    */
   public DesignGroupList getReconfigModules() {
      PartitionMgr mgr = m_project.getPartitionMgr();
      return mgr == null ? new DesignGroupList() : mgr.getRmFilesets();
   }

   /**
    * Looks in three places in order: the per-set file cache, each GUI file set by OS-independent
    * path, then the PR module sets. Finds outside the cache are not added to it; cacheSourceFile
    * does that.
    */
   public SourceFile findSourceFile(File f) {
      // check for cached designFileName
      Pair fileSetPair = findCachedFile(f);
      if (fileSetPair != null) {
         return (SourceFile) fileSetPair.getObj2();
      }
      // check design fileset first
      FileSetIterator iter = getFileSets();
      while (iter.hasNext()) {
         DesignGroup group = iter.nextFileSet();
         SourceFile sourceFile = findSourceFileByPath(group, HFileUtils.getOSIndependentPath(f));
         if (sourceFile != null) {
            return sourceFile;
         }
      }

      if (m_project.isPrFlowProject() && (m_project.getPartitionMgr() != null)) {
         // check rm filesets too
         for (DesignGroup group : (Iterable<DesignGroup>) m_project.getPartitionMgr().getRmFilesets()) {
            SourceFile sourceFile = findSourceFileByPath(group, HFileUtils.getOSIndependentPath(f));
            if (sourceFile != null) {
               return sourceFile;
            }
         }
      }

      return null;
   }

   public SourceFile findSourceFileIn(DesignGroup fs, File file) {
      return findSourceFileByPath(fs, HFileUtils.getOSIndependentPath(file));
   }

   /**
    * Keyed first by file set, then by OS-independent full path; the inner map is made on first
    * use, and caching a file again under the same path replaces the older entry.
    */
   public void cacheSourceFile(SourceFile file) {
      DesignGroup fs = file.getFileSet();

      // Cache the entry
      if (((HashMap) fileCache.get(fs)) == null) {
         fileCache.put(fs, new HashMap(1000));
      }
      ((HashMap) fileCache.get(fs)).put(HFileUtils.getOSIndependentPath(file.getFullPath()), file);
   }

   /**
    * Checks every set's map; a hit with a non-null file ends the search, and a path mapped to null
    * is kept only until a later non-null hit. Returns null when no map holds the path.
    */
   public Pair findCachedFile(File file) {
      Pair fileSetPair = null;
      String fileName = HFileUtils.getOSIndependentPath(file);

      Iterator iter = fileCache.entrySet().iterator();
      while (iter.hasNext()) {
         Map.Entry thisEntry = (Map.Entry) iter.next();
         if (((HashMap) thisEntry.getValue()).containsKey(fileName)) {
            fileSetPair = new Pair((DesignGroup) thisEntry.getKey(), (SourceFile) ((HashMap) thisEntry.getValue()).get(fileName));
            if (fileSetPair.getObj2() != null)
               break;
         }
      }

      return fileSetPair;
   }

   /**
    * The search runs on the EDT: directly when already there, else through invokeAndWait, which
    * blocks the caller until it ends. An interrupt or an exception in the loader is swallowed, and
    * the method then answers from whatever the loader put in the list, possibly null.
    */
   public SourceFile findSourceFileByPath(DesignGroup fs, String fileName) {
      if (fs != null && Strings.isValid(fileName)) {
         final ArrayList results = new ArrayList();
         Runnable searchRunnable = new FileEntryLoader(this, fs, fileName, results);

         if (SwingUtilities.isEventDispatchThread()) {
            searchRunnable.run();
         } else {
            try {
               SwingUtilities.invokeAndWait(searchRunnable);
            } catch (InterruptedException e) {
            } catch (InvocationTargetException e) {
            }
         }

         return (results.size() > 0) ? (SourceFile) results.get(0) : null;
      }
      return null;
   }

   /**
    * Unlike findSourceFile, asks each GUI set's own findFile and uses neither the cache nor the PR
    * module sets.
    */
   public SourceFile getSourceFile(File f) {
      FileSetIterator iter = getFileSets();
      SourceFile sourceFile = null;
      while (iter.hasNext()) {
         DesignGroup group = iter.nextFileSet();
         sourceFile = group.findFile(f);
         if (sourceFile != null) {
            return sourceFile;
         }
      }
      return null;
   }

   public DesignIterator getFileIterator(DesignGroup group) {
      return group.fileIterator();
   }

   /**
    * From IP source, source and block source sets, keeps each file with a composite extension and
    * valid container info once, then sorts the list with NaturalOrderComparator.
    */
   public ArrayList getSortedDesignFiles() {
      ArrayList files = new ArrayList();
      FileSetIterator iter = getFileSets();
      while (iter.hasNext()) {
         DesignGroup group = iter.nextFileSet();
         if (!(group.getFileSetType().isIpSources() || group.getFileSetType().isSources() || group.getFileSetType().isBlockSources())) {
            continue;
         }
         DesignIterator iter2 = group.fileIterator();
         while (iter2.hasNext()) {
            SourceFile file = iter2.nextSrcFile();
            if (files.contains(file)) {
               continue;
            }
            if (file.hasCompositeExtension() && (file.getContainerInfo().isValid())) {
               files.add(file);
            }
         }
      }
      Collections.sort(files, new NaturalOrderComparator());
      return files;
   }

   /** The block design files among the design files, in natural order */
   public ArrayList getBlockDesignFiles() {
      // Built from getSortedDesignFiles, so the sort order carries over.
      ArrayList files = new ArrayList();
      for (Object o : getSortedDesignFiles()) {
         SourceFile df = (SourceFile) o;
         if (df.getFileType().isBlockDesigns()) {
            files.add(df);
         }
      }
      return files;
   }

   /**
    * Keeps design files whose findInFile result for design_src contains vsi_platform; files that
    * cannot be read are skipped.
    */
   public ArrayList getVsiPlatformFiles() {
      ArrayList files = new ArrayList();
      ArrayList designFileSet = getSortedDesignFiles();
      Iterator iter = designFileSet.iterator();
      while (iter.hasNext()) {
         SourceFile df = (SourceFile) iter.next();
         try {
            String fname = HFileUtils.findInFile(df.getFile(), "design_src");
            if ((fname != null) && (fname.contains("vsi_platform"))) {
               files.add(df);
            }
         } catch (IOException e) {
            // design file may not exist yet for a newly created design
         }
      }
      return files;
   }

   /**
    * Same scan as getVsiPlatformFiles, matching vsi_system instead.
    */
   public ArrayList getVsiSystemFiles() {
      ArrayList files = new ArrayList();
      ArrayList designFileSet = getSortedDesignFiles();
      Iterator iter = designFileSet.iterator();
      while (iter.hasNext()) {
         SourceFile df = (SourceFile) iter.next();
         try {
            String fname = HFileUtils.findInFile(df.getFile(), "design_src");
            if ((fname != null) && (fname.contains("vsi_system"))) {
               files.add(df);
            }
         } catch (IOException e) {
            // design file may not exist yet for a newly created design
         }
      }
      return files;
   }

   /**
    * Only IP source, source and block source sets are checked, as in getSortedDesignFiles.
    */
   public boolean containsDesignFile(String fname) {
      FileSetIterator iter = getFileSets();
      while (iter.hasNext()) {
         DesignGroup group = iter.nextFileSet();
         if (!(group.getFileSetType().isIpSources() || group.getFileSetType().isSources() || group.getFileSetType().isBlockSources())) {
            continue;
         }
         if (group.hasFile(fname)) {
            return true;
         }
      }
      return false;
   }

   /**
    * Returns the first design_N, N from 1, that no design file uses as its name up to the first
    * dot. Example: files design_1 and design_3 give design_2. With no design files and the board
    * named below, the answer is cl instead. The search stops at N = 9999 and returns that name
    * even when it is taken.
    */
   public String nextDesignName() {
      ArrayList designFileSet = getSortedDesignFiles();

      BoardPart bp = m_project.getBoard();
      if (designFileSet.size() == 0 && bp != null && bp.getName().equals("xilinx:f1_cl:part0:1.0")) {
         return "cl";
      }

      String aname = "design_1";
      int index = 1;
      while (index < 10000) {
         boolean isUsed = false;
         aname = "design_" + String.valueOf(index);
         Iterator iter = designFileSet.iterator();
         while (iter.hasNext()) {
            SourceFile sourceFile = (SourceFile) iter.next();
            String fileName = sourceFile.getName();
            // strip the extension
            fileName = fileName.substring(0, fileName.indexOf("."));
            if (fileName.equals(aname)) {
               isUsed = true;
               break;
            }
         }
         if (isUsed) {
            index++;
         } else {
            return aname;
         }
      }
      return aname;
   }

   /**
    * Same search with the caller's prefix and no board case; for example prefix bd_ gives bd_1
    * when no design file is named bd_1.
    */
   public String nextDesignNameWithPrefix(String prefix) {
      ArrayList designFileSet = getSortedDesignFiles();
      String aname = prefix + "1";
      int index = 1;
      while (index < 10000) {
         boolean isUsed = false;
         aname = prefix + String.valueOf(index);
         Iterator iter = designFileSet.iterator();
         while (iter.hasNext()) {
            SourceFile sourceFile = (SourceFile) iter.next();
            String fileName = sourceFile.getName();
            // strip the extension
            fileName = fileName.substring(0, fileName.indexOf("."));
            if (fileName.equals(aname)) {
               isUsed = true;
               break;
            }
         }
         if (isUsed) {
            index++;
         } else {
            return aname;
         }
      }
      return aname;

   }

   /**
    * The first GUI set whose findFile finds the file, or null.
    */
   public DesignGroup getFileSetContaining(File f) {
      FileSetIterator iter = getFileSets();
      while (iter.hasNext()) {
         DesignGroup group = iter.nextFileSet();
         SourceFile sourceFile = group.findFile(f);
         if (sourceFile != null) {
            return group;
         }
      }
      return null;
   }

   public void getOrderedConstraintFiles(SrcFileList files, BuildStage s, DesignGroup constraintFileSet, DesignGroup upstreamFileSet, boolean earlier, boolean allConstraints) {
      // Passes straight to the engine, which fills files; the stage goes by its id.
      dai.HADAUtils_getOrderedConstraintFiles(files.getCPtr(), s.m_id, constraintFileSet.getCPtr(), upstreamFileSet.getCPtr(), earlier, allConstraints);
   }

   /** Fills files with the sources of fileSet that the given stage compiles, in compile order. */
   public void collectSources(SrcFileList files, BuildStage s, DesignGroup currentFileSet, DesignGroup fileSet, boolean useModel, boolean useSynModel) {
      dai.HADAUtils_collectSources(files.getCPtr(), s.m_id, currentFileSet.getCPtr(), fileSet.getCPtr(), useModel, useSynModel);
   }

   /**
    * Does nothing once the refresh worker is gone. On the EDT the refresh is handed to a new
    * BusyDesignWorker and this call returns at once; on any other thread refreshSources runs in
    * the caller and holds its lock.
    */
   public void requestRefreshSources() {
      if (filesetRefreshWorker == null) {
         return;
      }
      if (SwingUtilities.isEventDispatchThread()) {

         // if on EDT, delegate to a new worker thread
         BusyDesignWorker filesetRefresh = new BusyDesignWorker(this, "Refresh Sources (EDT)");
         filesetRefresh.start();
      } else {
         refreshSources();
      }
   }

   /** Set while a dialog or task works on the sources, so that other work waits for it. */
   private boolean busy;

   public boolean isBusy() {
      return busy;
   }

   /** Whether the engine has the project's source management locked against changes */
   public boolean isLocked() {
      return projecti.ProjUtils_isSrcMgmtLocked(getProject().getCPtr());
   }

   public void setBusy(boolean busy) {
      this.busy = busy;
   }

   /** Set by the IP tree while it builds: whether any file set holds a block design. */
   private boolean hasBlockDesigns;

   public void setHasBlockDesigns(boolean hasBlockDesigns) {
      this.hasBlockDesigns = hasBlockDesigns;
   }

   /** Refreshes the file sets from disk; same as requestRefreshSources(). */
   public void refresh() {
      requestRefreshSources();
   }

   /** The refresh a BusyDesignWorker runs off the EDT; same as refreshSources(). */
   void runBusyTask() {
      refreshSources();
   }

   /** The periodic refresh of the RefreshFilesetsWorker; same as refreshSources(). */
   void refreshFilesets() {
      refreshSources();
   }

   /**
    * Synchronized on this index, so refreshes from workers and from doUpdateGraphs run one at a
    * time, and skipped once the project is closing. After the engine refreshes the file sets, a
    * project with IP instances has its library state (IP catalog stale, or a stale module
    * reference in getBdMgr's manager) compared with the last one, and the refresh runnables run,
    * inside the lock, only on a change. Example: false then true runs them once; a second true
    * runs nothing.
    */
   final synchronized void refreshSources() {
      if (m_project.isClosing()) {
         return;
      }
      refreshingSources = true;
      dai.HADAFileMgr_refreshFileSets(getCPtr());

      StringVector lostFiles = new StringVector();

      CoreGenService coreGenService = m_project.getIpMgr();
      if (coreGenService != null && coreGenService.hasIPInsts()) {
         boolean state = coreGenService.isIPCatalogStale() || (m_project.getBdMgr() != null && m_project.getBdMgr().hasStaleModuleRef());
         if (state != hasLibraryChanges) {
            hasLibraryChanges = state;
            runRefreshRunnables();
         }
      }
      refreshingSources = false;

   }

   /**
    * The prefix is constrs_, everything up to the last underscore. Only constraints sets count,
    * and a name counts only when its rest parses as an int. Example: constrs_1, constrs_3 and
    * constrs_new give max 3 and the answer constrs_4; with no numbered set the answer is
    * constrs_1.
    */
   public String nextConstraintSetName(Comparator exception) {
      String aname = "constrs_1";
      String practice = aname.substring(0, (aname.lastIndexOf("_")) + 1);

      int max = -1;
      FileSetIterator iter = getFileSets();
      while (iter.hasNext()) {
         DesignGroup fs = iter.nextFileSet();
         if (!(fs.getFileSetType() == FileSet.getConstraintsType())) {

            // only match top level constraints sets
            continue;
         }
         String name = fs.getName();
         if (name.startsWith(practice) && (name.length() > practice.length())) {
            String partial = name.substring(practice.length());
            try {
               int index = Integer.parseInt(partial);
               max = Math.max(max, index);
            } catch (Exception e) {
               // not a number, keep going
            }
         }
      }

      if (max == -1) {
         return aname;
      }

      max++;
      aname = practice + max;

      if (exception != null) {
         while (exception.equals(aname) && max < Integer.MAX_VALUE) {
            max++;
            aname = practice + max;
         }
      }

      return aname;
   }

   /**
    * Tries sim_1, sim_2 and so on, rescanning every file set for each candidate. Example: with
    * sim_1 and sim_2 taken, the answer is sim_3.
    */
   public String nextSimName() {
      String practice = "sim_";
      int counter = 1;
      while (counter < Integer.MAX_VALUE) {
         boolean isUsed = false;
         String aname = practice + counter;
         FileSetIterator iter = getFileSets();
         while (iter.hasNext()) {
            DesignGroup udmGroup = iter.nextFileSet();
            String name = (udmGroup.getName());
            if (aname.equals(name)) {
               isUsed = true;
               counter++;
               break;
            }
         }
         if (!(isUsed)) {
            return aname;
         }
      }
      return "sim_1";
   }

   /**
    * Tries the bare tag first, then the tag with _1, _2 and so on. Example: with blk and blk_1
    * taken, tag blk gives blk_2.
    */
   public String nextBlockSetName(String preTag) {
      int counter = 1;
      String tail = "";
      while (counter < Integer.MAX_VALUE) {
         boolean isUsed = false;
         String aname = preTag + tail;
         FileSetIterator iter = getFileSets();
         while (iter.hasNext()) {
            DesignGroup udmGroup = iter.nextFileSet();
            String name = (udmGroup.getName());
            if (aname.equals(name)) {
               isUsed = true;
               break;
            }
         }
         if (!(isUsed)) {
            return aname;
         }
         tail = "_" + counter++;
      }
      return "blockset_1";
   }

   /**
    * Empties the per-set file cache; handleTclEvent calls this on file set events so stale paths
    * are not returned by findSourceFile.
    */
   private void clearCache() {
      if (fileCache != null) {
         fileCache.clear();
      }
   }

   /**
    * Undoes the constructor: removes listeners, drops the graph event cache, unregisters the timer
    * task, stops and removes the timer, clears and nulls the runnable set, interrupts the
    * elaboration monitor, deletes the graphs of source and block source sets when a hierarchy view
    * exists, cleans every model and clears the caches. With the timer and runnable set nulled,
    * addRunnable cannot be called afterwards.
    */
   public synchronized void cleanup() {
      if (commandListener != null) {
         HTclEventBroker.sharedInstance().removeListener(commandListener);
      }

      if (graphEventCache != null) {
         graphEventCache.cleanup();
         graphEventCache = null;
      }

      if (ExperimentManager.getInstance() != null)
         ExperimentManager.getInstance().removeProjectEventListener(m_project, this);

      commandListener = null;

      HSystem.unregisterPendingTimerTask(pendingTimerTask);
      pendingTimerTask = null;

      graphUpdateTimer.stop();
      m_project.removeTimer(graphUpdateTimer);
      graphUpdateTimer = null;

      pendingRunnables.clear();
      pendingRunnables = null;

      if (elaborationMonitor != null) {
         elaborationMonitor.interrupt();
         elaborationMonitor = null;
      }

      afterElabRunnables.clear();
      changedNames.clear();

      // remove the graphs
      if (treeModels.containsKey(ModelKind.HIER)) {
         DesignGraphManager mgr = m_project.getDesignGraphMgr();
         for (DesignGroup udm : (Iterable<DesignGroup>) getFileSets()) {
            if ((udm.getFileSetType().isSources() || udm.getFileSetType().isBlockSources())) {
               mgr.deleteGraph(udm.getName());
            }
         }
      }

      for (Object o : treeModels.values()) {
         ArrayList l = (ArrayList) o;
         for (Object obj : l) {
            SortableTreeModel st = (SortableTreeModel) obj;
            FileSetTreeModel bm = getBaseModel(st);
            if (bm != null) {
               bm.cleanup();
            }
            bm = null;
         }
         l.clear();
         l = null;
      }

      treeModels.clear();
      clearCache();
      uninstallListeners();
   }

   // commands that are counted while they run
   private HashSet getTclCommandNames() {
      // Made once on first use; only these command names change tclCommandDepth.
      if (tclCommandNames == null) {
         tclCommandNames = new HashSet();
         tclCommandNames.add("add_files");
         tclCommandNames.add("set_property");
         tclCommandNames.add("reset_target");
         tclCommandNames.add("generate_target");
         tclCommandNames.add("generate_bd_design");
      }
      return tclCommandNames;
   }

   /**
    * The command name is the text before the first space, or the whole line when there is none.
    * Only tracked names count, and nothing is counted while a Tcl file is being sourced. Example:
    * set_property with arguments raises the depth by 1, while get_files leaves it unchanged.
    */
   @Override
   public void commandStarted(String cmdline) {

      String name = (cmdline.indexOf(" ") > 0) ? cmdline.substring(0, cmdline.indexOf(" ")) : cmdline;
      if (!HSystem.isSourcingTclFile() && getTclCommandNames().contains(name)) {
         tclCommandDepth++;
      }
   }

   /**
    * Mirrors commandStarted; the depth never goes below 0, and reaching 0 runs the deferred
    * hierarchy rebuild through sourcingTclFinished.
    */
   @Override
   public void commandFinished(String cmdline) {
      String name = (cmdline.indexOf(" ") > 0) ? cmdline.substring(0, cmdline.indexOf(" ")) : cmdline;
      if (!HSystem.isSourcingTclFile() && getTclCommandNames().contains(name)) {

         // never decrease below 0
         if (tclCommandDepth > 0)
            tclCommandDepth--;

         if (tclCommandDepth == 0) {
            sourcingTclFinished();
         }
      }
   }

   /**
    * Called as a listener callback and from commandFinished. Nothing happens while tracked
    * commands still run, and deferred hierarchy updates are applied only in a source-managed
    * project; otherwise they stay queued.
    */
   @Override
   public void sourcingTclFinished() {

      if (tclCommandDepth != 0)
         return;

      if (m_project.isSourceManaged() && !pendingHierUpdates.isEmpty()) {
         pendingHierUpdates.clear();
         rebuildViews(ModelKind.HIER);
      }
   }

   /** Whether the project of this index is open and not closing */
   final boolean isProjectOpen() {
      return m_project != null && !m_project.isClosing();
   }

   /** Whether refreshes are held back (see setUpdatesSuspended) */
   final boolean isRefreshSuspended() {
      return isUpdatesSuspended();
   }

   /** Whether runnables wait for the update timer (see addRunnable) */
   final boolean hasTimerTasks() {
      return !pendingRunnables.isEmpty();
   }

   /** Whether the views wait for a rebuild (see scheduleRefresh) */
   final boolean hasPendingRefresh() {
      return hasRefreshCountdown();
   }

   /** Takes in the graphs made since the last tick of the update timer */
   final void updateState() {
      processGraphEvents();
      applyPendingGraphs();
   }

   /** Reloads the IP marked for reload, so the IP (core) tree is current */
   final void updateCoreManagementTree() {
      reloadPendingIps();
   }

   /** Brings the compile order, and with it the source views, up to date */
   final void updateSourceMessages() {
      updateCompileOrder();
      // The countdown ticks after the compile order step, whether or not that step updated
      // anything.
      tickRefreshCountdown();
   }

   public boolean hasRefreshCountdown() {
      return refreshCountdown > 0;
   }

   /**
    * Rebuilds when the count is 1, or when it is above 0 and no command runs; otherwise the count
    * only drops by 1. Example: scheduleRefresh sets 4 while a command runs, so ticks go 4, 3, 2
    * and the tick at 1 rebuilds; with no command running the first tick rebuilds.
    */
   final void tickRefreshCountdown() {
      if ((refreshCountdown == 1) || ((refreshCountdown > 0) && !HSystem.isCommandRunning())) {
         refreshCountdown = 0;

         FrameworkEvent fe = new FrameworkEvent(221, this, ModelKind.HIER);
         fe.setBefore();
         getProject().fireEvent(fe);

         rebuildViews(ModelKind.COMPILE_ORDER);
         rebuildViews(ModelKind.IP);
         rebuildViews(ModelKind.LIBRARY);
      }
      if (refreshCountdown > 0) {
         refreshCountdown--;
      }
   }

   /**
    * A before event for the hierarchy is fired first. While the update timer runs, only the
    * compile order, IP and library views are emptied and the countdown is set to 1 in robot mode
    * or 4 otherwise; without the timer those views are rebuilt at once and the countdown cleared.
    */
   private void scheduleRefresh() {
      FrameworkEvent fe = new FrameworkEvent(221, this, ModelKind.HIER);
      fe.setBefore();
      getProject().fireEvent(fe);

      if (graphUpdateTimer.isRunning()) {
         // allow delayed commands to settle
         refreshCountdown = HSystem.isRobotMode() ? 1 : 4;

         // only flush the caches now; the views are rebuilt when the countdown ends
         clearViews(ModelKind.COMPILE_ORDER);
         clearViews(ModelKind.IP);
         clearViews(ModelKind.LIBRARY);
      } else {
         // update views
         refreshCountdown = 0;
         rebuildViews(ModelKind.COMPILE_ORDER);
         rebuildViews(ModelKind.IP);
         rebuildViews(ModelKind.LIBRARY);
      }
   }

   /**
    * Calls clearAll on each model of the kind; unlike rebuildViews it leaves graphDirty as it is.
    */
   private void clearViews(ModelKind fileSet) {
      ArrayList l = (ArrayList) treeModels.get(fileSet);
      if (l != null) {
         for (Object o : l) {
            SortableTreeModel st = (SortableTreeModel) o;
            FileSetTreeModel bm = getBaseModel(st);
            if (bm != null) {
               bm.clearAll();
            }
         }
      }
   }

   /**
    * Only a hierarchy rebuild sets graphDirty, and only when hierarchy models exist.
    */
   private void rebuildViews(ModelKind fileSet) {
      ArrayList l = (ArrayList) treeModels.get(fileSet);
      if (l != null) {
         for (Object o : l) {
            SortableTreeModel st = (SortableTreeModel) o;
            FileSetTreeModel bm = getBaseModel(st);
            if (bm != null) {
               bm.rebuild();
            }
         }
         if (fileSet == ModelKind.HIER) {
            graphDirty = true;
         }
      }
   }

   /**
    * call the truncate method on the underlying model
    */
   public boolean applyFiltering(FileSetTreeModel model, boolean truncate) {
      if (model == null)
         return true;
      FileSetTreeModel bm = model;
      if (bm instanceof HierarchyModel) {
         // Acts only when the requested state differs from the model's missing mode. Turning the
         // filter on for a tree that then has no child under its root turns it back off through
         // one recursive call and returns false.
         if (truncate != bm.isMissingMode()) {
            ((HierarchyModel) bm).setFiltering(truncate);
            bm.rebuild();
            bm.afterRebuild();
            if (truncate && bm.getRootNode2().getChildCount() == 0) {
               // undo the truncate if no nodes are resident below the root
               applyFiltering(bm, false);
               return false;
            }
         }
      }
      return true;
   }

   /**
    * Rebuilds the models of every kind and then marks the graphs dirty so afterRebuild runs on the
    * next refreshGraphViews.
    */
   private void refreshAllViews() {
      for (Object o : treeModels.values()) {
         ArrayList l = (ArrayList) o;
         for (Object p : l) {
            SortableTreeModel st = (SortableTreeModel) p;
            FileSetTreeModel bm = getBaseModel(st);
            if (bm != null) {
               bm.rebuild();
            }
         }
      }
      graphDirty = true;
   }

   /** Tells the source views that listen to this index to refresh the states of their nodes. */
   public void notifyListeners() {
      updateAllViews();
   }

   /**
    * Refreshes node states only; the structure of each tree is left as it is.
    */
   private void updateAllViews() {
      for (Object o : treeModels.values()) {
         ArrayList l = (ArrayList) o;
         for (Object p : l) {
            SortableTreeModel st = (SortableTreeModel) p;
            FileSetTreeModel bm = getBaseModel(st);
            if (bm != null) {
               bm.refreshNodeStates();
            }
         }
      }
   }

   /**
    * Removes the nodes of the given object from the models of every kind.
    */
   private void removeFromViews(Selectable fset) {
      for (Object o : treeModels.values()) {
         ArrayList l = (ArrayList) o;
         for (Object p : l) {
            SortableTreeModel st = (SortableTreeModel) p;
            FileSetTreeModel bm = getBaseModel(st);
            if (bm != null) {
               bm.removeNodesFor(fset);
            }
         }
      }
   }

   // if pdef/rm removed from the main model, then remove them from partition def tree also
   private void removeFromPartitionDefs(Selectable fset) {
      // Uses getPartitionDefsModel, so only models that really are partition definition models are
      // touched.
      ArrayList l = (ArrayList) treeModels.get(ModelKind.PARTITION_DEFS);
      if (l != null) {
         for (Object o : l) {
            SortableTreeModel st = (SortableTreeModel) o;
            PartitionDefsTreeModel pdm = getPartitionDefsModel(st);
            if (pdm != null) {
               pdm.removeNodesFor(fset);
            }
         }
      }
   }

   /**
    * Empties each hierarchy model through removeAll without rebuilding it.
    */
   private void clearHierarchyViews() {
      ArrayList l = (ArrayList) treeModels.get(ModelKind.HIER);
      if (l != null) {
         for (Object o : l) {
            SortableTreeModel st = (SortableTreeModel) o;
            FileSetTreeModel bm = getBaseModel(st);
            if (bm != null) {
               bm.removeAll();
            }
         }
      }
   }

   /**
    * Starts a new RefreshFilesetsWorker and keeps it in filesetRefreshWorker, which
    * requestRefreshSources checks.
    */
   private void startFilesetRefresh() {
      filesetRefreshWorker = new RefreshFilesetsWorker(this, "Refresh Filesets Swing Worker");
      filesetRefreshWorker.start(1);
   }

   /**
    * A second call after the worker was dropped returns at once.
    */
   public void stopFilesetRefresh() {
      if (filesetRefreshWorker == null)
         return;
      interruptFilesetRefresh();
   }

   /**
    * Synchronized on this index, so it waits for a running refreshSources to return before
    * interrupting and dropping the worker.
    */
   private synchronized void interruptFilesetRefresh() {
      filesetRefreshWorker.interrupt();
      filesetRefreshWorker = null;
   }

   /**
    * Removes this index and fileSetNewListener from the broker and this index from the project;
    * cleanup calls it last.
    */
   private void uninstallListeners() {
      CommandsProcessor.sharedInstance().unregisterCommandListener(this);
      HTclEventBroker.sharedInstance().removeListener(this);
      HTclEventBroker.sharedInstance().removeListener(fileSetNewListener);
      m_project.removeEventListener(this);
   }

   /**
    * Always clears elaborationTime, so afterwards hasFilesModifiedAfterElab answers false and file
    * set changes no longer run the after-elaboration runnables.
    */
   private void cancelElaborationMonitor() {
      if (elaborationMonitor != null) {
         elaborationMonitor.interrupt();
      }

      elaborationMonitor = null;
      elaborationTime = 0;
   }

   /**
    * Without registered runnables there is nothing for the monitor to run, so none is started.
    */
   private void startElaborationMonitor() {
      if (afterElabRunnables.size() == 0)
         return;

      elaborationMonitor = new IdleCheckWorker(this, "Monitor After Elaboration");
      elaborationMonitor.start(1);
   }

   /**
    * Compares the modification time of each existing file of the default source and constraints
    * sets with the recorded failure time. The first newer file queues the after-elaboration
    * runnables on the EDT and gives true; files not on disk are skipped, and without a recorded
    * time the answer is false.
    */
   public boolean hasFilesModifiedAfterElab() {
      if (elaborationTime == 0)
         return false;

      ArrayList listOfFilesets = new ArrayList();
      listOfFilesets.add(m_project.getDesignMgr().getDefaultSrcSet());
      listOfFilesets.add(m_project.getDesignMgr().getDefaultConstrsSet());

      Iterator iterSets = listOfFilesets.iterator();
      while (iterSets.hasNext()) {
         DesignGroup fs = (DesignGroup) iterSets.next();
         DesignIterator iterFiles = fs.fileIterator();
         while (iterFiles.hasNext()) {
            SourceFile file = iterFiles.nextSrcFile();

            File f = new File(file.getFullPath());
            if (f.exists()) {
               if (f.lastModified() > elaborationTime) {
                  SwingUtilities.invokeLater(() -> runAfterElabRunnables());
                  return true;
               }
            }
         }
      }
      return false;
   }

   /**
    * Runs each runnable in list order on the calling thread; a runnable that throws stops the ones
    * after it.
    */
   private void runAfterElabRunnables() {
      for (Object afterElabRunnable : afterElabRunnables) {
         Runnable runnable = (Runnable) afterElabRunnable;
         runnable.run();
      }
   }

   public void addAfterElabRunnable(Runnable runnable) {
      afterElabRunnables.add(runnable);
   }

   public void removeAfterElabRunnable(Runnable runnable) {
      afterElabRunnables.remove(runnable);
   }

   // run when the library change state flips during a source refresh
   private void runRefreshRunnables() {
      // Runs each in list order on the calling thread, which is the thread running refreshSources.
      for (Object refreshRunnable : refreshRunnables) {
         Runnable runnable = (Runnable) refreshRunnable;
         runnable.run();
      }
   }

   public void addRefreshRunnable(Runnable runnable) {
      refreshRunnables.add(runnable);
   }

   public void removeRefreshRunnable(Runnable runnable) {
      refreshRunnables.remove(runnable);
   }

   /**
    * The type id is mapped to a native type through the global type manager; an unknown id maps to
    * 0 and gives false without asking the file manager.
    */
   public boolean containsSrcFileType(String type) {

      long sft = dai.HDDATypeMgr_getSFTForDbId(dai.HDDATypeMgr_getGlobal(), type);
      if (sft != 0) {
         return dai.HADAFileMgr_containsSrcFileType(getCPtr(), sft);
      }

      return false;
   }
}
