/*
 * Holds a main window's project content: a banner strip, a task banner with a tab strip, and a
 * docked workspace that switches between per-task controllers, each owning design tabs. setProject
 * wires a project in by registering broker listeners, creating the controllers and global views,
 * and showing an initial tab. Passing null, removeProject and cleanup unwind this back to the
 * welcome layout. Tab changes go through showTab, which updates the owning controller, the
 * workspace, the banners and the tab strip before copying the old selection across. applyBanners
 * merges the active tab's stale items with catalogBanners and platformBanners. handleTclEvent
 * refreshes banners, task state or the active design's selection from Tcl events.
 */
package ui.views.save;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.DockingManager;
import com.jidesoft.tooltip.BalloonTip;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

import ui.MainWindow;
import ui.PABaseTab;
import ui.PlanAhead;
import ui.data.ColorHighlight;
import ui.data.SelectionSync;
import ui.data.common.OptGroup;
import ui.data.common.ProjectSettings;
import ui.data.model.RsbDiagramTree;
import ui.data.rtl.RtlTemplate;
import ui.dialog.PropertiesDialog;
import ui.dlg.common.HFileView;
import ui.dlg.common.TaskDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.WorkspaceCommand;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.Preferences;
import ui.frmwork.Task;
import ui.frmwork.event.EventDispatcher;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.event.TclEventTypeLookup;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.project.Design;
import ui.project.Project;
import ui.project.ProjectDisplayType;
import ui.resource.ResourceIds;
import ui.utils.HSystem;
import ui.utils.HTimer;
import ui.utils.Strings;
import ui.utils.jide.TabColorProvider;
import ui.utils.jide.tab.LookAtMeManager;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;
import ui.views.BannerAction;
import ui.views.BannerLevel;
import ui.views.BannerMessage;
import ui.views.BaseView;
import ui.views.ConsoleView;
import ui.views.LayoutRegistry;
import ui.views.PlanAheadTab;
import ui.views.PlanAheadTab2;
import ui.views.PropertiesView2;
import ui.views.StaleBanner;
import ui.views.TabInfo;
import ui.views.TclConsoleView;
import ui.views.ViewContext;
import ui.views.ViewContext2;
import ui.views.ViewType;
import ui.views.blockdesign.BlockCanvas;
import ui.views.blockdesign.BlockDesignWindow;
import ui.views.codeview.SourceFile;
import ui.views.commands.FlipToViewCommand;
import ui.views.commands.HelpAboutCommand;
import ui.views.commands.OpenInNewWindowCommand;
import ui.views.commands.TclStoreAction;
import ui.views.commands.ToolsOptionsAction;
import ui.views.commands.ToolsSettingsAction;
import ui.views.commands.ToolsTemplatesCommand;
import ui.views.commands.UpdateRegIdCommand;
import ui.views.commands.ViewLayoutCmd;
import ui.views.commands.ViewTaskCmd;
import ui.views.checkpoint.OpenCheckpointCommand;
import ui.views.ipactions.NewIpLocationHandler;
import ui.views.dragdrop.FileSetView;
import ui.views.dragdrop.ModelKind;
import ui.views.messages.MessageDialogHelper;
import ui.views.simulation.SimulationView;
import ui.views.dialogs.SaveSourcesDialog;
import ui.views.flow.StateMonitorPanel;
import ui.views.welcome.BaseWelcomeView;
import ui.views.welcome.GettingStartedView;

public class ContentView extends PABaseTab implements HTclEventListener, FrameworkEventListener
{

   /**
    * Maps a view-type key to its global BaseView, and the getters cast entries by key.
    * detachProject removes every entry except TclConsoleView instances, and cleanup clears
    * whatever is left.
    */
   private HashMap views;                              // major views
   /**
    * The controller fields below are created by createControllers and nulled by
    * cleanupControllers. In labtools standalone mode only programDebugController is created, so
    * getController returns null for every other task there. getControllers lists the non-null ones
    * in declaration order.
    */
   private ViewControllerBase projectManagerController; // Project manager view
   private RtlPlanningView rtlController;              // RTL planning design view
   private DesignTabManager2 netlistController;        // Netlist planning design view
   private ResultsAnalysisView implController;         // Results Analysis design view
   private IOPlanningManager ioController;
   private HardwareManagerView programDebugController;     // Program&Debug view
   /**
    * Created only when the project has no current design; otherwise it stays null, and
    * getController(SIMULATION) returns null.
    */
   private ui.views.simulation3.SimulationView simulationController;  // Simulation view
   /**
    * Package-private. createControllers always runs initTabs on it, so it holds a block-design tab
    * whenever it exists.
    */
   DesignTabManager ipIntegratorController;       // Open Block Design view
   /**
    * Starts as PROJECT_MANAGER and is changed only by activateTab, to the view kind of the
    * controller owning the tab passed in. restoreTask switches back to it.
    */
   private DesignTask currentTask;
   /**
    * Assigned in addFrames and read by the constructor and buildContentPanel. It outlives project
    * changes until cleanup.
    */
   private PlanAheadTab workspace;                     // Workspace   
   /**
    * Rebuilt from scratch by rebuildTabbedPane. It is null while the current controller has fewer
    * than two tabs, so each user checks it for null first.
    */
   ui.utils.swing.tabs.TabbedPane tabbedPane;      // Task bottom tabbed pane
   /**
    * Maps tab name to tab context. addTabEntry fills it and removeDesignTab trims it. Keys come
    * from getTabName, so two tabs with the same name share one entry and the later one wins.
    */
   HashMap tabsByName = new HashMap();             // Tabs by name
   /**
    * Hidden while no project is set. setProject makes it visible only after all controllers and
    * views are built.
    */
   private JPanel contentPanel;                       // Main view panel
   private JPanel viewPanel;                          // contentPanel above the workspace
   private StaleBanner staleBanner;                   // The stale banner
   private TaskBanner taskBanner;
   /**
    * Outside Synthetica it carries the task banner at NORTH and, when one is built, the tab strip
    * at SOUTH. Under Synthetica it is created but not added to any panel here.
    */
   private JPanel tabbedPaneHolder;
   /**
    * Listeners added through addEventListener receive the tab-changed event that showTab fires.
    */
   private EventDispatcher dispatcher = new EventDispatcher();
   /**
    * Registered with the project's design manager in setProject, and removed and nulled in
    * cleanup.
    */
   private Runnable tabRefreshRunnable;         // Runnable attached to designRefresh
   /**
    * onDesignRefresh also re-adds this runnable and runs it directly; cancelRefresh only
    * unregisters it.
    */
   private Runnable viewRefreshRunnable;         // Runnable attached to designRefresh
   /**
    * Set by ELABORATE_FAIL and cleared by ELABORATE_START. While it is set and the tab's design is
    * elaborated, applyBanners shows only the elaboration-error message.
    */
   boolean elaborateFailed = false;
   /**
    * True between READ_XDC_FILE_START and READ_XDC_FILE_END. updateTaskBanner skips
    * taskBanner.update meanwhile, so property events during the read do not each refresh the
    * banner buttons.
    */
   private boolean xdcReadInProgress = false;
   /**
    * Hidden and dropped in detachProject.
    */
   private BalloonTip balloonTip;
   /**
    * messageListener is unregistered from MessageDialogHelper in cleanup when it is set.
    */
   ui.views.messages.MessageListener messageListener, secondMessageListener;
   /**
    * Receives the command and custom-command events registered in the constructor. It stays
    * registered across project changes, because detachProject removes only this pane from the
    * broker; cleanup removes it.
    */
   private HTclEventListener tclEventHandler;
   private ui.views.welcome.BaseWelcomeView welcomeView; // Welcome view
   /**
    * Null means no catalog messages are held. updateCatalogBanners builds it only while it is
    * null, so clearCatalogBanners is what forces a rebuild from the project's catalog state.
    */
   private ArrayList catalogBanners;               // The ip catalog banners list
   /**
    * applyBanners appends it after the catalog messages when non-null. showTab clears it, and
    * updateAllToolbars clears it once buildPlatformBanners returns null.
    */
   ArrayList platformBanners;              // The platform banners list
   private ui.utils.swing.panel.ActionPanel navigatorButton; // Flow navigator activation button
   private JPanel m_navigatorPanel;                   // Flow navigator panel
   /**
    * Created lazily by showFlowNavigator when the main window allows it, and destroyed by
    * hideFlowNavigator. As a result, every show after a hide builds a new view.
    */
   private ui.views.flownavigator.FlowNavigatorView flowNavigatorView;
   /**
    * Static, so setRtlTemplate on any instance changes the value that every ContentView sees.
    */
   private static ui.data.rtl.RtlTemplate rtlTemplate;
   /**
    * Created by the first diagram open or change event in system view mode, then stopped and
    * dropped in cleanup.
    */
   HTimer checkStaleTimer;
   /** Set while a tab refresh is queued; the refresh clears it. */
   boolean refreshPending;
   /** The design tabs as they were at the last stale check. */
   ArrayList tabSnapshot;

   /****************************************************************************
    *
    ****************************************************************************/
   public ContentView(MainWindow m_mainWindow)
   {
      // Relies on workspace being non-null once super returns. It is read a few lines below and in
      // buildContentPanel, and addFrames is the only method here that assigns it.
      super(m_mainWindow, null);

      // Propagate main window
      this.m_mainWindow = m_mainWindow;

      // Default task
      currentTask = DesignTask.PROJECT_MANAGER;

      // Init
      initFileExtensions();

      // Use the docking manager of the workspace
      setDockingManager(workspace.getDockingManager());

      // Build 
      buildContentPanel();

      // Create tab and view dataModelRefresh runnables
      tabRefreshRunnable = new TabRefreshRunnable(this);
      // Both runnables keep a reference to this pane; setProject attaches them to the project's
      // design manager.
      viewRefreshRunnable = new ViewRefreshRunnable(this);

      // Create handler for selected TCL events
      tclEventHandler = new TclEventHandler(pane());

      // Add handler for selected TCL events
      HTclEventBroker broker = HTclEventBroker.sharedInstance();
      // These registrations go to tclEventHandler rather than to handleTclEvent. They are made
      // once per pane, independent of any project, and last until cleanup.
      broker.addListener(TclEventTypeLookup.COMMAND_START, null, tclEventHandler, false);
      broker.addListener(TclEventTypeLookup.COMMAND_FINISH, null, tclEventHandler, false);
      broker.addListener(RDITclEventType.GUI_NPW, null, tclEventHandler);
      broker.addListener(RDITclEventType.GUI_SOURCE_SCRIPT, null, tclEventHandler);
      broker.addListener(RDITclEventType.CUSTOM_COMMAND_ADD, null, tclEventHandler);
      broker.addListener(RDITclEventType.CUSTOM_COMMAND_REMOVE, null, tclEventHandler);
      broker.addListener(RDITclEventType.CUSTOM_COMMAND_GET, null, tclEventHandler);
      broker.addListener(RDITclEventType.CUSTOM_COMMAND_ARG_ADD, null, tclEventHandler);
      broker.addListener(RDITclEventType.CUSTOM_COMMAND_ARG_REMOVE, null, tclEventHandler);
   }

   /****************************************************************************
    *
    ****************************************************************************/
   @Override
   public MainWindow getMainWindow()
   {
      return m_mainWindow;
   }

   /****************************************************************************
    *
    ****************************************************************************/
   public void addEventListener(FrameworkEventListener listener)
   {
      // These listeners are separate from the project's own. showTab notifies them through
      // fireTabChanged after the tab strip has been rebuilt.
      dispatcher.addListener(listener);
   }

   /****************************************************************************
    *
    ****************************************************************************/
   public void removeEventListener(FrameworkEventListener listener)
   {
      dispatcher.removeListener(listener);
   }

   /****************************************************************************
    *
    ****************************************************************************/
   @Override
   protected void createCommandHandlers()
   {
      // The command table is rebuilt from scratch by removeProject and setProject, which call
      // clearCommandHandlers first. The superclass handlers are registered before this pane's own.
      super.createCommandHandlers();
      
      putCommand(ActionCommand.NEW_PROJECT,new ui.views.projectcommands.NewProjectCommand(this));
      putCommand(ActionCommand.OPEN_PROJECT,new ui.views.projectcommands.OpenProjectCommand(this));
      putCommand(ActionCommand.OPEN_EXAMPLE_PROJECT,new ui.views.projectcommands.OpenExampleProjectCommand(this));
      putCommand(ActionCommand.OPEN_CHECKPOINT,new OpenCheckpointCommand(this));
      putCommand(ActionCommand.NEW_IP_LOCATION,new NewIpLocationHandler(this));
      putCommand(ActionCommand.OPEN_IP_LOCATION,new ui.views.ipactions.OpenIPLocationCommand(this));
      putCommand(ActionCommand.PACKAGER_OPEN_IPXACT_FILE,new ui.views.ippackager.OpenIpXactCommand(this));
      
      putCommand(WorkspaceCommand.COPY,new ui.views.editactions.CopyHandler(this));
      putCommand(WorkspaceCommand.PASTE,new ui.views.editactions.PasteHandler(this));
      
      putCommand(ActionCommand.TCL_CONSOLE_WINDOW, new ui.views.commands2.ViewCommand(this, ViewType.CONSOLE));
      putCommand(ActionCommand.EXIT, new ui.views.commands.FileExitCommand(this));
      putCommand(ActionCommand.ABOUT, new HelpAboutCommand(this));
      putCommand(WorkspaceCommand.OPTIONS, new ToolsOptionsAction(this));
      putCommand(WorkspaceCommand.SETTINGS, new ToolsSettingsAction(this));
      
      putCommand(ActionCommand.LICENSE_MANAGE, new UpdateRegIdCommand(this, true));
      putCommand(ActionCommand.LICENSE, new UpdateRegIdCommand(this, false));
      putCommand(ActionCommand.ADD_DESIGN_TOOLS, new ui.views.commands.AddDesignToolsCmd(this));
      
      // The language templates command is registered only outside system view mode, so in that
      // mode the command has no handler.
      if (!HSystem.isSystemViewMode())
      {
         putCommand(ActionCommand.LANGUAGE_TEMPLATES, new ToolsTemplatesCommand(this));
      }
      
      // Tasks are bound to commands through ViewTaskCmd (GOTO), FlipToViewCommand (SHOW, four
      // design tasks only) and OpenInNewWindowCommand (all eight tasks). IO maps to
      // IO_EMPTY_PLANNING and the implemented design to RESULTS_ANALYSIS, the same keys
      // getController switches on.
      putCommand(ActionCommand.GOTO_IP_INTEGRATOR, new ViewTaskCmd(pane(), DesignTask.IP_INTEGRATOR));
      putCommand(ActionCommand.GOTO_IO_DESIGN, new ViewTaskCmd(pane(), DesignTask.IO_EMPTY_PLANNING));
      putCommand(ActionCommand.GOTO_RTL_DESIGN, new ViewTaskCmd(pane(), DesignTask.RTL_PLANNING));
      putCommand(ActionCommand.GOTO_NETLIST_DESIGN, new ViewTaskCmd(pane(), DesignTask.NETLIST_PLANNING));
      putCommand(ActionCommand.GOTO_IMPLEMENTED_DESIGN, new ViewTaskCmd(pane(), DesignTask.RESULTS_ANALYSIS));
      
      putCommand(ActionCommand.GOTO_PROJECT_MANAGER, new ViewTaskCmd(pane(), DesignTask.PROJECT_MANAGER));
      putCommand(ActionCommand.GOTO_PROGRAM_DEBUG, new ViewTaskCmd(pane(), DesignTask.PROGRAM_DEBUG));
      putCommand(ActionCommand.GOTO_SIMULATION, new ViewTaskCmd(pane(), DesignTask.SIMULATION));
      
      putCommand(ActionCommand.SHOW_RTL_DESIGN, new FlipToViewCommand(pane(), DesignTask.RTL_PLANNING));
      putCommand(ActionCommand.SHOW_NETLIST_DESIGN, new FlipToViewCommand(pane(), DesignTask.NETLIST_PLANNING));
      putCommand(ActionCommand.SHOW_IMPLEMENTED_DESIGN, new FlipToViewCommand(pane(), DesignTask.RESULTS_ANALYSIS));
      putCommand(ActionCommand.SHOW_IO_DESIGN,new FlipToViewCommand(pane(), DesignTask.IO_EMPTY_PLANNING));
      
      putCommand(ActionCommand.OPEN_IN_NEW_WINDOW_PROJECT, new OpenInNewWindowCommand(pane(), DesignTask.PROJECT_MANAGER));
      putCommand(ActionCommand.OPEN_IN_NEW_WINDOW_RTL, new OpenInNewWindowCommand(pane(), DesignTask.RTL_PLANNING));
      putCommand(ActionCommand.OPEN_IN_NEW_WINDOW_IO, new OpenInNewWindowCommand(pane(), DesignTask.IO_EMPTY_PLANNING));
      putCommand(ActionCommand.OPEN_IN_NEW_WINDOW_NETLIST, new OpenInNewWindowCommand(pane(), DesignTask.NETLIST_PLANNING));
      putCommand(ActionCommand.OPEN_IN_NEW_WINDOW_IMPL, new OpenInNewWindowCommand(pane(), DesignTask.RESULTS_ANALYSIS));
      putCommand(ActionCommand.OPEN_IN_NEW_WINDOW_PROGRAM, new OpenInNewWindowCommand(pane(), DesignTask.PROGRAM_DEBUG));
      putCommand(ActionCommand.OPEN_IN_NEW_WINDOW_SIMULATION, new OpenInNewWindowCommand(pane(), DesignTask.SIMULATION));
      putCommand(ActionCommand.OPEN_IN_NEW_WINDOW_IPI, new OpenInNewWindowCommand(pane(), DesignTask.IP_INTEGRATOR));
      
      // Layout commands carry a LayoutRegistry name, the same kind of value that showWelcome
      // stores in m_layoutName.
      putCommand(ActionCommand.VIEW_PA_DEFAULT, new ViewLayoutCmd(pane(), LayoutRegistry.DEFAULT_LAYOUT));
      putCommand(ActionCommand.IO_PLANNER_LAYOUT, new ViewLayoutCmd(pane(), LayoutRegistry.IO_PLANNING_LAYOUT));
      putCommand(ActionCommand.FLOORPLANNER_LAYOUT, new ViewLayoutCmd(pane(), LayoutRegistry.FLOORPLANNING_LAYOUT));
      
      putCommand(ActionCommand.TOGGLE_VIEW_NAV, new ui.views.toggles.ToggleViewNavigator(pane()));
      putCommand(ActionCommand.TCL_STORE, new TclStoreAction(pane()));
      
      putCommand(ActionCommand.SIMULATION_COMPILE_LIBRARIES, new ui.views.simulation4.CompileLibrariesCommand(pane()));
      putCommand(ActionCommand.SIMULATION_OPEN_STATIC, new ui.views.simulation4.OpenStaticSimulationCommand(this));
      putCommand(ActionCommand.OPEN_HARDWARE_MANAGER, new ui.views.targetactions.OpenHardwareManagerCommand(this));
      
      putCommand(ActionCommand.LEAVE_FEEDBACK_HELP, new ui.views.feedback.ProductFeedbackHandler(pane())); 
      
      // Frank mode commands
      ui.frank.commands.FrankCommands.addFrankCommands(this);
   }

   /****************************************************************************
    *
    ****************************************************************************/
   @Override
   public void assignCommandHandlers(HashMap map)
   {
      // The active tab's handlers are added to the same map after the pane's own. With no active
      // tab, only the pane-level handlers are assigned.
      super.assignCommandHandlers(map);
      ViewContext2 tabContext = getActiveProjectTab();
      if (tabContext != null)
      {
         tabContext.assignCommandHandlers(map);
      }
   }

   /****************************************************************************
    *
    ****************************************************************************/
   @Override
   protected void addFrames()
   {
      // Create workspace
      workspace = new PlanAheadTab(getMainWindow());
      // The workspace is built once per pane. Later project changes only clear its views and reset
      // its docking layout, and only cleanup calls its cleanup.
      workspace.setFocusable(false);
      workspace.createFrames();

      // Create main views - these are global to all projects
      views = new HashMap();

      // Console view   
      createConsoleView();

      // Navigator panel
      m_navigatorPanel = new JPanel(new BorderLayout());
      // The navigator panel starts empty. showFlowNavigator adds the navigator view to it and
      // passes it to the main window.
      m_navigatorPanel.setBorder(SwingUtils.createEmptyBorder());

      String title = "Show Flow Navigator";

      // The button is created hidden, and both showFlowNavigator and hideFlowNavigator set it
      // hidden again.
      navigatorButton = new ui.utils.swing.panel.ActionPanel("Flow Navigator", new FlowNavigatorAction(pane(), ""), 
            ResourceIds.PlanAheadTab_SHOW_FLOW_NAVIGATOR);
      navigatorButton.setVisible(false);
   }

   /****************************************************************************
    *
    ****************************************************************************/
   private void buildContentPanel()
   {
      // Create stale banner first 
      createStaleBanner();

      // contentPanel takes the task banner (and in non-Synthetica mode the tab holder) at NORTH
      // and the stale banner at SOUTH. The stale banner must therefore exist before this point.
      contentPanel = new JPanel(new BorderLayout());
      contentPanel.setBorder(SwingUtils.createEmptyBorder());

      tabbedPaneHolder = new JPanel(new BorderLayout());

      // Task banner, may contain the tabs if we're running Synthetica
      taskBanner = new TaskBanner(pane(), getCurrentTask());

      // Under Synthetica the task banner sits directly on contentPanel and later hosts the tab
      // strip itself through taskBanner.setTabs. Otherwise tabbedPaneHolder is placed there, and
      // rebuildTabbedPane adds the strip under the banner inside it.
      if (HLookAndFeel.isSyntheticaLNF())
      {
         // TaskBanner may also host the Tabs in Synthetica
         contentPanel.add(taskBanner, BorderLayout.NORTH);
      }
      else
      {
         tabbedPaneHolder.add(taskBanner, BorderLayout.NORTH);
         contentPanel.add(tabbedPaneHolder, BorderLayout.NORTH);
      }

      // Stale banner at the bottom
      contentPanel.add(staleBanner, BorderLayout.SOUTH);

      // The workspace's frames fill the rest; it stays shown while contentPanel (a project's
      // tabs and banners) is hidden, as it shows the welcome view when no project is open
      viewPanel = new JPanel(new BorderLayout());
      // getContentPanel returns viewPanel, so callers get the banners and the workspace together.
      viewPanel.add(contentPanel, BorderLayout.NORTH);
      viewPanel.add(workspace, BorderLayout.CENTER);
   }

   /****************************************************************************
    *
    ****************************************************************************/
   private void createStaleBanner()
   {
      // Hidden until there are banner messages to show
      staleBanner = new StaleBanner(false);
      staleBanner.setVisible(false);
   }

   /****************************************************************************
    *
    ****************************************************************************/
   private BannerAction createRefreshIpCatalogAction()
   {
      return new IpCatalogChangeAction(this);
   }

   /****************************************************************************
    *
    ****************************************************************************/
   private BannerAction createRefreshModulesAction()
   {
      return new ReferencedModuleChangeAction(this);
   }

   /****************************************************************************
    * Start the IP catalog refresh process
    ****************************************************************************/
   final void startCatalogRefresh()
   {
      final RefreshIpCatalogTask task = new RefreshIpCatalogTask(pane(), pane());

      // When checkBackgroundProgressBar returns true nothing else happens: the banners stay as
      // they are and no refresh starts.
      if (checkBackgroundProgressBar())
      {
         return;
      }

      // Clear all banners first
      clearCatalogBanners();
      // Clearing catalogBanners and reapplying removes the out-of-date messages before the long
      // task starts. applyBanners does nothing if no tab is active.
      applyBanners(getActiveProjectTab()); 

      // Start long task
      final TaskDialog dlg = new TaskDialog(getTopLevelFrame(), task);
      dlg.startLongTask();
   }

   /****************************************************************************
    * This pane as the PlanAheadTab it always is (the only class made of it), for the
    * helpers and commands that take the pane under that name.
    ****************************************************************************/
   private ui.views.save.PlanAheadTab pane()
   {
      return (ui.views.save.PlanAheadTab) this;
   }

   /****************************************************************************
    * Refreshes the IP catalog and the referenced modules (the banner actions).
    ****************************************************************************/
   void refreshAll()
   {
      // Calls only startCatalogRefresh, so it carries the same background-task check and banner
      // clearing.
      startCatalogRefresh();
   }

   /****************************************************************************
    * The design tabs open now.
    ****************************************************************************/
   ArrayList createTabSnapshot()
   {
      // getAllTabs builds a new list on every call. The snapshot therefore keeps the tab set of
      // this moment, even as controllers later add or remove tabs.
      return getAllTabs();
   }

   /****************************************************************************
    * Rebuilds the tab strip of a tab's controller and its banners.
    ****************************************************************************/
   public void updateTabs(ViewContext2 tabContext)
   {
      // A null tab does nothing. When findController returns null, the banners are still refreshed
      // but the tab strip is left as it is.
      if (tabContext != null)
      {
         ViewControllerBase viewController = findController(tabContext);
         if (viewController != null)
         {
            updateTabbedPane(viewController);
         }
         refreshBanners(tabContext);
      }
   }

   /****************************************************************************
    * Refreshes the views of the active tab.
    ****************************************************************************/
   void refreshView()
   {
      // Refreshes every controller's active tab, not only the tab on screen.
      refreshViews();
   }

   /****************************************************************************
    *
    ****************************************************************************/
   private ArrayList buildCatalogBanners()
   {
      // Returns null or a new two-message list: a text line plus a line carrying a refresh action.
      // Nothing is built without a project, without an available catalog, or when the catalog is
      // current and no module references changed.
      ArrayList banners = null;

      // There is a project, the IP catalog is enabled and there are changes
      if (m_project != null && m_project.isIpCatalogAvailable() && 
         (m_project.getIpMgr().isCatalogOutdated() ||
            (m_project.getBdMgr() != null && m_project.getBdMgr().hasModuleReferenceChanges())))
      {
         // The full catalog message is chosen only when the catalog changes go beyond module
         // changes and the block-design manager has no module reference changes. For example, an
         // outdated catalog whose changes are module-only, or any pending module reference change,
         // gives the module banner instead.
         if (!m_project.getIpMgr().getCatalogChanges().isModuleChangeOnly()
            && (m_project.getBdMgr() == null || !m_project.getBdMgr().hasModuleReferenceChanges()))
         {
            // Full catalog refresh
            banners = new ArrayList();
            banners.add(new BannerMessage("IP Catalog is out-of-date.", ResourceIds.PlanAheadTab_IP_CATALOG_OUT_OF_DATE));
            banners.add(new BannerMessage("Refresh IP Catalog", createRefreshIpCatalogAction(), ResourceIds.PlanAheadTab_REFRESH_IP_CATALOG));
         }
         else
         {
            // Module changes only
            banners = new ArrayList();
            banners.add(new BannerMessage("Module references are out-of-date.", ResourceIds.PlanAheadTab_MODULE_REFERENCES_OUT_OF_DATE));
            banners.add(new BannerMessage("Refresh Changed Modules", createRefreshModulesAction(), ResourceIds.PlanAheadTab_REFRESH_CHANGED_MODULES));
         }
      }

      // Null or message
      return banners;
   }

   /****************************************************************************
    * <p/>
    * Update the platform banners
    ****************************************************************************/
   final ArrayList buildPlatformBanners()
   {
      ArrayList banners = null;

      // During a long task no platform check runs and null is returned. updateAllToolbars takes
      // that as "no platform change" and drops any platform banners held.
      if (HSystem.isLongTaskRunning())
      {
         return banners;
      }

      // Get a warning string if the platform layer has been modified
      final String warning = ui.cmd.DesignCommands2.checkModified();

      // If valid, the platform needs to be re-imported
      if (Strings.isValid(warning))
      {
         // Action
         ExecTclCommandAction execTclCommandAction = new ExecTclCommandAction(pane(), warning);

         // Build message
         banners = new ArrayList();
         // The same warning string that triggered the banner is handed to ExecTclCommandAction,
         // which the second message carries as its action.
         banners.add(new BannerMessage("The platform layer has been modified since the last time it was imported.", ResourceIds.PlanAheadTab_PLATFORM_LAYER_HAS_BEEN_MODIFIED));
         banners.add(new BannerMessage("Re-import platform", execTclCommandAction, ResourceIds.PlanAheadTab_RE_IMPORT_PLATFORM));
      }

      return banners;
   }

   /****************************************************************************
    *
    ****************************************************************************/
   private synchronized boolean updateCatalogBanners(ViewContext2 tabContext)
   {
      // True when new catalog banners have been built
      boolean modified = false;

      // If the banner is visible it could be a Report IP Status or Show IP Status, neither of
      // which we want to replace
      if (staleBanner.isVisible())
      {
         // While the banner is visible, an item whose comment is "Report IP Status" or "Show IP
         // Status" blocks any catalog update, and false is returned without building anything.
         Iterator itr = staleBanner.getItems().iterator();
         while (itr.hasNext())
         {
            BannerMessage element = (BannerMessage) itr.next();
            if (element.getComment().equals("Report IP Status") || element.getComment().equals("Show IP Status"))
            {
               // Leave the existing banner
               return false;
            }
         }
      }

      // catalogBanners is built only while it is null, and only for a null or dockable tab. Once
      // it is set, later calls return false until clearCatalogBanners runs. modified is true
      // exactly when a non-null list was built.
      if (this.catalogBanners == null && (tabContext == null || tabContext.isDockable()))
      {
         this.catalogBanners = buildCatalogBanners();
         modified = (this.catalogBanners != null);

         // If the contents of catalogBanners already appear on the banner then we
         // will not change
         if (modified == true)
         {
            // If the freshly built list holds the refresh item and the banner already shows one,
            // false is returned while catalogBanners stays set, so showCatalogBanners adds no
            // second copy. For example, a first call with an outdated catalog builds two messages;
            // if the banner already offers the refresh, the result is false.
            Iterator itr = catalogBanners.iterator();
            while (itr.hasNext())
            {
               BannerMessage element = (BannerMessage) itr.next();
               if (element.getComment().equals("Refresh IP Catalog"))
               {
                  // Already there?
                  if (hasRefreshCatalogBanner())
                  {
                     return false;
                  }
               }
            }
         }
      }

      return modified;
   }

   /****************************************************************************
    *
    ****************************************************************************/
   private boolean hasRefreshCatalogBanner()
   {
      // Already there?
      Iterator itr = staleBanner.getItems().iterator();
      // Matches items by the exact getComment text "Refresh IP Catalog".
      while (itr.hasNext())
      {
         BannerMessage element = (BannerMessage) itr.next();
         if (element.getComment().equals("Refresh IP Catalog"))
         {
            return true;
         }
      }
      return false;
   }

   /****************************************************************************
    *
    ****************************************************************************/
   private synchronized void clearCatalogBanners()
   {
      // Shares the instance monitor with the other synchronized banner methods, so a clear cannot
      // interleave with a build in updateCatalogBanners.
      catalogBanners = null;
   }

   /****************************************************************************
    *
    ****************************************************************************/
   final synchronized void clearPlatformBanners()
   {
      // The banner on screen is left as it is; the change shows only after applyBanners runs.
      this.platformBanners = null;
   }

   /****************************************************************************
    *
    ****************************************************************************/
   public synchronized void showCatalogBanners()
   {
      // A true result means catalogBanners is non-null, because updateCatalogBanners returns true
      // only right after building a non-null list.
      if (updateCatalogBanners(getActiveProjectTab()) == true)
      {
         // A visible banner keeps its current items and gets the catalog messages appended. A
         // hidden banner gets a copy of the catalog list as its only items and is then shown.
         if (staleBanner.isVisible())
         {
            Iterator itr = catalogBanners.iterator();
            while (itr.hasNext())
            {
               staleBanner.addItem((BannerMessage) itr.next());
            }
         }
         else
         {
            final ArrayList messages = new ArrayList();
            messages.addAll(catalogBanners);
            staleBanner.setItems(messages);

            // List has changed
            staleBanner.setVisible(true);
         }
         // Revalidating lets the BorderLayout make room for the banner's new height.
         contentPanel.revalidate();
      }
   }

   /****************************************************************************
    * A full banner update, done when the view changes.
    ****************************************************************************/
   public void refreshBanners(ViewContext2 tabContext)
   {
      if (tabContext == null)
      {
         return;
      }

      // Labtools standalone mode skips rebuilding catalog messages but still applies whatever is
      // already held. The result of updateCatalogBanners is not needed here, because applyBanners
      // rebuilds the whole item list from the fields.
      if (!HSystem.isLabtoolsStandaloneMode())
      {
         updateCatalogBanners(tabContext);
      }

      // Update
      applyBanners(tabContext);
   }

   /****************************************************************************
    *
    ****************************************************************************/
   final synchronized void applyBanners(final ViewContext2 tabContext)
   {
      // Only apply banners for the design of the active project tab
      if (getActiveProjectTab() == null || tabContext == null ||
         !getActiveProjectTab().getDesign().equals(tabContext.getDesign()))
      {
         // Returns without touching the banner when no tab is active, when tabContext is null, or
         // when its design differs from the active tab's design. A refresh for a background tab
         // therefore cannot overwrite the visible banner.
         return;
      }

      final boolean stale = tabContext.isStale();
      // When the tab is not stale and there are no catalog or platform messages, the banner is
      // hidden and its old items are left in place.
      if (!stale && catalogBanners == null && platformBanners == null)
      {
         // Nothing to show
         staleBanner.setVisible(false);
         contentPanel.revalidate();
         return;
      }

      final ArrayList banners = new ArrayList();
      // An elaboration failure on an elaborated design replaces everything else: stale, catalog
      // and platform messages are all left out.
      if (tabContext.getDesign().isElaborated() && elaborateFailed)
      {
         banners.add(new BannerMessage("Elaborated Design is out-of-date due to errors in elaboration. Please correct these errors and try again.", ResourceIds.PlanAheadTab_ELABORATED_DESIGN_OUT_OF_DATE_DUE));
      }
      else
      {
         // Get tab specific items
         if (stale)
         {
            // Context specific items
            tabContext.addStatusItems(banners);
         }

         // Catalog banners ?
         if (catalogBanners != null)
         {
            // The banner order is the tab's own status items (only when stale), then catalog
            // messages, then platform messages. For example, a stale tab adding one status item
            // plus the two catalog messages gives three items. A stale tab whose addStatusItems
            // adds nothing, with no other messages, ends with an empty list and a hidden banner.
            banners.addAll(catalogBanners);
         }

         // And finally the platform banners
         if (platformBanners != null)
         {
            banners.addAll(platformBanners);
         }
      }

      // Set to the staleBanner
      staleBanner.setItems(banners);

      // Show the stale banner only if it has messages
      staleBanner.setVisible(banners.size() > 0);
      contentPanel.revalidate();
   }

   /****************************************************************************
    *
    ****************************************************************************/
   private void revalidateWorkspace()
   {
      // Validates the docking manager's content container, its normal docked-frame container and
      // its workspace, then repaints the content container. showTab calls this after swapping tabs
      // so the docking layout is recomputed at once.
      getDockingManager().getContentContainer().validate();
      getDockingManager().getDockedFrameContainer().getNormalContainer().validate();
      getDockingManager().getWorkspace().validate();
      getDockingManager().getContentContainer().repaint();
   }

   /****************************************************************************
    *
    ****************************************************************************/
   private void fireTabChanged(ViewContext2 tabContext)
   {
      // 203: tab changed
      dispatcher.fireEvent(new FrameworkEvent(203, this, tabContext));
   }

   /****************************************************************************
    *
    ****************************************************************************/
   public void showFlowNavigator()
   {
      // No navigator in Frank mode
      if (HSystem.isFrankMode())
      {
         // Frank mode returns before hiding anything, so the panel and the button keep their
         // current state.
         return;
      }

      // Hide it and set the buttons as defaults
      m_navigatorPanel.setVisible(false);
      // Both are hidden first; the panel is shown again only if a view exists or can be created.
      navigatorButton.setVisible(false);

      // No view yet, create it if the main window allows it
      if (flowNavigatorView == null && getMainWindow().canShowFlowNavigator(getProject()))
      {
         // canShowFlowNavigator gates only the first creation. Once a view exists, later calls
         // re-show it without asking the main window, and initFlowNavigator is called only on
         // creation.
         flowNavigatorView = new ui.views.flownavigator.FlowNavigatorView(pane());
         // A zero minimum size lets the surrounding layout shrink the navigator to nothing.
         flowNavigatorView.setMinimumSize(new Dimension(0, 0));
         m_navigatorPanel.add(flowNavigatorView, BorderLayout.CENTER);

         // Show it again
         m_navigatorPanel.setVisible(true);
         getMainWindow().initFlowNavigator(m_navigatorPanel);
      }
      else if (flowNavigatorView != null) // Has a view?
      {
         // Show it again
         m_navigatorPanel.setVisible(true);
      }
   }

   /****************************************************************************
    *
    ****************************************************************************/
   public void hideFlowNavigator()
   {
      if (flowNavigatorView != null)
      {
         // The view is detached and cleaned up rather than merely hidden, so showFlowNavigator
         // will build a new one.
         m_navigatorPanel.remove(flowNavigatorView);
         flowNavigatorView.cleanup();
         flowNavigatorView = null;
      }

      // Reset and hide again
      m_navigatorPanel.setVisible(false);
      // The main window receives the now empty, hidden panel through the same call that
      // showFlowNavigator makes after creating a view.
      getMainWindow().initFlowNavigator(m_navigatorPanel);
      navigatorButton.setVisible(false);
   }

   /****************************************************************************
    *
    ****************************************************************************/
   private void createConsoleView()
   {
      // The console is the only view created along with the pane itself, and detachProject keeps
      // it. getConsoleView casts this entry to TclConsoleView.
      views.put(ViewType.CONSOLE, new ConsoleView(this));
   }

   /****************************************************************************
    *
    ****************************************************************************/
   private void createMessagesView()
   {
      // Each create method stores its view under a fixed ViewType with HashMap.put, which replaces
      // any entry of that type. Views are cleaned up only in detachProject and cleanup.
      views.put(ViewType.MESSAGES, new ui.views.crossprobe.MessagePanel(pane()));
   }

   /****************************************************************************
    *
    ****************************************************************************/
   private void createDesignRunsView()
   {
      views.put(ViewType.DESIGN_RUNS, new ui.views.log.DesignRunsView(this));
   }
   
   /****************************************************************************
    *
    ****************************************************************************/
   private void createPartitionView()
   {
      views.put(ViewType.PARTITION_CONFIGURATIONS, new ui.views.partitionconfig.PartitionConfigurationsPanel(pane()));
   }

   /****************************************************************************
    *
    ****************************************************************************/
   private void createReportsView()
   {
      views.put(ViewType.REPORTS, new ui.views.log.PlanAheadPanel(this));
   }

   /****************************************************************************
    *
    ****************************************************************************/
   public void createIpStatusView()
   {
      // Public, unlike most creators here; setProject calls it for ordinary project windows.
      views.put(ViewType.IP_STATUS_RESULTS, new ui.views.ipstatus.IpStatusResultsView(this));
   }

   /****************************************************************************
    *
    ****************************************************************************/
   private void createFindInFilesView()
   {
      views.put(ViewType.FIND_IN_FILES, new ui.views.editor.FindInFilesView(pane()));
   }

   /****************************************************************************
    * Create log view
    ****************************************************************************/
   protected void createLogView()
   {
      // There is no log view in waveform or labtools standalone mode, for projects with a current
      // design, for diskless projects, or in scoped block-design windows. In those cases
      // getLogView returns null.
      if (HSystem.isWaveformStandaloneMode()
         || HSystem.isLabtoolsStandaloneMode()
         || (m_project != null && (m_project.hasCurrentDesign() || m_project.isDiskless()))
         || getMainWindow().isScopedBDWindow())
      {
         return;
      }
      views.put(ViewType.LOG, new ui.views.log.LogView(this));
   }

   /****************************************************************************
    * <p/>
    * Create fileset view
    ****************************************************************************/
   protected void createFilesetView()
   {
      // The fileset view is skipped only in waveform standalone mode.
      if (HSystem.isWaveformStandaloneMode())
      {
         return;
      }
      views.put(ViewType.FILESET, new ui.views.dragdrop.FileSetView(pane()));
   }

   /****************************************************************************
    *
    ****************************************************************************/
   public ui.views.log.DesignRunsView getDesignRunsView()
   {
      // These getters cast the stored entry. They return null when the matching create method was
      // skipped for the mode or project, or after detachProject removed the view.
      return (ui.views.log.DesignRunsView) views.get(ViewType.DESIGN_RUNS);
   }
   
   /****************************************************************************
    *
    ****************************************************************************/
   public ui.views.partitionconfig.PartitionConfigurationsPanel getPartitionConfigurationsView()
   {
      return (ui.views.partitionconfig.PartitionConfigurationsPanel) views.get(ViewType.PARTITION_CONFIGURATIONS);
   }

   /****************************************************************************
    *
    ****************************************************************************/
   public ui.views.editor.FindInFilesView getFindInFilesView()
   {
      return (ui.views.editor.FindInFilesView) views.get(ViewType.FIND_IN_FILES);
   }

   /****************************************************************************
    *
    ****************************************************************************/
   public ui.views.dragdrop.FileSetView getFilesetView()
   {
      return (ui.views.dragdrop.FileSetView) views.get(ViewType.FILESET);
   }

   /****************************************************************************
    *
    ****************************************************************************/
   public ui.views.log.PlanAheadPanel getReportsView()
   {
      return (ui.views.log.PlanAheadPanel) views.get(ViewType.REPORTS);
   }

   /****************************************************************************
    *
    ****************************************************************************/
   public ui.views.crossprobe.MessagePanel getMessagesView()
   {
      return (ui.views.crossprobe.MessagePanel) views.get(ViewType.MESSAGES);
   }

   /****************************************************************************
    *
    ****************************************************************************/
   public ui.views.log.LogView getLogView()
   {
      return (ui.views.log.LogView) views.get(ViewType.LOG);
   }

   /****************************************************************************
    *
    ****************************************************************************/
   public void selectDesign(Design design)
   {
      // Bail out for bogus designs
      if (design == null || ((design.isEmpty()) && (!design.hasDesignSource())))
      {
         // A design that is empty and has no design source is rejected; an empty design with a
         // source still passes. Past this check an active tab is required, because its design is
         // read.
         return;
      }

      // Do not switch to  PM tabContext if we are top-level BD window that needs to be scoped
      if (!getActiveProjectTab().getDesign().equals(design) && !m_mainWindow.isScopedBDWindow())
      {
         // No tab replacement if we've got more than one on screen
         if (design.getProject().hasCurrentDesign() &&
            (PlanAhead.sharedInstance().getAllMainWindows(design.getProject())).size() > 1)
         {
            // If the project has a current design and more than one main window shows it, the
            // design is not switched into this window.
            return;
         }

         // The controller is chosen from the design's kind. If it has no tab for this design it
         // builds its tabs first, and then findTab is asked again.
         ViewControllerBase viewController = getController(DesignTask.fromProjectDesignType(design.getDesignKind()));
         if (viewController.findTab(design) == null)
         {
            viewController.initTabs();
         }

         showTab(viewController.findTab(design));
      }
   }

   /****************************************************************************
    *
    ****************************************************************************/
   public boolean hasViewTabs(DesignTask task)
   {
      // False when the task has no controller in this mode, or when its controller has no tab list
      // or an empty one.
      ViewControllerBase viewController = getController(task);
      return (viewController != null && viewController.getTabs() != null
         && !viewController.getTabs().isEmpty());
   }

   /****************************************************************************
    * Switch to the named task.
    ****************************************************************************/
   public void switchToTask(DesignTask designTask)
   {
      // Controller to switch to
      ViewControllerBase viewController = getController(designTask);
      // Tasks without a controller in the current mode are ignored.
      if (viewController == null)
      {
         return;
      }

      // Ensure the controller has its tabs before switching
      final ViewContext2 activeTab = getActiveProjectTab();
      // A controller without an active tab builds its tabs first, so a task opened for the first
      // time has something to show.
      if (viewController.getActiveProjectTab() == null)
      {
         viewController.initTabs();
      }

      ViewContext2 tabContext = viewController.getActiveProjectTab();
      // Nothing else happens when the target tab is already shown. Otherwise activateTab receives
      // the tab being left, so currentTask becomes the outgoing tab's task, which restoreTask
      // later switches back to. The banner level is INFO for the hardware manager and WARNING
      // otherwise.
      if (tabContext != null && tabContext != activeTab)
      {
         // Warning state
         staleBanner.setLevel(viewController instanceof HardwareManagerView ? BannerLevel.INFO : BannerLevel.WARNING);

         // Here the current tab leaves
         activateTab(activeTab);

         // A view change
         showTab(viewController.getActiveProjectTab());

         // Update Project Manager GUI
         StateMonitorPanel panel = getMainWindow().getStatusMonitor();
         if (panel != null)
         {
            panel.updateVisibility();
         }

         // Command handlers, the title and the GUI are refreshed after showTab, so they reflect
         // the new tab's controller.
         getMainWindow().assignCommandHandlers();
         getMainWindow().retitle(getMainWindow());
         getMainWindow().updateGUI();
      }
   }

   /****************************************************************************
    * Active view has changed, do any relevant actions
    ****************************************************************************/
   public void activateTab(ViewContext2 tabContext)
   {
      if (tabContext == null)
      {
         return;
      }

      // Which controller should be activated?
      ViewControllerBase viewController = findController(tabContext);
      if (viewController != null)
      {
         // currentTask follows the controller's active view kind; onTabSelected runs whether or
         // not the task changed.
         if (currentTask != viewController.getActiveViewKind())
         {
            currentTask = viewController.getActiveViewKind();
         }

         viewController.onTabSelected(tabContext);
      }
   }

   /****************************************************************************
    * Restore the current task, falling back to the project manager
    ****************************************************************************/
   public void restoreTask()
   {
      // Switches back to currentTask only when the shown tab belongs to a different controller,
      // currentTask is not the project manager, and that task's controller still has an active
      // tab; every other case lands on the project manager. For example, after switchToTask moves
      // from RTL to netlist, currentTask is RTL, so restoreTask shows the RTL tab again.
      if (findController(getActiveProjectTab()) != getController(currentTask) &&
         (currentTask != DesignTask.PROJECT_MANAGER && getController(currentTask).getActiveProjectTab() != null))
      {
         // Switch back
         switchToTask(currentTask);
      }
      else
      {
         // This is the recovery position for all other cases
         switchToTask(DesignTask.PROJECT_MANAGER);
      }
   }

   /****************************************************************************
    * Show the specified tab, switching its controller as needed
    ****************************************************************************/
   public void showTab(ViewContext2 tabContext)
   {
      // Refresh any open tab contents before we swap
      final ViewContext2 activeTab = getActiveProjectTab();
      // The outgoing tab's find results are refreshed and its selection captured first, while
      // getActiveProjectTab still returns the tab being left.
      if (activeTab != null)
      {
         refreshTab(activeTab);
      }

      // Get tab selection to copy over
      final Collection selection = activeTab != null ? activeTab.getSelection().getSelectedObjects() : null;

      // Controller for tab
      ViewControllerBase viewController = findController(tabContext);

      // findController must return the owning controller here. The tab is recorded as that
      // controller's current tab before the workspace is told to show it.
      viewController.setCurrentTab(tabContext);

      // Now tell the container to activate the selected tab
      taskBanner.setViewMode(viewController.getActiveViewKind());
      // applyBanners, reached through refreshBanners below, shows banners only when the active
      // tab's design equals this tab's design. The workspace therefore has to switch its active
      // tab first.
      workspace.updateActiveTab(tabContext);

      // Clear all banners on re-draw
      clearCatalogBanners();
      // Both banner lists are emptied so refreshBanners rebuilds the catalog messages for the new
      // tab. Platform messages stay cleared until something sets them again.
      clearPlatformBanners();

      // Update banners
      refreshBanners(tabContext);

      updateTabbedPane(viewController);

      // Notify observers
      fireTabChanged(tabContext);

      // Force a handler and update
      getMainWindow().assignCommandHandlers();
      getMainWindow().updateGUI();

      workspace.invalidate();
      revalidateWorkspace();

      // Force a menu update
      getMainWindow().updateMenu();

      // Whether to copy is decided by whether the old tab's design is loaded. The event below
      // needs m_project to be set.
      boolean copySelection = (activeTab != null && activeTab.isDesignLoaded());

      // Post an event so handlers know (281: tab switch complete)
      FrameworkEvent cdone = new FrameworkEvent(281, m_project);
      m_project.fireEvent(cdone);

      // Only copy selection when design was loaded
      if (copySelection && selection != null && !selection.isEmpty())
      {
         // The copy runs last, after the tab-switch-complete event, and only for a non-empty
         // selection that was read from the old tab before the switch.
         tabContext.copySelectionFrom(activeTab, selection);
      }
   }

   /****************************************************************************
    * Refresh the tab before it is left
    ****************************************************************************/
   private void refreshTab(ViewContext2 activeTab)
   {
      // Only the find results are refreshed; the rest of the outgoing tab's contents is left as it
      // is.
      activeTab.refreshFindResults();
   }

   /****************************************************************************
    *
    ****************************************************************************/
   private void updateTabbedPane(ViewControllerBase viewController)
   {
      // There is no incremental update; the strip is always rebuilt.
      rebuildTabbedPane(viewController);
   }

   /****************************************************************************
    *
    ****************************************************************************/
   private void rebuildTabbedPane(ViewControllerBase viewController)
   {
      // Surgery
      if (tabbedPane != null)
      {
         // The old strip is detached from both possible hosts before a new one is considered.
         tabbedPaneHolder.remove(tabbedPane);
      }

      // Blank out reference
      taskBanner.setTabs(null);

      tabbedPane = null;

      // For the current controller with our active tabs...
      final Collection contexts = viewController.getTabs();

      // A tabbed pane is only built for more than one tab
      if (contexts != null && contexts.size() > 1)
      {
         String name = "Tabbed Pane";
         // No strip is built for zero or one tab. A lone tab therefore gets no tabsByName entry,
         // and closeTab finds tabbedPane null.
         tabbedPane = new ProjectTabbedPane(pane(), true, ResourceIds.PlanAheadTab_TABBED_PANE);
         tabbedPane.setStringConverter(new TabTitleConverter(pane()));
         tabbedPane.setTabShape(3);
         tabbedPane.setShowCloseButtonOnTab(true);
         tabbedPane.setHideOneTab(true);
         tabbedPane.setShowTabButtons(false);
         tabbedPane.setBoldActiveTab(SyntheticaBorders.isBoldActiveTab());
         tabbedPane.setTabColorProvider(new TabColorProvider(tabbedPane));

         // Under Synthetica the strip lives in the task banner, with the active-environment
         // background and updates switched off. Otherwise it goes under the banner in
         // tabbedPaneHolder.
         if (HLookAndFeel.isSyntheticaLNF())
         {
            // The task banner hosts the tabs in Synthetica
            tabbedPane.setBackground(HColorUtils.getActiveEnvironmentBackground());
            tabbedPane.setUpdatesEnabled(false);
            taskBanner.setTabs(tabbedPane);
         }
         else
         {
            tabbedPaneHolder.add(tabbedPane, BorderLayout.SOUTH);
         }

         // Populate
         final Iterator itr = contexts.iterator();
         // addTabEntry adds a placeholder tab and a tabsByName entry for each context, in the
         // controller's own order.
         while (itr.hasNext())
         {
            // new entry
            addTabEntry((ViewContext2) itr.next());
         }

         // Select the active tab
         tabbedPane.setSelectedIndex(tabbedPane.indexOfTab(getTabName(viewController.getActiveProjectTab())));
         // The active tab is selected by name; JTabbedPane.indexOfTab returns the first match, or
         // -1. The change listener is attached after that selection, so the programmatic choice
         // does not reach TabChangeListener.
         tabbedPane.getModel().addChangeListener(new TabChangeListener(pane()));
      }
   }

   /****************************************************************************
    * <p/>
    * Get the task of the controller holding the active tab
    *
    * @return The task, NONE if there is no active tab
    ****************************************************************************/
   public DesignTask getCurrentTask()
   {
      // Three outcomes: NONE without an active tab, null when no controller owns the active tab,
      // and otherwise the owning controller's active view kind.
      ViewContext2 tabContext = getActiveProjectTab();
      if (tabContext == null)
      {
         return DesignTask.NONE;
      }
      ViewControllerBase viewController = findController(tabContext);
      return viewController != null ? viewController.getActiveViewKind() : null;
   }

   /****************************************************************************
    * Is the current project task Program and Debug
    * @return True if the task is Program and Debug. False otherwise.
    ****************************************************************************/
   public boolean isProgramDebugTask()
   {
      // Handles the null that getCurrentTask can return.
      final DesignTask task = getCurrentTask();
      return task != null && task.equals(DesignTask.PROGRAM_DEBUG);
   }

   /****************************************************************************
    *
    ****************************************************************************/
   public ViewControllerBase getController(DesignTask displayType)
   {
      // Returns the field for the task, which may itself be null if that controller was not
      // created. Null input, NONE and any other value return null.
      if (displayType == null)
      {
         return null;
      }

      switch (displayType)
      {
         case NETLIST_PLANNING: return netlistController;
         case PROJECT_MANAGER: return projectManagerController; // Project manager
         case RESULTS_ANALYSIS: return implController;
         case RTL_PLANNING: return rtlController;
         case IO_EMPTY_PLANNING: return ioController;
         case PROGRAM_DEBUG: return programDebugController;
         case SIMULATION:return simulationController; 
         case IP_INTEGRATOR: return ipIntegratorController;
        default:
            // null
            return null;
      }
   }

   /****************************************************************************
    * Find which controller is looking after the tab passed into the method.
    *
    * @param tabContext The tab in question
    ****************************************************************************/
   public ViewControllerBase findController(ViewContext2 tabContext)
   {
      ViewControllerBase found = null;

      // Controllers are searched in getControllers order, and the first whose tab list contains
      // the tab wins; contains compares with equals.
      final Iterator itr = getControllers().iterator();
      while (itr.hasNext())
      {
         // Get controller
         final ViewControllerBase controller = (ViewControllerBase) itr.next();

         // Check to see if the tab context is found in this controller
         final Collection tabContexts = controller.getTabs();
         if (tabContexts != null && tabContexts.contains(tabContext))
         {
            // Return
            found = controller;
            break;
         }
      }

      // Fall back to the program and debug controller in labtools
      if (found == null && HSystem.isLabtoolsStandaloneMode())
      {
         // In labtools standalone mode an unmatched tab, including null, falls back to
         // programDebugController, even when that controller does not hold the tab.
         found = programDebugController;
      }
      return found;
   }

   /****************************************************************************
    * <p/>
    * Get the active tab
    *
    * @return The active tab if there is one. Null otherwise
    ****************************************************************************/
   public ViewContext2 getActiveProjectTab()
   {
      // The current tab shown by workspace
      return (workspace != null) ? workspace.getActiveTab() : null;
   }

   /****************************************************************************
    *
    ****************************************************************************/
   public void removeProject()
   {
      // Project specific stuff
      detachProject();

      // Project specific updates
      updateWelcomeState(true);

      // Passing true takes the branch of updateWelcomeState that cleans up controllers and
      // rebuilds the workspace around the welcome view. The command table is then rebuilt for the
      // no-project state.
      clearCommandHandlers();
      createCommandHandlers();
      getMainWindow().updateCommands();
   }

   /****************************************************************************
    *
    ****************************************************************************/
   public void updateAllToolbars()
   {
      // Update views toolbars
      final Iterator itr = views.values().iterator();
      // Every global view refreshes its toolbar, so each entry in views has to be a BaseView.
      while (itr.hasNext())
      {
         BaseView view = (BaseView) itr.next();
         view.updateToolbar();
      }

      // Update tabbed pane button
      if (tabbedPane != null)
      {
         // While a long task runs, the tab strip is disabled and closing goes through
         // LongTaskAwareAction; otherwise the default close action is restored. Both branches turn
         // the close buttons off and then back on at the end, so they are shown with the action
         // just set.
         tabbedPane.setEnabled(!HSystem.isLongTaskRunning());

         if (HSystem.isLongTaskRunning())
         {
            tabbedPane.setShowCloseButtonOnTab(false);
            tabbedPane.setCloseAction(new LongTaskAwareAction(pane()));
         }
         else
         {
            tabbedPane.setCloseAction(null);
            tabbedPane.setShowCloseButtonOnTab(false);
         }

         tabbedPane.setShowCloseButtonOnTab(true);
         tabbedPane.revalidate();
      }

      // Held catalog messages are dropped and the banner reapplied as soon as the project no
      // longer needs them, for example once the catalog is current again.
      if (catalogBanners != null && buildCatalogBanners() == null)
      {
         clearCatalogBanners();
         applyBanners(getActiveProjectTab());
      }

      // The same applies to platform messages. A running long task also counts as no platform
      // change, because buildPlatformBanners returns null then.
      if (platformBanners != null && buildPlatformBanners() == null)
      {
         clearPlatformBanners();
         applyBanners(getActiveProjectTab());
      }

      // Update tasks
      taskBanner.updateButtons();

      // The task banner is forced hidden in labtools standalone and Frank modes, after its buttons
      // have been updated.
      if (HSystem.isLabtoolsStandaloneMode() || HSystem.isFrankMode())
      {
         taskBanner.setVisible(false);
      }
   }

   /****************************************************************************
    *
    ****************************************************************************/
   private void detachProject()
   {
      // Always remove ourselves as a listener
      HTclEventBroker.sharedInstance().removeListener(this);

      // The broker removal above runs whether or not a project is set; everything below runs only
      // when one is.
      if (m_project != null)
      {
         workspace.getDockingManager().resetToDefaultLayout();

         m_project.removeEventListener(this);
         hideFlowNavigator();

         contentPanel.setVisible(false);

         // Clear all main views except the console
         Iterator itr = new ArrayList(views.values()).iterator();
         // Iterates over a copy of the values because entries are removed from views inside the
         // loop. Each view is removed under its own getViewType key and then cleaned up, while
         // TclConsoleView instances stay.
         while (itr.hasNext())
         {
            BaseView view = (BaseView) itr.next();
            if (!(view instanceof TclConsoleView))
            {
               views.remove(view.getViewType());
               view.cleanup();
            }
         }//while        

         workspace.clearViews();

         if (balloonTip != null)
         {
            balloonTip.hide();
         }

         // m_project is cleared before the controllers are cleaned up, so controller cleanup runs
         // with no project on the pane.
         balloonTip = null;

         // Clear project
         m_project = null;

         // Remove tabs across controllers
         cleanupControllers();
      }
   }

   /****************************************************************************
    * <p/>
    * Get the list of valid controllers
    *
    * @return The controllers list
    ****************************************************************************/
   public ArrayList getControllers()
   {
      // Return the controller list
      ArrayList controllerList = new ArrayList();

      // Builds a new list in a fixed order (project manager, RTL, netlist, results, IO, program
      // and debug, simulation, block design), skipping nulls. findController, getActiveTabs and
      // getAllTabs all follow this order.
      if (projectManagerController != null)
      {
         controllerList.add(projectManagerController);
      }

      if (rtlController != null)
      {
         controllerList.add(rtlController);
      }

      if (netlistController != null)
      {
         controllerList.add(netlistController);
      }

      if (implController != null)
      {
         controllerList.add(implController);
      }

      if (ioController != null)
      {
         controllerList.add(ioController);
      }

      if (programDebugController != null)
      {
         controllerList.add(programDebugController);
      }
     
      if (simulationController != null)
      {
         controllerList.add(simulationController);
      }

      if (ipIntegratorController != null)
      {
         controllerList.add(ipIntegratorController);
      }

      return controllerList;
   }

   /****************************************************************************
    *
    ****************************************************************************/
   public void removeDesignTab(ViewContext2 tabContext)
   {
      // Find the controller
      ViewControllerBase viewController = findController(tabContext);

      // Remove the tab entry from the name lookup
      tabsByName.remove(getTabName(tabContext));

      // Context menu handling
      getMainWindow().clearCommandHandlers();
      // The owning controller was looked up before removeTab, because afterwards no controller
      // lists the tab. Command handlers are reassigned while the tab is still present.
      getMainWindow().assignCommandHandlers();
      viewController.removeTab(tabContext);

      // Rebuild the tabbed pane only if the controller belongs to the current task
      ViewControllerBase modeController = getController(getCurrentTask());
      // The strip is rebuilt only when the tab belonged to the current task's controller, since
      // tabs of other tasks are not on the strip.
      if (modeController != null && viewController.equals(modeController))
      {
         updateTabbedPane(viewController);
      }
   }

   /****************************************************************************
    * Clean up all tabs in all controllers
    ****************************************************************************/
   private void cleanupControllers()
   {
      // Each tab is cleaned up before its controller.
      final Iterator itr = getControllers().iterator();
      while (itr.hasNext())
      {
         final ViewControllerBase controller = (ViewControllerBase) itr.next();

         // Iterate over a copy since cleanup may remove tabs from the controller
         Iterator itr2 = null;
         final Collection tabs = controller.getTabs();
         if (tabs != null) itr2 = new ArrayList(tabs).iterator();
         while (itr2 != null && itr2.hasNext())
         {
            final ViewContext2 tabContext = (ViewContext2) itr2.next();

            if (tabContext != null)
            {
               tabContext.cleanup();
            }
         }
         controller.cleanup();
      }

      // Trash all references
      projectManagerController = null;
      rtlController = null;
      netlistController = null;
      implController = null;
      ioController = null;
      programDebugController = null;
      simulationController = null;
      ipIntegratorController = null;
      // Dropping welcomeView means the next getWelcomeView call creates a new welcome view.
      welcomeView = null;
   }

   /****************************************************************************
    *
    ****************************************************************************/
   @Override
   public void setProject(Project activeProject)
   {
      super.setProject(activeProject);

      // With a project the setup order matters: listeners, then controllers, then the initial tab,
      // then global views and their visibility, then design-manager listeners, commands, the
      // navigator, and finally the visible content panel.
      if (activeProject != null)
      {
         // The pane's workspace serves the layout commands only without a project (showWelcome)
         m_workspace = null;

         // When loading the first project, store the console autohide preference
         PlanAhead pa = PlanAhead.sharedInstance();
         // Only the first open project saves the console autohide preference and removes the
         // welcome view; later windows skip both.
         if (pa.getAllProjects().size() == 1)
         {
            saveConsoleAutohidePreference();

            updateWelcomeState(false);
         }

         // Register for high level events
         HTclEventBroker broker = HTclEventBroker.sharedInstance();
         // detachProject removes this pane from the broker in one call, which covers every
         // registration below.
         broker.addListener(TclEventTypeLookup.UNDO_REDO_STACK, null, this);
         broker.addListener(RDITclEventType.DESIGN_NEW, m_project, this);
         broker.addListener(RDITclEventType.DESIGN_CLOSE, m_project, this);
         broker.addListener(RDITclEventType.ELABORATE_START, m_project, this);
         broker.addListener(RDITclEventType.ELABORATE_FAIL, m_project, this);
         broker.addListener(RDITclEventType.PROJ_DESIGN_MODE_SET, m_project, this);
         broker.addListener(RDITclEventType.DESIGN_SAVE, null, this);
         broker.addListener(RDITclEventType.RUN_CURRENT, m_project, this);
         broker.addListener(RDITclEventType.RUN_MODIFY, m_project, this);
         broker.addListener(RDITclEventType.PROPERTY_SET, getFloorplan(), this);
         broker.addListener(RDITclEventType.READ_XDC_FILE_START, getFloorplan(), this);
         broker.addListener(RDITclEventType.READ_XDC_FILE_END, getFloorplan(), this);
         broker.addListener(RDITclEventType.PROPERTY_SET, getFloorplan(), this);
         broker.addListener(RDITclEventType.OPEN_FILE_TO_VIEW, null, this);
         broker.addListener(RDITclEventType.RSB_OPEN_DIAGRAM, null, this);
         // Diagram-change events are wanted only in system view mode. handleTclEvent also tests
         // that mode before it starts the stale timer.
         if (HSystem.isSystemViewMode())
         {
            broker.addListener(RDITclEventType.RSB_CHANGE_CURRENT_DIAGRAM, null, this);
         }
         broker.addListener(RDITclEventType.RSB_SAVE_DIAGRAM, null, this);
         broker.addListener(RDITclEventType.SELECT_ADD, activeProject, this);
         broker.addListener(RDITclEventType.SELECT_REMOVE, activeProject, this);
         broker.addListener(RDITclEventType.SELECT_GET, activeProject, this);
         broker.addListener(RDITclEventType.MARK_ADD, activeProject, this);
         broker.addListener(RDITclEventType.MARK_REMOVE, activeProject, this);
         broker.addListener(RDITclEventType.MARK_GET, activeProject, this);
         broker.addListener(RDITclEventType.HIGHLIGHT_ADD, activeProject, this);
         broker.addListener(RDITclEventType.HIGHLIGHT_REMOVE, activeProject, this);
         broker.addListener(RDITclEventType.HIGHLIGHT_GET, activeProject, this);
         // The FixIt dialog event is registered only when HSystem reports a debug licence.
         if (HSystem.isDebugLicensed())
         {
            broker.addListener(RDITclEventType.OPT_GROUP_POPUP_DIALOG, null, this);
         }
         broker.addListener(RDITclEventType.HW_SESSION_CLOSE, null, this);
         broker.addListener(RDITclEventType.CREATE_IP_CATALOG, activeProject.getIpMgr(), this);
         broker.addListener(RDITclEventType.PROJECT_CHANGE, activeProject, this);

         // Framework events from the project arrive in handleEvent, which does nothing in this
         // class.
         m_project.addEventListener(this); // Framework events

         // Controllers and views
         createControllers();

         // The controllers exist from here on, and showProjectManager, switchToTask and
         // activateDesign all depend on them.
         if (shouldShowProjectManager())
         {
            showProjectManager();
         }

         if (HSystem.isLabtoolsStandaloneMode())
         {
            switchToTask(DesignTask.PROGRAM_DEBUG);
         }

         // Initial design to show
         Design initialDesign = findInitialDesign();
        
         // BD window fix for scoping itself
         if (m_mainWindow.isScopedBDWindow())
         {
            // A scoped block-design window shows the block-design controller's active tab instead.
            // That controller exists only outside labtools standalone mode.
            initialDesign = ipIntegratorController.getActiveProjectTab().getDesign();
         }

         if (initialDesign != null)
         {
            activateDesign(initialDesign);
         }

         // Global views are created after the initial design is shown, and each creator applies
         // its own mode checks.
         createLogView();
         if (!m_mainWindow.isScopedBDWindow() && !HSystem.isWaveformStandaloneMode())
         {
            createMessagesView();
         }

         if (!HSystem.isLabtoolsStandaloneMode() && !m_mainWindow.isScopedBDWindow())
         {
            createDesignRunsView();
            
            // The partition view is made here only when the PR flow setting is on and the project
            // is a PR flow project. Otherwise PROJECT_CHANGE can add it later.
            if(ProjectSettings.isPRFlowEnabled() && m_project.isPrFlowProject())
            {
               createPartitionView();
            }
            
            createReportsView();
            createFindInFilesView();
            createIpStatusView();
            createFilesetView();
         }
         else if (ProjectSettings.isEnableHwxFlow() && activeProject.isSaltProject())
         {
            // Salt has fileset view
            createFilesetView();
         }
            
         if(HSystem.isFrankMode())
         {
            createFrankViews();
         }

         if (HSystem.isVivadoLiteMode())
         {
            // Turn off run success notifications
            Preferences pref = Preferences.getInstance();
            // These four preferences, covering run-success notifications and alerts, are set to
            // false while that mode is active.
            pref.setPreference("NOTIFY_SYNTHESIS_SUCCESS", false);
            pref.setPreference("NOTIFY_IMPLEMENTATION_SUCCESS", false);
            pref.setPreference("NOTIFY_BITGEN_SUCCESS", false);
            pref.setPreference("ALERT_RUN_SUCCESS", false);
         }

         // Show the log and messages views only if the log has messages
         if (getLogView() != null)
         {
            // Log and messages are shown only when the log has content and the project is neither
            // pin planning nor in waveform standalone mode; otherwise both are hidden.
            if (!getLogView().isEmpty() && !m_project.isPinPlanning() && !HSystem.isWaveformStandaloneMode())
            {
               workspace.showView(getLogView().getViewType(), false);
               if (getMessagesView() != null)
               {
                  workspace.showView(getMessagesView().getViewType(), false);
               }
            }
            else
            {
               workspace.hideView(getLogView().getViewType());
               if (getMessagesView() != null)
               {
                  workspace.hideView(getMessagesView().getViewType());
               }
            }
         }

         ui.data.experiment.ExperimentManager mgr = ui.data.experiment.ExperimentManager.getInstance();
         workspace.updateActiveTab(getActiveProjectTab());

         // Design runs are shown when an ExperimentManager is present and neither multiple
         // synthesis nor multiple implementation runs exist, or for pin planning, or in waveform
         // mode. For example, two synthesis runs in a normal project skip this show.
         // postLoadLayout applies the opposite run rule.
         if (getDesignRunsView() != null
            && (mgr != null && !mgr.hasMultipleSynthRuns(m_project) && !mgr.hasMultipleImplRuns(m_project)
               || m_project.isPinPlanning() || HSystem.isWaveformStandaloneMode()))
         {
            workspace.showView(getDesignRunsView().getViewType());
         }

         if (getFindInFilesView() != null || HSystem.isWaveformStandaloneMode())
         {
            workspace.hideView(getFindInFilesView().getViewType());
         }

         if (getReportsView() != null)
         {
            // Both branches show the reports view; they differ only in the second argument to
            // showView.
            if (!getReportsView().isEmpty() && !m_project.isPinPlanning() && !HSystem.isWaveformStandaloneMode() && !HSystem.isFrankMode())
            {
               workspace.showView(getReportsView().getViewType(), false);
            }
            else
            {
               workspace.showView(getReportsView().getViewType());
            }
         }

         // Show the Frank explorer
         if(HSystem.isFrankMode())
         {
            showFrankExplorer();
         }
         
         if (!HSystem.isLabtoolsStandaloneMode())
         {
            // The active tab is pushed to the workspace again now that the views exist, except in
            // labtools standalone mode.
            workspace.updateActiveTab(getActiveProjectTab());
         }

         // Listen for design refreshes
         if (activeProject.getDesignMgr() != null)
         {
            // tabRefreshRunnable becomes a refresh listener and viewRefreshRunnable a runnable.
            // cleanup removes them through removeRefreshListener and removeViewRefreshListener.
            activeProject.getDesignMgr().addRefreshListener(tabRefreshRunnable);
            activeProject.getDesignMgr().addRunnable(viewRefreshRunnable);
         }

         // Update commands
         clearCommandHandlers();
         // Commands are rebuilt for the project-loaded state, and the main window is told to
         // refresh them.
         createCommandHandlers();
         getMainWindow().updateCommands();

         // Show
         showFlowNavigator();

         // Post contents
         contentPanel.setVisible(true);
      }
      else
      {
         // Without a project the pane goes back to the welcome layout, with the controllers
         // cleaned up and the content panel hidden.
         updateWelcomeState(true);

         // Blank defaults
         hideFlowNavigator();

         contentPanel.setVisible(false);
         clearCommandHandlers();
         createCommandHandlers();
         getMainWindow().updateCommands();
      }
   }
   
   /****************************************************************************
    * 
    ****************************************************************************/
   private void createFrankViews()
   {
      createFrankExplorerView();
   }
   
   /****************************************************************************
    * Show explorer
    ****************************************************************************/
   private void showFrankExplorer()
   {
      // Shows the explorer only if views holds one.
      getFrankExplorer().ifPresent( view -> workspace.setViewVisible(view.getViewType(), true));
   }
   
   /****************************************************************************
    * Create the report explorer view if we really are in frank mode
    ****************************************************************************/
   private void createFrankExplorerView()
   {
      // Repeats the mode test, so a call outside Frank mode adds nothing.
      if (!HSystem.isFrankMode())
      {
         return;
      }
      views.put(ViewType.FRANK_EXPLORER, new ui.report.view.ReportExplorerView(pane()));
   }
   
   /****************************************************************************
    * @return Optional of the explorer view
    ***************************************************************************/
   private Optional<ui.report.view.ReportExplorerView> getFrankExplorer()
   {
      return Optional.ofNullable((ui.report.view.ReportExplorerView)views.get(ViewType.FRANK_EXPLORER));
   }
   
   /****************************************************************************
    * 
    ****************************************************************************/
   public ui.run.view.GuidanceView getFrankGuidance()
   {
      // Guidance and output return null outside Frank mode, and also when views has no entry of
      // their type.
      if (!HSystem.isFrankMode())
      {
         return null;
      }
      return (ui.run.view.GuidanceView) views.get(ViewType.FRANK_GUIDANCE);
   }
   
   /****************************************************************************
    * 
    ****************************************************************************/
   public ui.run.view.OutputView getFrankOutput()
   {
      if (!HSystem.isFrankMode())
      {
         return null;
      }
      return (ui.run.view.OutputView) views.get(ViewType.FRANK_OUTPUT);
   }

   /****************************************************************************
    * <p/>
    * Some modes show PM no matter what
    * @return true project manager should always be shown
    ****************************************************************************/
   protected boolean shouldShowProjectManager()
   {
      // Reads m_project, so a project must be set.
      return !m_project.isScratchIoPlanner() && !m_mainWindow.isScopedBDWindow();
   }

   /****************************************************************************
    * <p/>
    * Find the initial design to show
    *
    * @return The design to show, if there is one
    ****************************************************************************/
   private Design findInitialDesign()
   {
      // Get all sessions
      Collection sessions = m_project.getDesignSessions();

      // Active design
      Design activeDesign = m_project.getActiveDesign();

      // Loop over sessions
      final Iterator itr = sessions.iterator();
      // Returns the first session that equals the active design and is not a dummy, and null when
      // none does. For example, with sessions [A dummy, B], an active A yields null and an active
      // B yields B.
      while (itr.hasNext())
      {
         final Design design = (Design) itr.next();

         // Return the first non-dummy design matching the active design
         if (!design.isDummy() && design.equals(activeDesign))
         {
            return design;
         }
      }
      return null;
   }

   /****************************************************************************
    * Show messages panel if it contains anything
    ****************************************************************************/
   public void showMessagesIfAny()
   {
      // Shows the messages view only when it exists and has content; this method never hides it.
      if (getMessagesView() != null && !getMessagesView().isEmpty())
      {
         workspace.setViewVisible(getMessagesView().getViewType(), true);
      }
   }

   /****************************************************************************
    * <p/>
    * Show/hide views as necessary based on whether or not they have content
    ****************************************************************************/
   @Override
   public void postLoadLayout()
   {
      // Expects the log, design runs, find-in-files and reports views to exist, since each is
      // dereferenced without a null check.
      if (!getLogView().isEmpty() && !m_project.isPinPlanning())
      {
         workspace.showView(getLogView().getViewType(), false);
         if (getMessagesView() != null)
         {
            workspace.showView(getMessagesView().getViewType(), false);
         }
      }
      else
      {
         workspace.hideView(getLogView().getViewType());
         if (getMessagesView() != null)
         {
            workspace.hideView(getMessagesView().getViewType());
         }
      }

      // Designs view
      ui.data.experiment.ExperimentManager mgr = ui.data.experiment.ExperimentManager.getInstance();
      // Here design runs are shown when there are multiple synthesis or implementation runs, the
      // reverse of setProject's rule.
      if ((mgr.hasMultipleSynthRuns(m_project) || mgr.hasMultipleImplRuns(m_project)) && !m_project.isPinPlanning())
      {
         workspace.showView(getDesignRunsView().getViewType(), false);
      }
      else
      {
         workspace.hideView(getDesignRunsView().getViewType());
      }
      // Find-in-files is hidden here and shown again below if it has content.
      workspace.hideView(getFindInFilesView().getViewType());

      if (!getReportsView().isEmpty() && !m_project.isPinPlanning() && !HSystem.isFrankMode())
      {
         workspace.showView(getReportsView().getViewType(), false);
      }
      else
      {
         workspace.hideView(getReportsView().getViewType());
      }

      if (!getFindInFilesView().isEmpty())
      {
         workspace.showView(getFindInFilesView().getViewType(), false);
      }
      else
      {
         workspace.hideView(getFindInFilesView().getViewType());
      }
   }

   /****************************************************************************
    * Release listeners, views and the project
    ****************************************************************************/
   @Override
   public void cleanup()
   {
      // Order of teardown: timer and listeners first; design-manager listeners are removed while
      // m_project is still set, because detachProject clears it; then the project detach, the
      // console, the views map, the workspace, and finally the superclass.
      if (checkStaleTimer != null)
      {
         checkStaleTimer.stop();
      }
      checkStaleTimer = null;

      // Ensure we're not listening for this
      HTclEventBroker.sharedInstance().removeListener(tclEventHandler);

      if (messageListener != null)
      {
         MessageDialogHelper.unregisterMsgListener(messageListener);
      }

      // Remove dataModelRefresh listener
      if (m_project != null && m_project.getDesignMgr() != null)
      {
         m_project.getDesignMgr().removeRefreshListener(tabRefreshRunnable);
         m_project.getDesignMgr().removeViewRefreshListener(viewRefreshRunnable);
      }

      LookAtMeManager.getInstance().cleanup();

      // Nuke dud references
      tabRefreshRunnable = null;
      viewRefreshRunnable = null;
      // staleBanner is nulled before detachProject, which does not use it.
      staleBanner = null;

      // Detach common components/project
      detachProject();

      // The console is cleaned up here because detachProject keeps it.
      getConsoleView().cleanup();

      // Clear all main views
      views.clear();

      // Trash the workspace
      workspace.cleanup();
      super.cleanup();
   }

   /****************************************************************************
    * Handle a design refresh
    ****************************************************************************/
   public void onDesignRefresh()
   {
      // Listen for view change
      if (m_project != null && m_project.getDesignMgr() != null && viewRefreshRunnable != null)
      {
         // Re-registers the view refresh and runs it synchronously on the calling thread. After
         // cleanup has nulled the runnable, nothing happens.
         m_project.getDesignMgr().addRunnable(viewRefreshRunnable);

         // Do it now
         viewRefreshRunnable.run();
      }
   }

   /****************************************************************************
    * Clear the catalog banners and stop listening for view refreshes
    ****************************************************************************/
   public void cancelRefresh()
   {
      // tabRefreshRunnable stays registered; only the view refreshes stop.
      clearCatalogBanners();

      if (m_project != null && m_project.getDesignMgr() != null)
      {
         m_project.getDesignMgr().removeViewRefreshListener(viewRefreshRunnable);
      }
   }

   /****************************************************************************
    * Console view
    ****************************************************************************/
   public TclConsoleView getConsoleView()
   {
      // The console entry exists from addFrames until cleanup clears views, so these accessors
      // work with or without a project.
      return (TclConsoleView) views.get(ViewType.CONSOLE);
   }

   /****************************************************************************
    *
    ****************************************************************************/
   public JTextComponent getConsoleInputText()
   {
      return getConsoleView().getCommandInputText();
   }

   public ui.utils.swing.textfield.ResourceTextField getConsoleInputModel()
   {
      return getConsoleView().getCommandInputModel();
   }

   public ui.utils.swing.textfield.LineNumberTextArea getConsoleInputView()
   {
      return getConsoleView().getCommandInputView();
   }
   
   /****************************************************************************
    * Check whether any active tab has modified source files
    ****************************************************************************/
   public boolean sourceFilesHaveModifications()
   {
      // Go through all 
      final Iterator itr = getActiveTabs().iterator();
      // Only each controller's active tab is checked; other open tabs of the same controller are
      // not.
      while (itr.hasNext())
      {
         final ViewContext2 tabContext = (ViewContext2) itr.next();
         if (tabContext.sourceFilesHaveModifications())
         {
            return true;
         }
      }
      return false;
   }

   /****************************************************************************
    * Save the modified text editors of every active tab
    ****************************************************************************/
   public void saveOpenEditors()
   {
      // The same scope applies: editors in non-active tabs are not saved.
      final Iterator itr = getActiveTabs().iterator();
      while (itr.hasNext())
      {
         final ViewContext2 tabContext = (ViewContext2) itr.next();
         tabContext.getProjectWorkspace().saveAllEditors();
      }
   }

   /****************************************************************************
    * Reset the workspace of the active tab
    ****************************************************************************/
   public void refreshProjectPane()
   {
      // Requires an active tab.
      getActiveProjectTab().resetWorkspace();
   }

   /****************************************************************************
    *
    ****************************************************************************/
   public boolean canCloseWorkspace()
   {
      // Requires an active tab; the answer comes from that tab alone.
      return getActiveProjectTab().canCloseWorkspace();
   }

   public void focusDesignRunsView()
   {
      // Design runs and find-in-files use focusView, while partitions and fileset use showView
      // with false.
      getWorkspaceTab().focusView(ViewType.DESIGN_RUNS);
   }
   
   public void focusPartitionConfigurations()
   {
      getWorkspaceTab().showView(ViewType.PARTITION_CONFIGURATIONS, false);
   }

   public void focusFindInFiles()
   {
      getWorkspaceTab().focusView(ViewType.FIND_IN_FILES);
   }

   public void focusFileset()
   {
      getWorkspaceTab().showView(ViewType.FILESET, false);
   }

   /****************************************************************************
    *
    ****************************************************************************/
   public void selectFileGroup(ModelKind group)
   {
      // First ensure fileset view is focused
      focusFileset();

      // Select the group in fileset view
      FileSetView fsv = getFilesetView();
      // focusFileset runs even when no fileset view exists; the group is selected only if one
      // does.
      if (fsv != null)
      {
         fsv.selectGroup(group);
      }
   }

   /****************************************************************************
    * Handle the specified event
    ****************************************************************************/
   @Override
   public void handleTclEvent(final HTclEvent event)
   {
      // Non-RDI
      if (event.getType().equals(TclEventTypeLookup.UNDO_REDO_STACK))
      {
         // Checked before the switch, which casts every other event type to RDITclEventType.
         getMainWindow().updateUndoRedo();
         return;
      }

      Design project;

      // Worker
      switch ((RDITclEventType) event.getType())
      {
         case PROJ_DESIGN_MODE_SET:
            if (event.isAfter())
            {
               // Shows the project summary after a mode change, but only for an RTL project whose
               // active workspace has no views. With no break, control continues into RUN_CURRENT,
               // which also updates the app mode and GUI.
               if (m_project.isRtlDesign() && getActiveProjectTab().getProjectWorkspace().getViewCount() == 0
                  && getActiveProjectTab().getProjectWorkspace().findViewByName(ViewType.PROJECT_SUMMARY) == null)
               {
                  getActiveProjectTab().getProjectWorkspace().showProjectSummary();
               }
            }
         case RUN_CURRENT:
            if (event.isAfter())
            {
               getMainWindow().updateAppMode();
               getMainWindow().updateGUI();
            }
            break;
         case CREATE_IP_CATALOG:
            if (event.isAfter())
            {
               // Once the catalog has been created, held messages are dropped and rebuilt from the
               // new catalog state.
               clearCatalogBanners();
               refreshBanners(getActiveProjectTab());
            }
            break;
         case DESIGN_SAVE:
            // Runs on every phase of the save event, not only after it.
            refreshBanners(getActiveProjectTab());
            break;
         case DESIGN_CLOSE:
         case HW_SESSION_CLOSE:
            if (event.isAfter())
            {
               // When a hardware session closes in a window with a current design whose active tab
               // is a PlanAheadTab2, the whole main window is closed and the method returns at
               // once.
               if (event.getType().equals(RDITclEventType.HW_SESSION_CLOSE) && m_project.hasCurrentDesign() && 
                   getActiveProjectTab() instanceof PlanAheadTab2)
               {
                  PlanAhead.sharedInstance().closeMainWindow(getMainWindow());
                  return;
               }
               final Design design = m_project.getActiveDesign();
               // Otherwise the project's active design, if non-empty, is reselected, and the flow
               // navigator updates in either case.
               if (design != null && !design.isEmpty())
               {
                  // Select the active design
                  selectDesign(design);
               }

               updateFlowNavigator();
            }
            break;
         case RUN_MODIFY:
            if (event.isAfter())
            {
               updateTaskBanner();
            }
            break;
         case PROPERTY_SET:
            // Runs on every phase. During an XDC read only the visibility step of updateTaskBanner
            // acts.
            updateTaskBanner();
            break;
         case READ_XDC_FILE_START:
            xdcReadInProgress = true;
            break;
         case READ_XDC_FILE_END:
            {
               // The flag is cleared before updateTaskBanner so that the single update after the
               // read goes through.
               xdcReadInProgress = false;
               updateTaskBanner();
            }
            break;

         // Opens the source file in the code view
         case OPEN_FILE_TO_VIEW:
            long eventKey;
            if (m_project != null)
            {
               // A non-zero key must equal m_project.getCPtr(), while a zero key targets whichever
               // project is current. Only the first file name in the vector is used, and nothing
               // happens if that file does not exist.
               eventKey = event.getKey();
               if ((eventKey != 0 && m_project.getCPtr() == eventKey)
                  || (eventKey == 0 && m_project.equals(PlanAhead.sharedInstance().getCurrentProject())))
               {
                  ui.data.common.collections.StringVector files = new ui.data.common.collections.StringVector(event.getDataCPtr(), false);
                  File file = new File(files.createIter().next());
                  if (file.exists())
                  {
                     SourceFile codeView = getActiveProjectTab().getProjectWorkspace().findEditor(file);
                     if (codeView != null)
                     {
                        // An editor already open for the file gets onMessageHidden instead of a
                        // second view.
                        codeView.onMessageHidden();
                     }
                     else
                     {
                        getActiveProjectTab().getProjectWorkspace().openFile(file, false);//open a new code view
                     }
                  }
               }
            }
            break;

         case ELABORATE_FAIL:
            elaborateFailed = true;
            // The elaboration-error banner appears on this refresh if the active design is
            // elaborated.
            refreshBanners(getActiveProjectTab());
            break;

         case ELABORATE_START:
            elaborateFailed = false;
            break;

         // Cross probing and selection
         case MARK_ADD:
         case SELECT_ADD:
            // All the selection and highlight cases act on the active tab's design, so an active
            // tab is required. The local named project holds that Design.
            project = getActiveProjectTab().getDesign();
            project.getSelection().markObjects(event, project);
            break;
         case MARK_REMOVE:
         case SELECT_REMOVE:
            project = getActiveProjectTab().getDesign();
            project.getSelection().unmarkObjects(event, project);
            break;
         case HIGHLIGHT_ADD:
            project = getActiveProjectTab().getDesign();
            project.getHighlight().applyColorFromEvent(event, project);
            break;
         case HIGHLIGHT_REMOVE:
            project = getActiveProjectTab().getDesign();
            project.getHighlight().updateHighlights(event, project);
            break;
         case HIGHLIGHT_GET:
            project = getActiveProjectTab().getDesign();
            project.getHighlight().clearHighlightsForEvent(event, project);
            break;
         case MARK_GET:
            project = getActiveProjectTab().getDesign();
            project.getSelection().unmarkByColor(event, project);
            break;
         case SELECT_GET:
            project = getActiveProjectTab().getDesign();
            getActiveProjectTab().getDesign().getSelection().filterSelection(event, project);
            break;
         // System viewer windows
         case RSB_OPEN_DIAGRAM:
         case RSB_CHANGE_CURRENT_DIAGRAM:
            // Only the first such event in system view mode creates the timer; later events find
            // it already set.
            if (HSystem.isSystemViewMode() && checkStaleTimer == null)
            {
               // Timer checking staleness every second
               checkStaleTimer = new HTimer(1000, new TabTimerListener(this), true, true, "SystemView CheckStale Timer");
            }
            break;
         // Before a diagram is saved, refresh its open canvases
         case RSB_SAVE_DIAGRAM:
            if (event.isBefore())
            {
               {
                  // Only the before phase is handled. If the design manager has no design for the
                  // group built from the event key, break leaves the switch. Otherwise the design
                  // found by the data pointer gets refreshDiagram on its design source.
                  ui.data.design.DesignGroup dg = new ui.data.design.DesignGroup(event.getKey());

                  if (m_project.getDesignMgr().getDesignForGroup(dg) == null)
                  {
                     break;
                  }

                  long dptr = event.getDataCPtr();
                  if (m_project.findDesignByPtr(dptr) != null)
                  {
                     refreshDiagram(m_project.findDesignByPtr(dptr).getDesignSource());
                  }
               }
            }
            break;
         // invokes the OptGroup dialog
         case OPT_GROUP_POPUP_DIALOG:
            // Regression mode skips the dialog and pushes no answer.
            if (HSystem.isRegressionMode())
            {
               break;
            }
            final TaskDialog dlg = TaskDialog.getActiveDialog();
            if (dlg != null && dlg.getBackgroundButton().isVisible())
            {
               // A visible background button on an active task dialog is clicked before the modal
               // dialog opens.
               dlg.getBackgroundButton().doClick();
            }

            // Pop it...
            OptGroup  og = new ui.data.common.OptGroup(event.getDataCPtr());
            PropertiesDialog   djd = new PropertiesDialog(getMainWindow(), "FixIt", og.getGroupId(), og);
            djd.setCheckBackgroundProgressBar(false);
            djd.showDialog();

            // Return the answer
            ui.data.common.collections.StringVector rets = new ui.data.common.collections.StringVector(event.getDataCPtr(1));
            // The answer is pushed as "OK" or "Cancel" into the vector at the event's data pointer
            // 1.
            rets.pushBack((djd.isOK() ? "OK" : "Cancel"));
            break;
         case PROJECT_CHANGE:
           if(ProjectSettings.isPRFlowEnabled())
           {
              if (event.isAfter() && m_project.isPrFlowProject())
              {
                 // The partition view is created on demand when the project is a PR flow project
                 // after this event and has no such view yet. If the view exists, it is placed
                 // into the PARTITION_CONFIGURATIONS dockable frame.
                 if (getPartitionConfigurationsView() == null)
                 {
                  createPartitionView(); 

                    BaseView view = getDockedView(ViewType.PARTITION_CONFIGURATIONS);
                    if (view != null)
                    {
                       DockableFrame frame = getWorkspaceTab().getDockingManager().findDockableFrame(ViewType.PARTITION_CONFIGURATIONS.getName());
                       frame.getContentPane().add(view);
                       view.updateDockableFrame(frame);
                    }
                 }
              }
           }
            break;
         default:
            break;
      }
   }

   /****************************************************************************
    * Handle FrameworkEvent
    ****************************************************************************/
   @Override
   public void handleEvent(FrameworkEvent event)
   {
   }

   public void refreshDiagram(RsbDiagramTree model)
   {
      // Only canvases in the active tab's workspace whose design model equals the given model save
      // their view, and every entry from getAllViews is cast to BaseView. applyGuiEntries then
      // runs once on the model, after all matching canvases have saved.
      for (Object docked : getActiveProjectTab().getProjectWorkspace().getAllViews())
      {
         BaseView view = (BaseView) docked;
         if (view instanceof BlockCanvas)
         {
            BlockCanvas canvas = (BlockCanvas) view;
            if (canvas.getDesignModel().equals(model))
            {
               canvas.saveView();
            }
         }
      }
      model.applyGuiEntries();
   }

   /****************************************************************************
    * Get the location of component offset by its parent's location
    ****************************************************************************/
   private Point getComponentLocation(Component comp)
   {
      // getLocation returns a new Point, so adding to it does not move the component. Only the
      // direct parent's offset is added. For example, a component at (10, 5) in a parent at (100,
      // 40) gives (110, 45).
      Point pt = comp.getLocation();
      Container container = comp.getParent();

      // If there is a parent, add its offset
      if (container != null)
      {
         pt.x += container.getX();
         pt.y += container.getY();
      }

      return pt;
   }

   /****************************************************************************
    * <p/>
    * Get the list of all active design views
    ****************************************************************************/
   public ArrayList getActiveTabs()
   {
      // Active tabs list
      final ArrayList activeList = new ArrayList();

      // Go through all controllers, asking the active tabContext from each
      final Iterator itr = getControllers().iterator();
      // Holds at most one tab per controller, in getControllers order; controllers without an
      // active tab add nothing.
      while (itr.hasNext())
      {
         final ViewControllerBase mgr = (ViewControllerBase) itr.next();

         // The active design tabContext for the manager
         final ViewContext2 tabContext = mgr.getActiveProjectTab();
         if (tabContext != null)
         {
            activeList.add(tabContext);
         }
      }
      return activeList;
   }

   /****************************************************************************
    * <p/>
    * Get the list of all tab contents
    ****************************************************************************/
   public ArrayList getAllTabs()
   {
      // Return tab list
      final ArrayList tabList = new ArrayList();
      // Holds every tab of every controller, in controller order, in a new list on each call.
      final Iterator itr = getControllers().iterator();
      while (itr.hasNext())
      {
         // via controller
         ViewControllerBase mgr = (ViewControllerBase) itr.next();
         if (mgr.getTabs() != null)
         {
            tabList.addAll(mgr.getTabs());
         }
      }

      return tabList;
   }

   /****************************************************************************
    *
    ****************************************************************************/
   public ArrayList getOpenWorkspaceViews()
   {
      // The local views list shadows the field; it gathers each tab's open workspace views.
      final ArrayList allTabs = getAllTabs();
      final ArrayList views = new ArrayList();
      final Iterator itr = allTabs.iterator();
      while (itr.hasNext())
      {
         ViewContext2 tabContext = (ViewContext2) itr.next();
         views.addAll(tabContext.getOpenWorkspaceViews());
      }
      return views;
   }

   /****************************************************************************
    *
    ****************************************************************************/
   public ArrayList getSimulationTabs()
   {
      final ArrayList tabList = new ArrayList();
      // Tests against ui.views.simulation.SimulationView, which is not the ui.views.simulation3
      // type of simulationController.
      final Iterator itr = getControllers().iterator();
      while (itr.hasNext())
      {
         // via controller
         ViewControllerBase mgr = (ViewControllerBase) itr.next();
         Collection col = mgr.getTabs();
         if (col != null && !col.isEmpty())
         {
            Iterator itr2 = col.iterator();
            while (itr2.hasNext())
            {
               ViewContext2 view = (ViewContext2) itr2.next();
               if (view instanceof SimulationView)
               {
                  tabList.add((SimulationView) view);
               }
            }
         }
      }

      return tabList;
   }

   /****************************************************************************
    * <p/>
    * Get the active docking manager
    *
    * @return The docking manager
    ****************************************************************************/
   public DockingManager getActiveDockingManager()
   {
      return workspace.getDockingManager();
   }

   /****************************************************************************
    * <p/>
    * Disable the workspace
    ****************************************************************************/
   public void resetWorkspaceLayout()
   {
      workspace.setWorkspaceEnabled(false);
   }

   /****************************************************************************
    * Restore console autohide from the preference when the console is not displayed
    ****************************************************************************/
   private void restoreConsoleAutohide()
   {
      // Ask docking manager and preference
      boolean visible = Preferences.getInstance().getPreference("AUTOHIDE_TCL_CONSOLE", true);
      // The preference defaults to true. The autohide action runs only when the console is not
      // displayed and its autohide state differs from the preference; running it flips the state,
      // and the preference is then rewritten from the new state. For example, with the preference
      // true and the console docked but not displayed, the console becomes autohidden.
      if (!workspace.isViewDisplayed(ViewType.CONSOLE)
         && (workspace.isViewAutoHidden(ViewType.CONSOLE) != visible))
      {
         // Flip
         workspace.getDockingManager().findDockableFrame(ViewType.CONSOLE.getName()).getAutohideAction().actionPerformed(null);
         
         // Store preference 
         saveConsoleAutohidePreference();
      }
   }

   /****************************************************************************
    * 
    ****************************************************************************/
   public void saveConsoleAutohidePreference()
   {
      // Only if not in the display
      if (!workspace.isViewDisplayed(ViewType.CONSOLE))
      {
         // Writes the current autohide state, but only when the console is not displayed.
         Preferences.getInstance().setPreference("AUTOHIDE_TCL_CONSOLE", workspace.isViewAutoHidden(ViewType.CONSOLE));
      }
   }

   public PlanAheadTab getWorkspaceTab()
   {
      return workspace;
   }

   /****************************************************************************
    * <p/>
    * Get the view for the specified viewType
    *
    * @param info The view type
    *
    * @return The view for the type
    ****************************************************************************/
   @Override
   public BaseView getDockedView(TabInfo info)
   {
      // Looks up by key and returns null when no view of that type exists.
      return (BaseView) views.get(info);
   }

   /****************************************************************************
    *
    ****************************************************************************/
   public void addButton(TabInfo info, JButton button)
   {
   }

   /****************************************************************************
    * Create the controllers
    ****************************************************************************/
   private void createControllers()
   {
      // Workspace views are cleared before the new controllers are made. In labtools standalone
      // mode only the program and debug controller is created.
      workspace.clearViews();

      if (!HSystem.isLabtoolsStandaloneMode())
      {
         projectManagerController = new ViewControllerBase(m_project, pane());
         rtlController = new RtlPlanningView(m_project, pane());
         netlistController = new DesignTabManager2(m_project, pane());
         implController = new ResultsAnalysisView(m_project, pane());
         ioController = new IOPlanningManager(m_project, pane());
      }
     
      programDebugController = new HardwareManagerView(m_project, pane());
      if (!HSystem.isLabtoolsStandaloneMode())
      {
         // The simulation controller exists only for projects without a current design.
         simulationController = !m_project.hasCurrentDesign() ? new ui.views.simulation3.SimulationView(m_project, pane()) : null;
         ipIntegratorController = new DesignTabManager(pane());

         // Layout based on the controllers
         workspace.postLoadLayout();

         // Create tabs for open design sessions
         if (m_project.getDesignSessionsOfType(ui.project.ProjectDisplayType.ELAB_RESULTS).size() > 0)
         {
            // Result-type controllers build tabs only when the project already has design sessions
            // of their type; the block-design controller always does.
            rtlController.initTabs();
         }

         if (m_project.getDesignSessionsOfType(ui.project.ProjectDisplayType.SYNTH_RESULTS).size() > 0)
         {
            netlistController.initTabs();
         }

         if (m_project.getDesignSessionsOfType(ui.project.ProjectDisplayType.IMPL_RESULTS).size() > 0)
         {
            implController.initTabs();
         }

         if (m_project.getDesignSessionsOfType(ui.project.ProjectDisplayType.IO_RESULTS).size() > 0)
         {
            ioController.initTabs();
         }

         // BD always makes the tab 
         ipIntegratorController.initTabs();
      }
   }

   /****************************************************************************
    * <p/>
    * Get the header panel of the welcome view
    *
    * @return The header panel
    ****************************************************************************/
   public JComponent getHeaderPanel()
   {
      // Creates the welcome view on first use.
      return getWelcomeView().getHeaderPanel();
   }

   /****************************************************************************
    * Get the welcome view, creating it if needed
    ****************************************************************************/
   public ui.views.welcome.BaseWelcomeView getWelcomeView()
   {
      if (welcomeView == null)
      {
         // Synthetica gets GettingStartedView, and other look and feels get a BaseWelcomeView.
         welcomeView = (HLookAndFeel.isSyntheticaLNF()) ? (BaseWelcomeView) new GettingStartedView(this) : new BaseWelcomeView(this);
      }

      return welcomeView;
   }

   /****************************************************************************
    *
    ****************************************************************************/
   private void updateWelcomeState(boolean projectLoaded)
   {
      // With true, controllers and views are cleaned and the welcome layout is shown, without a
      // welcome view in waveform standalone mode. With false, the welcome view is removed.
      if (projectLoaded)
      {
         // Blank controllers 
         cleanupControllers();

         // Clear all views
         workspace.clearViews();

         if (!HSystem.isWaveformStandaloneMode())
         {
            showWelcome(projectLoaded, getWelcomeView());

            // In the mode tested here the console's autohide is toggled unconditionally; otherwise
            // it is set from the saved preference.
            if (HSystem.isVivadoLiteMode())
            {
               // Toggle the console autohide
               workspace.getDockingManager().findDockableFrame(ViewType.CONSOLE.getName()).getAutohideAction().actionPerformed(null);
            }
            else
            {
               restoreConsoleAutohide();
            }
         }
         else
         {
            showWelcome(projectLoaded, null);
         }
      }
      else
      {
         showWelcome(false, null);
      }
   }

   private void showWelcome(boolean projectLoaded, BaseWelcomeView view)
   {
      // Now update header view
      if (HLookAndFeel.isSyntheticaLNF())
      {
         // Under Synthetica, the main window's getting-started visibility follows projectLoaded.
         m_mainWindow.setGettingStartedVisible(projectLoaded);
      }

      // Reset interior layout
      if (projectLoaded)
      {
         // The workspace is rebuilt around the welcome view, or without one when view is null. The
         // pane then takes that workspace view as m_workspace with the project-management layout,
         // and setProject clears m_workspace again.
         workspace.rebuildWorkspace(view);
         // The pane's own workspace and layout, which its layout commands use without a project
         m_workspace = workspace.getWorkspaceView();
         m_layoutName = LayoutRegistry.PROJECT_MANAGEMENT_LAYOUT;
      }
      else
      {
         workspace.removeWorkspaceView();
         clearWelcomeView();
      }
   }

   private void clearWelcomeView()
   {
      // Cleans up and drops the welcome view, so getWelcomeView builds a new one.
      if (welcomeView != null)
      {
         welcomeView.cleanup();
         welcomeView = null;
      }
   }

   /****************************************************************************
    * <p/>
    * Cause the controller to create a tab for the design
    *
    * @param design The design
    ****************************************************************************/
   public void refreshController(Design design)
   {
      // Anything not implemented, including an elaborated design, gets a netlist tab. Both
      // controllers must exist, which is true only outside labtools standalone mode.
      if (design.isImplemented())
      {
         implController.createTab(design);
      }
      else
      {
         netlistController.createTab(design);
      }
   }

   /****************************************************************************
    * <p/>
    *
    * @param design The design to activate
    ****************************************************************************/
   public void activateDesign(Design design)
   {
      // Get the design task for the design
      DesignTask designTask = null;
      // The first matching test wins, in this order: elaborated, synthesized, implemented, has a
      // design source, IO design. A design passing none of them is not shown. For example, a
      // design reporting both synthesized and implemented maps to NETLIST_PLANNING.
      if (design.isElaborated())
      {
         designTask = DesignTask.RTL_PLANNING;
      }
      else if (design.isSynthesized())
      {
         designTask = DesignTask.NETLIST_PLANNING;
      }
      else if (design.isImplemented())
      {
         designTask = DesignTask.RESULTS_ANALYSIS;
      }
      else if (design.getDesignSource() != null)
      {
         designTask = DesignTask.IP_INTEGRATOR;
      }
      else if (design.isIoDesign())
      {
         designTask = DesignTask.IO_EMPTY_PLANNING;
      }

      if (designTask != null)
      {
         showDesign(design, designTask);
      }
   }

   /****************************************************************************
    * <p/>
    * Show the specified design for the designTask
    *
    * @param design   The design to show
    * @param designTask The type to map to a display task
    ****************************************************************************/
   public void showDesign(Design design, DesignTask designTask)
   {
      // Does nothing when the project has a current design and already has a main window.
      if (design.getProject().hasCurrentDesign() && PlanAhead.sharedInstance().getMainWindow(design.getProject()) != null)
      {
         return;
      }

      // Create the design view if there is no tab for it
      if (findTabFor(design) == null)
      {
         // A design without a tab is handed to the task's controller to open; a design with an
         // existing tab has that tab shown.
         getController(designTask).openNewDesign(design);
      }
      else // just show it
      {
         showTab(findTabFor(design));
      }
   }

   /****************************************************************************
    * <p/>
    * Add a new tab entry for the tabContext
    *
    * @param tabContext The tabContext to add
    ****************************************************************************/
   private void addTabEntry(ViewContext2 tabContext)
   {
      // Panel that will hold the content
      JPanel panel = new JPanel();
      // The tab holds only a transparent zero-size placeholder, and showTab displays the design
      // itself through the workspace. Every tab gets the same icon.
      panel.setOpaque(false);

      panel.setBorder(SwingUtils.createEmptyBorder());
      panel.setSize(0, 0);
      panel.setPreferredSize(new Dimension(0, 0));

      // Get name for tab
      String name = getTabName(tabContext);

      // Create and map
      tabsByName.put(name, tabContext);

      tabbedPane.addIconResourceTab(name, HIcon.FLOORPLAN.getIcon(), panel, (HResource) null);
   }

   /****************************************************************************
    * Close the specified tab
    ****************************************************************************/
   public void closeTab(ViewContext2 tabContext)
   {
      // Remove the tab from the tabbed pane if it belongs to the current task
      if (tabbedPane != null)
      {
         // The strip entry is removed only when the tab belongs to the current task's controller,
         // and it is looked up by name.
         final DesignTask task = getCurrentTask();
         final ViewControllerBase vcm = getController(task);
         final ViewControllerBase vctr = findController(tabContext);
         if (vcm.equals(vctr))
         {
            final int index = tabbedPane.indexOfTab(getTabName(tabContext));
            tabbedPane.removeTabAt(index);
         }
      }

      // Signal for cleanup
      removeDesignTab(tabContext);
   }

   /****************************************************************************
    * Show the PM interface
    ****************************************************************************/
   public void showProjectManager()
   {
      switchToTask(DesignTask.PROJECT_MANAGER);
   }

   /****************************************************************************
    *
    ****************************************************************************/
   @Override
   public void refreshViews()
   {
      // Tell all active tabContexts to refresh
      final Iterator itr = getActiveTabs().iterator();
      while (itr.hasNext())
      {
         final ViewContext2 element = (ViewContext2) itr.next();
         element.refreshViews();
      }
   }

   /****************************************************************************
    * <p/>
    * Get the corresponding project
    *
    * @return The project
    ****************************************************************************/
   @Override
   public Project getProject()
   {
      // Get the project
      return m_project;
   }

   /****************************************************************************
    * Get the active tab for a particular display type
    *
    * @param displayType The project display type
    *
    * @return The active tab for the display type or null
    ****************************************************************************/
   public ViewContext2 getActiveTabFor(DesignTask displayType)
   {
      // Null when the task has no controller.
      ViewControllerBase controller = getController(displayType);
      if (controller == null)
      {
         return null;
      }

      return controller.getActiveProjectTab();
   }

   /****************************************************************************
    * <p/>
    * Find the tab containing the design.
    *
    * @param design The design to find
    *
    * @return The tab or null
    ****************************************************************************/
   public ViewContext2 findTabFor(Design design)
   {
      // Netlist controller first
      ViewContext2 viewTab = netlistController.findTab(design);

      // The search order is netlist, results, RTL, IO, then block designs, and the first hit wins.
      // Project manager and simulation tabs are not searched, and all five controllers must exist.
      if (viewTab == null)
      {
         viewTab = implController.findTab(design);
      }

      if (viewTab == null)
      {
         viewTab = rtlController.findTab(design);
      }

      if (viewTab == null)
      {
         viewTab = ioController.findTab(design);
      }

      if (viewTab == null)
      {
         viewTab = ipIntegratorController.findBlockDesignTab(design);
      }

      return viewTab;
   }

   /****************************************************************************
    * Update the state of the command buttons
    ****************************************************************************/
   public void updateTaskBanner()
   {
      // taskBanner.update is skipped while an XDC file is being read.
      if(!xdcReadInProgress)
      {
         taskBanner.update();
      }

      // Flip the visibility when it disagrees with the expected state
      if (shouldHideTaskBanner() == taskBanner.isVisible())
      {
         // Visibility changes only when it disagrees with shouldHideTaskBanner. For example, a
         // visible banner that should hide is set to false, and a hidden banner that should show
         // is set to true, except in labtools standalone or Frank mode, where it stays hidden.
         taskBanner.setVisible(!HSystem.isLabtoolsStandaloneMode() && !HSystem.isFrankMode() && !taskBanner.isVisible());
      }
   }

   public void hideTaskBanner()
   {
      // Under Synthetica the tabs are taken out of the task banner; otherwise the whole holder,
      // with the banner and the tab strip, is hidden.
      if (HLookAndFeel.isSyntheticaLNF())
      {         
         taskBanner.setTabs(null);
      }
      else
      {
         tabbedPaneHolder.setVisible(false);
      }
   }
   
   public StaleBanner getStaleBanner()
   {
      return staleBanner;
   }

   /****************************************************************************
    *
    ****************************************************************************/
   private boolean shouldHideTaskBanner()
   {
      // Without a project the banner is not hidden. Scoped block-design windows and scratch IO
      // planners always hide it. A diskless project without a current design hides it only while
      // the active design maps to the project manager, and a null design kind counts as the
      // project manager.
      if (getProject() != null)
      {
         if (m_mainWindow.isScopedBDWindow())
         {
            return true;
         }
         else if (getProject().isDiskless() && !getProject().hasCurrentDesign() && !getProject().isScratchIoPlanner())
         {
            Design design = getActiveProjectTab() != null ? getActiveProjectTab().getDesign() : null;
            ProjectDisplayType mode = design != null ? design.getDesignKind() : ProjectDisplayType.EMPTY;
            DesignTask taskToUse = (mode != null) ? DesignTask.fromProjectDesignType(mode) : DesignTask.PROJECT_MANAGER;

            // Hide the task banner for PM only
            if (taskToUse == DesignTask.PROJECT_MANAGER)
            {
               return true;
            }
         }
         else if (getProject().isScratchIoPlanner())
         {
            return true;
         }
      }
      return false;
   }

   /****************************************************************************
    * Update the flow navigator display states
    ****************************************************************************/
   public void updateFlowNavigator()
   {
      // Does nothing before the navigator view exists.
      if (flowNavigatorView != null)
      {
         flowNavigatorView.update();
      }
   }

   /****************************************************************************
    *
    ****************************************************************************/
   @Override
   public SelectionSync getSelection()
   {
      // Get active tabContext
      ViewContext2 tabContext = getActiveProjectTab();
      // Null without an active tab; the same holds for getHighlight below.
      return (tabContext != null) ? tabContext.getSelection() : null;
   }

   /****************************************************************************
    *
    ****************************************************************************/
   @Override
   public ColorHighlight getHighlight()
   {
      // Return the color highlight
      ViewContext2 tabContext = getActiveProjectTab();

      return (tabContext != null) ? tabContext.getHighlight() : null;
   }

   /****************************************************************************
    * <p/>
    * Get panels
    ****************************************************************************/
   public JPanel getNavigatorPanel()
   {
      return m_navigatorPanel;
   }

   public JPanel getNavigatorButton()
   {
      return navigatorButton;
   }

   public JPanel getContentPanel()
   {
      // Returns viewPanel (the banners plus the workspace), not contentPanel.
      return viewPanel;
   }

   /****************************************************************************
    * <p/>
    * Init the file extensions lists
    ****************************************************************************/
   private void initFileExtensions()
   {
      // Called from the constructor, so these static extension lists are set before the pane is
      // used. toArray with a one-element array gives a right-sized array, but for a type with no
      // extensions it gives that single-element array holding null.
      HFileView.setVerilogExtensions(
         ui.data.design.SrcFileType.getVerilog().getTypeExtensions().toArray(new String[1]));
      HFileView.setVHeaderExtensions(
         ui.data.design.SrcFileType.getVerilogHeader().getTypeExtensions().toArray(new String[1]));

      HFileView.setVerilogTemplateExtensions(
         ui.data.design.SrcFileType.getVerilogTemplate().getTypeExtensions().toArray(new String[1]));

      HFileView.setVhdlExtensions(
         ui.data.design.SrcFileType.getVhdl().getTypeExtensions().toArray(new String[1]));
      HFileView.setVhdlTemplateExtensions(
         ui.data.design.SrcFileType.getVhdlTemplate().getTypeExtensions().toArray(new String[1]));

      HFileView.setEdifExtensions(
         ui.data.design.SrcFileType.getEdif().getTypeExtensions().toArray(new String[1]));

      HFileView.setSystemVerilogExtensions(
         ui.data.design.SrcFileType.getSystemVerilog().getTypeExtensions().toArray(new String[1]));

      HFileView.setBdExtensions(
         ui.data.design.SrcFileType.getBlockDesigns().getTypeExtensions().toArray(new String[1]));

      HFileView.setNgcExtensions(
         ui.data.design.SrcFileType.getNgc().getTypeExtensions().toArray(new String[1]));

      HFileView.setXcfExtensions(
         ui.data.design.SrcFileType.getXcf().getTypeExtensions().toArray(new String[1]));

      HFileView.setNcfExtensions(
         ui.data.design.SrcFileType.getNcf().getTypeExtensions().toArray(new String[1]));

      HFileView.setUcfExtensions(
         ui.data.design.SrcFileType.getUcf().getTypeExtensions().toArray(new String[1]));

      HFileView.setCsvExtensions(
         ui.data.design.SrcFileType.getCsv().getTypeExtensions().toArray(new String[1]));

      HFileView.setTextExtensions(
         ui.data.design.SrcFileType.getText().getTypeExtensions().toArray(new String[1]));
   }

   /****************************************************************************
    * <p/>
    * Tab name: the design name, or the block design name
    ****************************************************************************/
   static private String getTabName(ViewContext2 tabContext)
   {
      // The name is used both as the tab strip title and as the tabsByName key, so two tabs with
      // equal names collide. Anything other than a ViewContext, a simulation tab or a
      // BlockDesignWindow is named "Project Manager", and a block-design window uses its design
      // source's name.
      String tabName = "Project Manager";

      if (tabContext instanceof ViewContext)
      {
         // Default, just design name
         tabName = tabContext.getDesign().getName();
      }
      else if(tabContext instanceof ui.views.simulation.SimulationView)
      {
         tabName = tabContext.getDesign().getName();
      }
      else if (tabContext instanceof BlockDesignWindow)
      {
         tabName = tabContext.getDesign().getDesignSource().getName();
      }

      // Return the name
      return tabName;
   }

   /****************************************************************************
    *
    ****************************************************************************/
   @Override
   public PropertiesView2 getPropertiesView()
   {
      // No properties view
      return null;
   }

   @Override
   public void showPropertiesView()
   {
      // Nothing to show
   }

   /****************************************************************************
    *
    ****************************************************************************/
   public void closeAllCodeViews()
   {
      // Close the code views of every tab
      ArrayList arr = getAllTabs();
      // Covers every tab, not only active ones.
      Iterator itr2 = arr.iterator();
      while (itr2.hasNext())
      {
         ViewContext2 tabContext = (ViewContext2) itr2.next();
         tabContext.closeCodeViews();
      }
   }

   /****************************************************************************
    *
    ****************************************************************************/
   public boolean saveAndCloseAllWaveforms()
   {
      // Stops at the first tab whose workspace reports failure. Earlier tabs have already saved
      // and closed their waveforms, and later tabs are left untouched.
      ArrayList arr = getAllTabs();
      Iterator itr2 = arr.iterator();
      while (itr2.hasNext())
      {
         ViewContext2 tabContext = (ViewContext2) itr2.next();
         if (!tabContext.getProjectWorkspace().saveAndCloseAllWaveforms())
         {
            return false;
         }
      }
      return true;
   }

   /****************************************************************************
    *
    ****************************************************************************/
   public boolean confirmSaveSources(String source)
   {
      // Get the current simulation source files

      HashSet codeViewFiles = new HashSet();
      List codeViews = new ArrayList();

      ArrayList arr = getAllTabs();
      Iterator itr = arr.iterator();

      while (itr.hasNext())
      {
         Object openView = itr.next();
         // Only simulation tabs contribute: their source file names and the editors open in their
         // workspaces.
         if (openView instanceof ui.views.simulation.SimulationView)
         {
            ui.views.simulation.SimulationView simulation2View = (ui.views.simulation.SimulationView) openView;
            codeViewFiles.addAll(simulation2View.simulation.getAllSourceFileNames());
            codeViews.addAll(simulation2View.getProjectWorkspace().getEditors());
         }
      }//EOWhile

      /* Collect modified files as code views are allowed to be open independent of the 
       * simulation
       */
      ArrayList modifiedList = new ArrayList();
      Iterator iterator = codeViews.iterator();
      while (iterator.hasNext())
      {
         SourceFile codeView = (SourceFile) iterator.next();
         // An editor counts when it is modified and its file name string is in the simulation
         // source set; the match is exact string equality.
         if (codeView.isModified() && codeViewFiles.contains(codeView.getFileName()))
         {
            modifiedList.add(codeView);
         }
      }

      // With no modified editors no dialog appears and the result is true. Cancelling the dialog
      // returns false.
      if (!modifiedList.isEmpty())
      {
         SaveSourcesDialog dlg = new SaveSourcesDialog(getTopLevelFrame(), modifiedList, source);
         dlg.showDialog();
         if (dlg.isCancel())
         {
            return false;
         }
      }

      return true;
   }

   /****************************************************************************
    *
    ****************************************************************************/
   public boolean hasSimulationTabs()
   {
      ArrayList arr = getAllTabs();
      Iterator itr2 = arr.iterator();
      while (itr2.hasNext())
      {
         ViewContext2 tabContext = (ViewContext2) itr2.next();

         if (tabContext instanceof ui.views.simulation.SimulationView)
         {
            return true;
         }
      }
      return false;
   }

   /****************************************************************************
    * Iterate though list to determine if a hardware tab exists
    * @return Does a hardware tab exist?
    ****************************************************************************/
   public boolean hasHardwareTabs()
   {
      ArrayList arr = getAllTabs();
      Iterator itr2 = arr.iterator();
      while (itr2.hasNext())
      {
         ViewContext2 tabContext = (ViewContext2) itr2.next();

         // Hardware tabs are recognised as PlanAheadTab2 instances.
         if (tabContext instanceof PlanAheadTab2)
         {
            return true;
         }
      }
      return false;
   }

   /****************************************************************************
    *
    ****************************************************************************/
   public PlanAheadTab2 getDesignTab()
   {
      // Null without a program and debug controller.
      return programDebugController != null ? programDebugController.getDesignTab() : null;
   }
    
   /****************************************************************************
    * 
    ****************************************************************************/
   public HardwareManagerView getProgramDebugController()
   {
      return programDebugController;   
   }

   /****************************************************************************
    *
    ****************************************************************************/
   public boolean closeAllSimulations(Task task,
                                      boolean onExit,
                                      boolean fromEditMenu,
                                      boolean resetProject,
                                      boolean reimport)
   {
      if (simulationController != null)
      {
         simulationController.closeAllWithPrompt(task, onExit, fromEditMenu, resetProject, reimport);
      }
      // The result is read after the close attempt, so it is false whenever any simulation tab
      // remains, including when there is no simulation controller to close them.
      return !hasSimulationTabs();
   }

   /****************************************************************************
    * Close the program and debug controller, if there is one
    ****************************************************************************/
   public void closeProgramDebugTask(boolean onExit,
                                     Task task,
                                     boolean showConfirmation,
                                     boolean removeArtifacts)
   {
      // programDebugController is null if there is no tab view created (i.e. no devices)
      if(programDebugController != null)
      {
         programDebugController.closeWithTask(onExit, task, showConfirmation, removeArtifacts);
      }
   }

   /****************************************************************************
    *
    * @return Set<TabInfo>
    ****************************************************************************/
   public Collection getViewTypes()
   {
      // HashMap.keySet is a live view, so the returned collection changes as views are added or
      // removed.
      return views.keySet();
   }

   /****************************************************************************
    *
    ****************************************************************************/
   public ArrayList getViewList()
   {
      // Returns a new list in HashMap iteration order, which is unspecified; getViewTitles keeps
      // the same order.
      if (views.isEmpty())
      {
         return new ArrayList();
      }

      final ArrayList nrl = new ArrayList();

      Iterator itr = views.values().iterator();
      while (itr.hasNext())
      {
         // BaseView set
         BaseView value = (BaseView) itr.next();
         nrl.add(value);
      }
      return nrl;
   }

   /****************************************************************************
    *
    ****************************************************************************/
   public ArrayList getViewTitles()
   {
      // No view base yet
      if (views.isEmpty())
      {
         return new ArrayList();
      }

      final ArrayList nrl = getViewList();

      final ArrayList str = new ArrayList(nrl.size());

      // Get the title of all views
      Iterator itr = nrl.iterator();
      while (itr.hasNext())
      {
         // BaseView set
         BaseView value = (BaseView) itr.next();
         str.add(value.getTitle());
      }
      return str;
   }

   /****************************************************************************
    *
    ****************************************************************************/
   public BaseView findViewByTitle(String name)
   {
      // Get all views
      final ArrayList views = getViewList();

      // Find the named views
      final Iterator itr = views.iterator();
      while (itr.hasNext())
      {
         final BaseView view = (BaseView) itr.next();
         // With duplicate titles, which view is found depends on HashMap iteration order.
         if (view.getTitle().equals(name))
         {
            return view;
         }
      }
      return null;
   }

   /****************************************************************************
    * <p/>
    * Get the type corresponding to this view
    *
    * @param view The view
    *
    * @return The view type or null
    ****************************************************************************/
   public TabInfo getViewTypeFor(BaseView view)
   {
      if (views.isEmpty())
      {
         return null;
      }

      // Find the named views
      final Iterator itr = views.keySet().iterator();
      while (itr.hasNext())
      {
         // BaseView TabInfo
         final TabInfo tabInfo = (TabInfo) itr.next();
         // Matches by identity, not equals.
         if (views.get(tabInfo) == view)
         {
            return tabInfo;
         }
      }
      return null;
   }

   public void clearRecentProjects()
   {
      // The shared recent-item manager is cleared first, and the welcome view, when one exists, is
      // then told to clear its list. The two methods below follow the same pattern.
      PlanAhead.sharedInstance().getRecentProjectMgr().clearRecentProjects();
      if (welcomeView != null)
      {
         welcomeView.clearRecentProjects();
      }
   }

   public void clearRecentCheckpoints()
   {
      PlanAhead.sharedInstance().getRecentCheckpointsMgr().clearRecentCheckpoints();
      if (welcomeView != null)
      {
         welcomeView.clearRecentCheckpoints();
      }
   }

   public void clearRecentIpLocations()
   {
      PlanAhead.sharedInstance().getRecentIPMgr().clearRecent();
      if (welcomeView != null)
      {
         welcomeView.clearRecentIpLocations();
      }
   }
  
   /****************************************************************************
    * 
    ****************************************************************************/
   public RtlTemplate getRtlTemplate()
   {
      // Reads the static field shared by every instance.
      return rtlTemplate;
   }  

   /****************************************************************************
    * 
    ****************************************************************************/
   public void setRtlTemplate(RtlTemplate rtlTemplate)
   {
      ContentView.rtlTemplate = rtlTemplate;
   }
   
}
