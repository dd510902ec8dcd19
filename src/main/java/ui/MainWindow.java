/*
 * Builds and runs the application's main window. The constructor creates the menu and toolbar
 * managers, status bar, state monitor and docking container, then lays out the flow navigator and
 * work area around a PlanAheadTab and shows the given project. Most refresh work goes through
 * updateGUI, which refreshes command bindings, menus, toolbar and the active project tab, and
 * times itself. Menu and toolbar command bindings are cleared and reassigned whenever the project
 * or tab changes, and the closing flag suppresses both refreshing and reassignment during
 * teardown. Static helpers build window titles, prompts about running synthesis, implementation
 * and bitgen processes, and documentation requests, while cleanup unregisters listeners and nulls
 * the shared fields.
 */
package ui;

import com.jidesoft.action.CommandBar;
import com.jidesoft.action.MainContainer;
import com.jidesoft.docking.DockingManager;
import com.jidesoft.docking.FrameFloatingContainer;
import com.jidesoft.swing.JideButton;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import ui.alt.AlternateMenuMgr;
import ui.alt.AlternateToolbarMgr;
import ui.cmd.DesignCommands2;
import ui.cmd.ProjectCommands;
import ui.data.model.RsbDiagramTree;
import ui.data.model.RsbMgr;
import ui.data.webtalk.WebTalkPlanAhead;
import ui.dialog.AboutDialog;
import ui.dlg.common.TaskDialog;
import ui.dlg.options.HostSettingsDialog;
import ui.dlg.incremental.ResetOrDeleteRunsTask;
import ui.dlg.settings.SettingsDialog;
import ui.frmwork.CommandHandler;
import ui.frmwork.WorkspaceCommand;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.MenuCommandBinding;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.shortcut.HShortcutManager;
import ui.frmwork.shortcut.LabtoolsShortcutSchema;
import ui.frmwork.shortcut.PAShortcutSchema;
import ui.frmwork.shortcut.ShortcutTarget2;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.task.TaskProgressMgr;
import ui.frmwork.tcltasksi;
import ui.icon.HIcon;
import ui.project.Design;
import ui.project.projecti;
import ui.sdc.SdcCommands;
import ui.utils.HSystem;
import ui.utils.InteractionMode;
import ui.utils.StatusBarDisplay;
import ui.utils.StatusDisplay;
import ui.utils.Strings;
import ui.utils.TimeUtils;
import ui.utils.ToolBar;
import ui.utils.help.HelpManager;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.sdx.SDXVivadoInteractiveUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.panel.BasePanel;
import ui.utils.system.memory.HMemoryUtils;
import ui.views.BaseTab;
import ui.views.ConsoleView;
import ui.views.ViewContext2;
import ui.views.ViewType;
import ui.views.LayoutRegistry;
import ui.views.flow.CompactStateMonitorPanel;
import ui.views.flow.StateMonitorPanel;
import ui.views.save.DesignTask;
import ui.views.save.PlanAheadTab;
import ui.views.simulation.SimulationView;
import ui.views.waveform.WaveformView;

/**
 * Serves both as the dockable bar holder for its frame and as the StatusDisplay that status
 * messages are written to.
 */
public class MainWindow extends MainDockableBarHolder implements MainWindowUtils.MainWindowHelpers, StatusDisplay {
   PlanAhead planAhead;
   public JFrame m_frame;
   ui.project.Project m_project;
   ui.views.save.PlanAheadTab m_planAheadTab;
   public MainWindowFrame m_mainWinFrame;
   public JComponent m_welcomeBannerPanel;
   public JPanel m_navigatorPanel;
   public FlowSplitPane m_splitPane;
   public JPanel m_progressPanel;
   public JPanel m_menuPanel;
   public JPanel m_commandBarPanel;
   public JPanel m_upperPanel;
   /**
    * Set once from the frame in the constructor and final, so getRootPane can still fall back to
    * it after cleanup has nulled m_frame.
    */
   public final RootPaneContainer m_rootPaneContainer;
   /**
    * True while the window is being torn down or is dropping its project; updateGUI and
    * assignCommandHandlers do nothing while it is set.
    */
   private boolean closing;
   /**
    * Set by cleanup and reported by isDead; nothing in this class clears it again.
    */
   private boolean m_isDead;
   private StateMonitorPanel statusMonitor;
   public ui.utils.jide.AppStatusBar m_statusBar;
   private StatusBarDisplay commandListener;
   MainWinMenuMgr menuMgr;
   private MainWinToolbarMgr toolbarMgr;
   /**
    * Design passed to the constructor, only handed back through getShowOneDesign.
    */
   private Design showOneDesign;
   /**
    * Counts consecutive updateGUI runs slower than one second; see updateGUI for how it stops at
    * 11.
    */
   private int sluggishCount = 0;
   /**
    * Center panel inside the docking main container; buildLayout adds the main split-pane panel
    * here, so create must run before buildLayout.
    */
   public JPanel m_container;

   /**
    * The order of calls matters: create builds the status bar and m_container that buildLayout and
    * updateAppMode use, and render loads the layout only once the panels exist. With a null frame,
    * frame registration and titling are skipped.
    */
   public MainWindow(MainWindowFrame mainWinFrame, ui.project.Project project, Design design) {
      super(mainWinFrame.getFrame());
      this.planAhead = PlanAhead.sharedInstance();
      this.m_frame = null;
      this.closing = false;
      this.m_isDead = false;
      this.m_rootPaneContainer = mainWinFrame.getFrame();
      this.showOneDesign = design;
      this.m_mainWinFrame = mainWinFrame;
      this.m_frame = mainWinFrame.getFrame();
      if(this.m_frame != null) {
         mainWinFrame.setMainWindow(this);
         this.m_frame.setTitle(this.generateTitle());
         HSystem.addTopLevelWindow(this.m_frame, this);
      }

      // The shortcut manager is process-wide, so only the first window picks the schema: the
      // lab-tools schema in lab-tools standalone mode, the default schema otherwise.
      if(HShortcutManager.sharedInstance() == null) {
         HShortcutManager.init(HSystem.isLabtoolsStandaloneMode()?new LabtoolsShortcutSchema():new PAShortcutSchema());
      }

      this.m_project = project;
      this.create();
      this.buildLayout(project);
      this.updateAppMode();
      this.render();
      retitle(this);
      HelpManager.sharedInstance().registerHelp(this.getRootPane(), "vivado_welcome");
      if(this.m_planAheadTab != null && this.m_planAheadTab.getManageIpView() != null) {
         this.m_planAheadTab.getManageIpView().refreshViews();
      }

   }

   public Design getShowOneDesign() {
      return this.showOneDesign;
   }

   public RootPaneContainer getRootPaneContainer() {
      return this.m_rootPaneContainer;
   }

   protected String generateTitle() {
      return genTitle(this.m_project);
   }

   public void showPrimaryContainer() {
      this.m_mainWinFrame.showPrimaryContainer();
   }

   /**
    * Without a project, or for a diskless project that is not file-based, the title is just the
    * app name and product version. Otherwise it is "name - [location] - app title": a file-based
    * project at d/p.xpr gives "p.xpr - [d/p.xpr] - app title". A read-only project adds "
    * (Read-only)" after the name. An IP-only project shows "Manage IP" and uses the parent of its
    * directory as the location.
    */
   public static String genTitle(ui.project.Project project) {
      String appTitle = HSystem.getAppName() + " " + HSystem.getEnvUtils().getProductVersion();
      String title = appTitle;
      if(project != null && (!project.isDiskless() || project.isFileBased())) {
         String segment;
         title = segment = project.isIpOnlyProject()?"Manage IP":(project.isFileBased()?(new File(project.getFileName())).getName():project.getName());
         if(project.isReadOnly()) {
            title = segment + " (Read-only)";
         }

         segment = project.getFileName();
         if(project.isIpOnlyProject()) {
            segment = (new File(project.getDirectoryName())).getParentFile().getAbsolutePath();
         }

         title = title + " - [" + segment + "] - " + appTitle;
      }

      return title;
   }

   /**
    * Titles this window's frame with the given window's title, except in start-IP GUI mode where
    * the title is left alone, and always refreshes that window's mode text in the status bar.
    */
   public void retitle(MainWindow window) {
      if(this.m_frame != null && !HSystem.isStartIPGuiMode()) {
         this.m_frame.setTitle(window.generateTitle());
      }

      window.updateAppMode();
   }

   /**
    * Acts on the active main window, not on a particular instance, so a call made from one window
    * refreshes whichever window is active. The state monitor only tracks projects that are on disk
    * and not IP-only; for any other project it is given null.
    */
   public static void updateDiskless() {
      MainWindow window = PlanAhead.sharedInstance().getActiveMainWindow();
      ui.project.Project project = window != null?window.getProject():null;
      if(project != null) {
         window.retitle(window);
         StateMonitorPanel monitor = window.getStatusMonitor();
         if(monitor != null) {
            monitor.setProject(!project.isDiskless() && !project.isIpOnlyProject()?project:null);
         }

         window.getMenuMgr().updateMenus();
      }
   }

   @Override
   public JRootPane getRootPane() {
      JRootPane rootPane = super.getRootPane();
      return rootPane == null?this.m_rootPaneContainer.getRootPane():rootPane;
   }

   /**
    * Reports NONE before buildLayout has created the tab and after cleanup has nulled it.
    */
   DesignTask getPlanAheadState() {
      return this.m_planAheadTab == null?DesignTask.NONE:this.m_planAheadTab.getPlanAheadState();
   }

   @Override
   protected void processKeyEvent(KeyEvent event) {
      super.processKeyEvent(event);
   }

   /**
    * Stacks the welcome banner above a split pane. The split pane's left side is the flow
    * navigator, and its right side is a work panel holding the collapsed navigator strip, the tab
    * header and the tab content. The banner is left out in system-view mode and otherwise starts
    * hidden until setGettingStartedVisible shows it. showProject runs last so the tab, monitor and
    * handlers are wired to the project.
    */
   private void buildLayout(ui.project.Project project) {
      this.m_planAheadTab = new PlanAheadTab(this);
      this.m_planAheadTab.initialize();
      this.m_navigatorPanel = this.m_planAheadTab.getNavigatorPanel();
      JPanel centerPanel = new JPanel(new BorderLayout());
      centerPanel.setBorder(SwingUtils.createEmptyBorder());
      centerPanel.add(this.m_planAheadTab.getContentPanel(), "Center");
      centerPanel.add(m_planAheadTab.getHeaderPanel(), "North");
      JPanel collapsedPanel = this.m_planAheadTab.getCollapsedNavigatorPanel();
      JPanel workPanel = new JPanel(new BorderLayout(0, 0));
      workPanel.add(collapsedPanel, "West");
      workPanel.add(centerPanel, "Center");
      boolean showNavigator = this.canShowFlowNavigator(project);
      // The initial navigator visibility follows the same project and mode checks as
      // canShowFlowNavigator.
      this.m_navigatorPanel.setVisible(showNavigator);
      this.m_splitPane = new FlowSplitPane(this);
      this.m_splitPane.add(this.m_navigatorPanel);
      this.m_splitPane.add(workPanel);
      JPanel mainPanel = new JPanel(new BorderLayout());
      this.m_welcomeBannerPanel = this.m_planAheadTab.getWelcomeBanner();
      if(!HSystem.isSystemViewMode()) {
         mainPanel.add(this.m_welcomeBannerPanel, "North");
      }

      this.m_welcomeBannerPanel.setVisible(false);
      mainPanel.add(this.m_splitPane);
      this.m_container.add(mainPanel, "Center");
      if(this.m_frame != null && !HSystem.isStartIPGuiMode()) {
         this.m_frame.setTitle(this.generateTitle());
      }

      this.showProject(project);
   }

   public void setGettingStartedVisible(boolean visible) {
      if(this.m_welcomeBannerPanel != null) {
         this.m_welcomeBannerPanel.setVisible(visible);
      }

   }

   /**
    * Delegates to the split pane once it exists; otherwise it toggles the navigator panel and sets
    * the collapsed strip to the opposite visibility.
    */
   public void setFlowNavigatorVisible(boolean visible) {
      if(this.m_splitPane != null) {
         this.m_splitPane.showNavigator(visible);
      } else {
         this.m_navigatorPanel.setVisible(visible);
         this.m_planAheadTab.getCollapsedNavigatorPanel().setVisible(!visible);
      }

   }

   public boolean isFlowNavigatorVisible() {
      if(this.m_splitPane != null) {
         return this.m_splitPane.isShowingNavigator();
      } else {
         return this.m_navigatorPanel != null && this.m_navigatorPanel.isVisible();
      }
   }

   public void initFlowNavigator(Component component) {
      if(this.m_splitPane != null) {
         this.m_splitPane.initComponent(component);
      }

   }

   /**
    * Reads the autohide flag of the ECO navigator frame in the tab's docking manager; it is false
    * when there is no tab or no active project tab.
    */
   public boolean isECOToolBarAutoHide() {
      return this.m_planAheadTab != null && this.m_planAheadTab.getActiveProjectTab() != null?this.m_planAheadTab.getDockingManager().getFrame(ViewType.ECO_NAVIGATOR.getName()).isAutohide():false;
   }

   /**
    * Wires the tab, state monitor and command handlers to the project, retitles, and refreshes. It
    * then picks at most one follow-up by project kind, in this order: pin planning registers a 500
    * ms pending timer; a read-only project while a command runs registers a 2500 ms timer; MIG pin
    * planning switches to the IO planning layout; an IP-only project outside a scoped window
    * refreshes the IP views.
    */
   public void showProject(ui.project.Project project) {
      this.m_planAheadTab.setProject(project);
      if(this.statusMonitor != null) {
         this.statusMonitor.setProject(project);
      }

      this.m_project = project;
      this.assignCommandHandlers();
      retitle(this);
      // updateDiskless works on the active main window, which need not be this one.
      updateDiskless();
      this.updateGUI();
      if(this.m_project != null && this.m_project.isPinPlanning()) {
         ComponentInstance ioTimer = new ComponentInstance(this, 500, true, true, "Open IO Design Timer");
         HSystem.registerPendingTimerTask(new TimerPendingPredicate(this, ioTimer));
      } else if(this.m_project != null && this.m_project.isReadOnly() && HSystem.isCommandRunning()) {
         ProjectCheckTimer2 readOnlyTimer = new ProjectCheckTimer2(this, 2500, true, true, SwingUtils.getSimpleClassName(this, true) + " Read-Only Timer");
         HSystem.registerPendingTimerTask(new TimerRunningPredicate(this, readOnlyTimer));
      } else if(this.m_project != null && this.m_project.isMigPinPlanning()) {
         // Queued on the event thread rather than run inline, so the layout switch happens after
         // this call has returned.
         SwingUtilities.invokeLater(() -> {
            this.getActiveProjectTab().switchLayout(LayoutRegistry.IO_PLANNING_LAYOUT);
         });
      } else if(this.m_project != null && this.m_project.isIpOnlyProject() && !this.isScopedBDWindow()) {
         SwingUtilities.invokeLater(() -> {
            this.m_planAheadTab.getManageIpView().refreshViews();
         });
      }

   }

   /**
    * Handlers are cleared and closing is set while the tab drops the project, so any updateGUI or
    * handler reassignment triggered during removal does nothing. Afterwards handlers are
    * reassigned to the project-less tab, and only then is m_project nulled and the title reset.
    */
   public void removeProject() {
      this.clearCommandHandlers();
      this.closing = true;
      this.m_planAheadTab.removeProject();
      if(this.statusMonitor != null) {
         this.statusMonitor.setProject(null);
      }

      this.closing = false;
      this.assignCommandHandlers();
      this.m_project = null;
      retitle(this);
   }

   /**
    * Checks run in order and the first match wins. A diskless project that is not MIG pin planning
    * shows no text, MIG pin planning is tested before IP-only, and RTL is tested before gate-level
    * and I/O planning. A project matching none of them also leaves the text empty, while no
    * project shows "No Project". Needs m_statusBar from create.
    */
   public void updateAppMode() {
      String mode = "";
      if(this.m_project != null) {
         if(this.m_project.isDiskless() && !this.m_project.isMigPinPlanning()) {
            mode = "";
         } else if(this.m_project.isMigPinPlanning()) {
            mode = "MIG I/O Pin Planning Flow";
         } else if(this.m_project.isIpOnlyProject()) {
            mode = "Manage IP Flow";
         } else if(this.m_project.isRtlDesign()) {
            mode = "RTL Flow";
         } else if(this.m_project.isGateDesign()) {
            mode = "Post-Synthesis Flow";
         } else if(this.m_project.isPinPlanning()) {
            mode = "I/O Planning Flow";
         }
      } else {
         mode = "No Project";
      }

      this.m_statusBar.setProductText(mode);
   }

   /**
    * Initialises the shared window utilities and the base holder, then the menu, toolbar and
    * status bar. It installs m_container in the docking main container and places the upper panel
    * on its north side. The state monitor goes on the east side of the progress panel. A scoped BD
    * window gets neither the upper panel nor the monitor.
    */
   private void create() {
      MainWindowUtils.staticInit();
      MainWindowUtils.setWindowLayoutsMgr(LayoutRegistry.getInstance());
      HIcon.setFrameLogo(this.m_frame);
      super.init();
      this.initMenuAndToolbar();
      this.m_statusBar = new ui.utils.jide.AppStatusBar(null, "flexible");
      // The listener is registered with ToolBar here and removed again in cleanup.
      this.add(this.m_statusBar, "Last");
      this.commandListener = new StatusBarMessageDisplay(this);
      ToolBar.addListener(this.commandListener);
      if(this.canShowStateMonitor()) {
         // Uses the compact monitor when isSyntheticaLNF is true, and the full panel otherwise.
         this.statusMonitor = HLookAndFeel.isSyntheticaLNF()?new CompactStateMonitorPanel(this):new StateMonitorPanel(this);
         this.statusMonitor.addTo(this.m_progressPanel, "East");
      }

      MainContainer mainContainer = this.getDockableBarManager().getMainContainer();
      // Neither the main container nor m_container takes focus, so keyboard focus lands on the
      // components inside them.
      mainContainer.setFocusable(false);
      mainContainer.setLayout(new BorderLayout());
      this.m_container = new JPanel(new BorderLayout());
      this.m_container.setFocusable(false);
      mainContainer.add(this.m_container);
      if(!this.isScopedBDWindow()) {
         this.m_container.add(this.m_upperPanel, "North");
      }

      // Registered here and unregistered in cleanup.
      HSystem.registerMessageListener(this);
      if(null != this.m_frame) {
         this.m_frame.addWindowListener(new MainWindowCloseListener(this));
      }

      // Bind each user-defined custom command to its keyboard shortcut
      Iterator iterator = CustomCommandsMgr.sharedInstance().getCustomCommands().getItems().iterator();

      // Each command's name keys both the action map and the input map. The input map used is
      // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so the shortcut fires while focus is anywhere inside
      // the root pane. A later command with the same name replaces the earlier action.
      while(iterator.hasNext()) {
         ui.frmwork.customcmd.CommandInfo command = (ui.frmwork.customcmd.CommandInfo)iterator.next();
         String name = command.getName();
         RunCustomButtonAction action = new RunCustomButtonAction(this, command);
         // KeyStroke.getKeyStroke returns null when the shortcut text cannot be parsed.
         KeyStroke keyStroke = KeyStroke.getKeyStroke(command.getShortcut());
         this.getRootPane().getActionMap().put(name, action);
         this.getRootPane().getInputMap(1).put(keyStroke, name);
         ShortcutTarget2 target = new ShortcutTarget2(command.getFullName(), name, this.getRootPane());
         HShortcutManager.sharedInstance().registerShortcutTarget(target);
      }

   }

   /**
    * Returns false when no long task is running, or in waveform standalone mode. In regression
    * non-robot mode it only logs the message and also returns false. Otherwise it asks the user
    * and returns true whether they wait or abort; only the second option, index 1, aborts the Tcl
    * tasks immediately.
    */
   public boolean confirmAbortOnBackgroundTask(Component parent) {
      if(HSystem.isLongTaskRunning() && !HSystem.isWaveformStandaloneMode()) {
         String logMessage = "A background task is running. Please wait until it completes to exit Vivado. If you choose to abort background task and exit immediately, you will lose all unsaved changes to project.";
         String dialogMessage = "A background task is running. Please wait until it completes to exit Vivado.\nIf you choose to abort background task and exit immediately, you will lose all unsaved changes to project.";
         if(HSystem.isRegressionNonRobotMode()) {
            HSystem.log(logMessage, false, true);
            return false;
         } else {
            if(MessageDialogs.showOptionDialog(parent, dialogMessage, "Background Task", 0, 2, new String[]{"Wait", "Abort and Exit Program"}, "Wait") == 1) {
               tcltasksi.abortNow();
            }

            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * isScopedBDWindow returns false in this class, so here the result depends only on lab-tools
    * mode unless a subclass overrides it.
    */
   protected boolean canShowStateMonitor() {
      return !HSystem.isLabtoolsStandaloneMode() && !this.isScopedBDWindow();
   }

   public boolean isScopedBDWindow() {
      return false;
   }

   /**
    * Makes the engine's current project and design match this window's active tab. With no
    * project, or in lab-tools mode, it returns true at once. If this project is already current,
    * it also returns true early when there is no active tab, the tab's non-empty design is the
    * engine's design, its diagram is the current diagram, or an empty non-simulation design meets
    * no current design. Otherwise a running command makes it return false without switching.
    */
   public boolean updateEngine(boolean verbose) {
      if(this.m_project != null && !HSystem.isLabtoolsStandaloneMode()) {
         long currentProjectPtr = PlanAhead.sharedInstance().getProjectMgr().getCurrentProject();
         if(currentProjectPtr == this.m_project.getCPtr()) {
            long currentDesignPtr = projecti.Project_getCurrDesign(currentProjectPtr);
            ViewContext2 projectTab = this.getActiveProjectTab();
            if(projectTab == null) {
               return true;
            }

            Design design = projectTab.getDesign();
            if(!design.isEmpty() && design.getCPtr() == currentDesignPtr) {
               return true;
            }

            if(design.hasDiagram()) {
               RsbDiagramTree currentDiagram = DesignCommands2.getCurrentDesign(design.getProject());
               // A null current diagram compares as pointer 0.
               if((currentDiagram != null?currentDiagram.getCPtr():0L) == design.getDesignSource().getCPtr()) {
                  return true;
               }
            } else if(!design.isSimulation() && design.isEmpty() && currentDesignPtr == 0L) {
               return true;
            }
         }

         if(HSystem.isCommandRunning()) {
            return false;
         } else {
            // Applies the project first, then the design, diagram or simulation of the active tab,
            // and in every case returns true.
            ProjectCommands.applyCurrentProject(this.m_project, verbose);
            ViewContext2 activeTab = this.getActiveProjectTab();
            if(activeTab == null) {
               return true;
            }

            Design activeDesign = activeTab.getDesign();
            if(!activeDesign.isEmpty()) {
               SdcCommands.setProjectDesign(this.m_project, activeDesign, verbose);
            } else if(activeDesign.hasDiagram()) {
               DesignCommands2.setCurrentDesign(activeDesign.getDesignSource(), verbose);
            } else if(activeDesign.isSimulation()) {
               // For a simulation, that simulation becomes current, and so does its waveform
               // configuration when the active view is a waveform.
               SimulationView simulationView = (SimulationView)this.getPlanAheadTab().getTaskView(DesignTask.SIMULATION).getDesignView(activeDesign);
               simulationView.getSimulation().setCurrentSimulation();
               if(simulationView.getActiveView() instanceof WaveformView) {
                  ((WaveformView)simulationView.getActiveView()).getExecutive().setCurrentWcfg();
               }
            }

            return true;
         }
      } else {
         return true;
      }
   }

   /**
    * Syncs the tab to what the engine holds. A design with a floorplan re-shows the project's
    * active design under the task derived from its kind. A diagram design switches to the netlist
    * of the engine's current diagram when that diagram differs and is not scoped.
    */
   public void showCurrentDesign() {
      if(this.m_project != null && this.getActiveTab() != null && this.getActiveTab().getDesign() != null) {
         if(this.getActiveTab().getDesign().getFloorplan() != null) {
            this.m_planAheadTab.showDesign(this.m_project.getActiveDesign(), DesignTask.fromProjectDesignType(this.m_project.getActiveDesign().getDesignKind()));
         } else if(this.getActiveTab().getDesign().getDesignSource() != null) {
            RsbDiagramTree diagram = this.getActiveTab().getDesign().getDesignSource();
            RsbDiagramTree currentDiagram = RsbMgr.getMgrForDesign(diagram).getEngineMgr().getCurrentDesign(this.m_project);
            if(currentDiagram != null && !currentDiagram.equals(diagram) && !currentDiagram.isScopedDiagram()) {
               this.m_planAheadTab.showDesign(this.m_project.findNetlistForDiagram(currentDiagram), DesignTask.fromProjectDesignType(this.m_project.findNetlistForDiagram(currentDiagram).getDesignKind()));
            }
         }

      }
   }

   /**
    * Asks before exiting while a process runs. Synthesis and implementation get Yes/No/Cancel to
    * terminate, while bitgen and other processes only get Yes/No to exit. Returns true for Cancel,
    * or for No when termination is not offered, and false for the other answers. On Yes to
    * terminate it clicks the state monitor's cancel button when the process still runs and the
    * button exists, then syncs the toolkit; that path returns false too.
    */
   boolean confirmExitRunningProcess() {
      if(this.m_project != null && this.m_project.getViewsForNull() != null && this.m_project.getViewsForNull().isRunning()) {
         String processText = "";
         String defaultMessage = "A process is running. Are you sure you want to terminate it and exit?";
         String message = "";
         boolean canTerminate = false;
         String processName;
         // Every case sets processName, so the dialog title below is always defined.
         switch(this.m_project.getViewsForNull()) {
         case SYNTH_RUNNING:
            processName = "Synthesis";
            processText = processText + "Synthesis";
            canTerminate = true;
            break;
         case IMPL_RUNNING:
            processName = "Implementation";
            processText = processText + "Implementation";
            canTerminate = true;
            break;
         case BITGEN_RUNNING:
            processName = "Bitgen";
            processText = processText + "Bitgen";
            break;
         default:
            // Other states use their caption with the first letter capitalised, so "route" becomes
            // "Route".
            processName = Strings.capitalizeFirstChar(this.m_project.getViewsForNull().getCaption());
            processText = processText + processName;
         }

         if(canTerminate) {
            message = processText + " is running. Do you want to terminate it before exiting?";
         } else {
            message = processText + " is running. Are you sure you want to exit?";
         }

         // The result is the button index: 0 for Yes, 1 for No, 2 for Cancel.
         int choice = MessageDialogs.showConfirmDialog(this, message, canTerminate?"Terminate " + processName + "?":processName + " is Running", canTerminate?JOptionPane.YES_NO_CANCEL_OPTION:JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
         if(choice == 2 || !canTerminate && choice == 1) {
            return true;
         } else if(choice == 1 || !canTerminate && choice == 0) {
            return false;
         } else {
            if(this.m_project.getViewsForNull() != null && this.m_project.getViewsForNull().isRunning()) {
               StateMonitorPanel monitor = this.getStatusMonitor();
               if(monitor != null && monitor.getCancelButton() != null) {
                  monitor.getCancelButton().doClick();
                  Toolkit.getDefaultToolkit().sync();
                  return false;
               }
            }

            return false;
         }
      } else {
         return false;
      }
   }

   // Builds a sentence listing the running synthesis, implementation and bitgen processes.
   private static String buildRunningMessage(int totalCount, int synthCount, int implCount, String action) {
      // The bitgen count is totalCount minus synthCount and implCount. Trace 4, 1, 2: "A Synthesis
      // process", then ", " plus the word form of 2 and " Implementation processes" (a comma,
      // since a bitgen process follows), then " and a Bitgen process", then " are running.  Do you
      // want to terminate and reset them before <action>?". The verb and pronoun follow synthCount
      // plus implCount. With only bitgen it asks "OK to continue"; with every count at zero the
      // result is empty.
      StringBuilder builder = new StringBuilder();
      int resetCount = synthCount + implCount;
      int bitgenCount;
      boolean hasBitgen = (bitgenCount = totalCount - resetCount) > 0;
      boolean hasPrefix = false;
      boolean single;
      if(synthCount > 0) {
         single = synthCount == 1;
         if(single) {
            builder.append("A");
         } else {
            builder.append(Strings.wordifyNumber(synthCount, true));
         }

         builder.append(" Synthesis process");
         if(!single) {
            builder.append("es");
         }

         hasPrefix = true;
      }

      if(implCount > 0) {
         single = implCount == 1;
         if(single) {
            if(hasPrefix) {
               if(hasBitgen) {
                  builder.append(", a");
               } else {
                  builder.append(" and a");
               }
            } else {
               builder.append("A");
            }
         } else {
            if(hasPrefix) {
               if(hasBitgen) {
                  builder.append(", ");
               } else {
                  builder.append(" and ");
               }
            }

            // The flag passed to wordifyNumber is true only when nothing comes before this count.
            builder.append(Strings.wordifyNumber(implCount, !hasPrefix));
         }

         builder.append(" Implementation process");
         if(!single) {
            builder.append("es");
         }

         hasPrefix = true;
      }

      if(hasBitgen) {
         single = bitgenCount == 1;
         if(single) {
            if(hasPrefix) {
               builder.append(" and a");
            } else {
               builder.append("A");
            }
         } else {
            if(hasPrefix) {
               builder.append(" and ");
            }

            // A plural bitgen count is appended as digits rather than through wordifyNumber.
            builder.append(bitgenCount);
         }

         builder.append(" Bitgen process");
         if(!single) {
            builder.append("es");
         }
      }

      String text;
      if(resetCount > 0) {
         if(resetCount == 1) {
            builder.append(" is");
         } else {
            builder.append(" are");
         }

         text = resetCount == 1?"it":"them";
         builder.append(" running.  Do you want to terminate and reset ").append(text).append(" before ").append(action).append("?");
      } else if(hasBitgen) {
         if(bitgenCount == 1) {
            builder.append(" is");
         } else {
            builder.append(" are");
         }

         builder.append(" running.  OK to continue ").append(action).append("?");
      }

      text = builder.toString();
      return text;
   }

   /**
    * Returns false in lab-tools mode, with no project or run state, or when nothing is running.
    * Otherwise it shows buildRunningMessage's text and returns true for Cancel, or for No when
    * only bitgen runs. When synthesis or implementation is running and the user says Yes, it opens
    * the reset-or-delete task dialog on the running runs, with onFinish wrapped in a
    * TaskEndCallback, and returns true. No, an empty run list, or Yes to bitgen alone returns
    * false.
    */
   public static boolean checkForRunningState(ViewContext2 projectTab, String action, Runnable onFinish) {
      if(HSystem.isLabtoolsStandaloneMode()) {
         return false;
      } else {
         ui.project.Project project = projectTab == null?null:projectTab.getProject();
         if(project != null && project.getViewsForNull() != null) {
            ui.data.experiment.ExpRunMgr summary = project.getExperimentMgr();
            int runningCount = summary.countRunning();
            int synthCount = summary.countRunningSynth();
            int implCount = summary.countRunningImpl();
            // Only synthesis and implementation runs are offered termination and reset; a
            // bitgen-only state gets a plain Yes/No prompt.
            boolean canTerminate = synthCount + implCount > 0;
            boolean anyRunning = runningCount > 0;
            if(!anyRunning) {
               return false;
            } else {
               String message = buildRunningMessage(runningCount, synthCount, implCount, action);
               int choice = MessageDialogs.showConfirmDialog(projectTab.getMainWindow(), message, canTerminate?"Terminate running process(es)?":"Bitgen is/are Running", canTerminate?JOptionPane.YES_NO_CANCEL_OPTION:JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
               Collection runs = summary.getRunningRuns();
               if(choice == 2 || !canTerminate && choice == 1) {
                  return true;
               } else if(choice == 1 || !canTerminate && choice == 0) {
                  return false;
               } else if(runs.size() == 0) {
                  return false;
               } else if(!canTerminate && (!projectTab.checkReadOnlyProject() || runs.size() <= 0)) {
                  Toolkit.getDefaultToolkit().sync();
                  return false;
               } else {
                  TaskEndCallback callback = new TaskEndCallback(onFinish);
                  ResetOrDeleteRunsTask.showTaskDialog(projectTab.getMainWindow(), project, runs, true, callback);
                  return true;
               }
            }
         } else {
            return false;
         }
      }
   }

   /**
    * Loads the docking layout, then refreshes everything through updateGUI.
    */
   public void render() {
      this.loadLayout();
      this.updateGUI();
   }

   /**
    * Sets closing first, so any refresh or handler reassignment fired while the tab and managers
    * are torn down is skipped. Afterwards the tab, managers, monitor, project and frame are null
    * and m_isDead is true. Methods such as updateMenu and refreshViews dereference these fields,
    * so they are not meant to be called on a window that has been cleaned up.
    */
   public void cleanup() {
      this.closing = true;
      ToolBar.removeListener(this.commandListener);
      this.clearCommandHandlers();
      this.m_planAheadTab.cleanup();
      if(this.m_frame != null) {
         HSystem.removeTopLevelWindow(this.m_frame);
      }

      this.m_planAheadTab = null;
      this.m_isDead = true;
      HSystem.unregisterMessageListener(this);
      this.menuMgr.cleanup();
      this.toolbarMgr.cleanup();
      if(this.statusMonitor != null) {
         this.statusMonitor.cleanup();
      }

      this.statusMonitor = null;
      this.m_project = null;
      this.menuMgr = null;
      this.toolbarMgr = null;
      this.m_frame = null;
      SwingUtils.removeAllListeners(this);
      if(HShortcutManager.hasShortcutManager()) {
         HShortcutManager.sharedInstance().unregisterShortcutForContainer(this);
      }

      // getRootPane still resolves here because it falls back to the final m_rootPaneContainer.
      HelpManager.unregisterHelp(this.getRootPane());
   }

   /**
    * Reassigns command handlers to the newly active tab and resets it to select mode before
    * refreshing the GUI and menus.
    */
   public void tabActivated(ViewContext2 projectTab) {
      this.assignCommandHandlers();
      projectTab.setMode(InteractionMode.SELECT_MODE);
      this.updateGUI();
      this.updateMenu();
   }

   public void tabDeactivated(ViewContext2 projectTab) {
      this.tabActivated(projectTab);
   }

   final boolean hasProject() {
      return this.m_project != null;
   }

   public PlanAheadTab getProjectPane() {
      return this.m_planAheadTab;
   }

   public ViewContext2 getActiveProjectTab() {
      return this.m_planAheadTab == null?null:this.m_planAheadTab.getActiveProjectTab();
   }

   /**
    * Falls back to the PlanAheadTab itself when no project tab is active, so this is null only
    * before buildLayout or after cleanup.
    */
   public PABaseTab getActiveTab() {
      ViewContext2 projectTab = this.getActiveProjectTab();
      return projectTab != null?projectTab:this.m_planAheadTab;
   }

   private MainWinMenuMgr createMenuMgr() {
      // Both factory methods test the same isFrankMode flag, so the menu and toolbar managers
      // always come from the same family.
      return HSystem.isFrankMode()?new AlternateMenuMgr(this):new MainMenuMgr(this);
   }

   private MainWinToolbarMgr createToolbarMgr() {
      return HSystem.isFrankMode()?new AlternateToolbarMgr(this):new MainToolbarMgr(this);
   }

   /**
    * Builds the upper panel: the menu bar, with the progress panel on its east side, forms the top
    * row and the toolbar sits below it. The menu bar's height grows by the top and bottom of the
    * HMainMenu.insets. A shorter toolbar gets half the height difference as top and bottom
    * padding, so a 30-pixel menu and a 24-pixel toolbar give 3 pixels each.
    */
   private void initMenuAndToolbar() {
      this.menuMgr = this.createMenuMgr();
      CommandBar menuBar = this.menuMgr.getMenuBar();
      this.toolbarMgr = this.createToolbarMgr();
      CommandBar toolbar = this.toolbarMgr.getToolbar();
      this.m_commandBarPanel = new JPanel(new BorderLayout());
      this.m_commandBarPanel.add(toolbar, "Center");
      this.m_progressPanel = new JPanel(new BorderLayout());
      this.m_progressPanel.setOpaque(false);
      this.m_menuPanel = new JPanel(new BorderLayout());
      this.m_menuPanel.setOpaque(false);
      this.m_upperPanel = new JPanel(new BorderLayout());
      this.m_commandBarPanel.setOpaque(false);
      this.m_commandBarPanel.setBorder(SwingUtils.createEmptyBorder(0, 7, 0, 0));
      Insets insets = UIManager.getInsets("HMainMenu.insets");
      int menuHeight = insets.top + menuBar.getPreferredSize().height + insets.bottom;
      menuBar.setPreferredSize(new Dimension(menuBar.getPreferredSize().width, menuHeight));
      menuBar.setBorder(BorderFactory.createEmptyBorder(0, insets.left, 0, insets.right));
      int toolbarHeight = toolbar.getPreferredSize().height;
      int padding = 0;
      if(toolbarHeight < menuHeight) {
         padding = (menuHeight - toolbarHeight) / 2;
      }

      toolbar.setBorder(BorderFactory.createEmptyBorder(padding, SwingUtils.scaleSize(8.0F), padding, 0));
      // Replaces the plain upper panel created above with a shaded BasePanel before anything is
      // added to it.
      this.m_upperPanel = new BasePanel(new BorderLayout(), new Color(237, 237, 237), new Color(217, 217, 217), true);
      this.m_upperPanel.setBorder(SwingUtils.createMatteBorder(0, 0, 1, 0, HColorUtils.getDefaultDarkBorder()));
      this.m_menuPanel.add(this.getProgressPanel(), "East");
      this.m_menuPanel.add(menuBar, "Center");
      this.m_upperPanel.add(this.m_menuPanel, "North");
      this.m_upperPanel.add(this.m_commandBarPanel);
   }

   private void insertComponentShifted(Container container, Component component, GridBagConstraints constraints) {
      GridBagLayout layout = (GridBagLayout)container.getLayout();

      for(int index = constraints.gridx; index < container.getComponentCount(); ++index) {
         Component child = container.getComponent(index);
         GridBagConstraints childConstraints = layout.getConstraints(child);
         ++childConstraints.gridx;
         layout.setConstraints(child, childConstraints);
      }

      container.add(component, constraints);
   }

   public JComponent getProgressPanel() {
      return this.m_progressPanel;
   }

   @Override
   public void scrollMsgAreas() {
      this.getConsoleView().scrollToBottom();
   }

   public ConsoleView getConsoleView() {
      return this.m_planAheadTab.getConsoleView();
   }

   public ui.project.Project getActiveProject() {
      return this.m_project;
   }

   public DockingManager getActiveDockingManager() {
      return this.m_planAheadTab.getActiveDockingManager();
   }

   /**
    * First looks for a MainWindow ancestor. A component in a floating frame has none, so the
    * lookup goes through the floating container's docking manager to its root pane container. That
    * container is used directly when it is a MainWindow; otherwise the MainWindow above its
    * content pane is looked up. Returns null when neither path finds one.
    */
   public static MainWindow getMainWindow(Component component) {
      MainWindow mainWindow = (MainWindow)SwingUtilities.getAncestorOfClass(MainWindow.class, component);
      if(mainWindow == null) {
         // Floating frames are not inside the main window; resolve through their docking manager
         Object holder = (FrameFloatingContainer)SwingUtilities.getAncestorOfClass(FrameFloatingContainer.class, component);
         DockingManager dockingManager = holder != null?((FrameFloatingContainer)holder).getDockingManager():null;
         holder = dockingManager != null?dockingManager.getRootPaneContainer():null;
         if(holder != null) {
            if(holder instanceof MainWindow) {
               mainWindow = (MainWindow)holder;
            } else {
               mainWindow = (MainWindow)SwingUtilities.getAncestorOfClass(MainWindow.class, ((RootPaneContainer)holder).getContentPane());
            }
         }
      }

      return mainWindow;
   }

   @Override
   public boolean needToSaveProjects() {
      return PlanAhead.sharedInstance().needToSaveProjects();
   }

   /**
    * Restores the active window from iconified (Frame state 1) to normal before exiting. The same
    * runnable is either taken over by the interactive-mode helper, when that returns true, or
    * passed to saveProjectsAndExit.
    */
   @Override
   public void exitApp() {
      MainWindow activeWindow = PlanAhead.sharedInstance().getActiveMainWindow();
      if(activeWindow != null && activeWindow.getFrame().getState() == 1) {
         activeWindow.getFrame().setState(0);
      }

      ExitAppRunnable exitTask = new ExitAppRunnable(this, activeWindow);
      if(!SDXVivadoInteractiveUtils.processGenerateActiveDesignForInteractiveMode(exitTask, null)) {
         PlanAhead.sharedInstance().saveProjectsAndExit(true, exitTask);
      }

   }

   public void refreshViews() {
      this.m_planAheadTab.refreshViews();
   }

   public ActionListener getUserGuideAction() {
      return new PlanAheadDocsListener(this);
   }

   public ActionListener getVideoGuideAction() {
      return new VideoGuideAction(this);
   }

   /**
    * Keeps the first two dot-separated fields of the product version: X.Y.Z gives X.Y, or X-Y when
    * dashSeparated is true. A version with no dot is returned unchanged.
    */
   static String getShortVersion(boolean dashSeparated) {
      String version = HSystem.getEnvUtils().getProductVersion();
      String[] parts = version.split("\\.");
      if(parts.length >= 2) {
         String result = parts[0] + (dashSeparated?"-":".");
         result = result + parts[1];
         return result;
      } else {
         return version;
      }
   }

   /**
    * Builds base?[l=<language>;]v=<X.Y>;<query>. The language field is omitted for English, so a
    * French locale puts "l=fr;v=X.Y;" before the query.
    */
   final void openDocPage(String query) {
      String language = HSystem.getLocale().getLanguage();
      String languageParam;
      if(language != null && language.equals("en")) {
         languageParam = null;
      } else {
         languageParam = "l=" + language;
      }

      String versionParam = "v=" + getShortVersion(false);
      openDocInBrowser(this, this.getDocBaseUrl() + "?" + (languageParam != null?languageParam + ";":"") + versionParam + ";" + query);
   }

   /**
    * Opens the request through openDOCNAV when the doc-navigation preference is on, and as HTML
    * otherwise.
    */
   private static void openDocInBrowser(Component parent, String url) {
      if(Preferences.sharedInstance().isDocNavEnabled()) {
         HSystem.getEnvUtils().openDOCNAV(parent, url, true);
      } else {
         HSystem.getEnvUtils().openHTML(parent, url);
      }

   }

   /**
    * Builds the versioned request directly rather than through openDocPage, so no language field
    * is added.
    */
   public void openBitconfigPropGuide() {
      openDocInBrowser(this, "http://docs.example/cgi-bin/docs/rdoc?v=" + getShortVersion(false) + ";d=ug908-vivado-programming-debugging.pdf;a=Device_Configuration_Bitstream_Settings");
   }

   /**
    * Likewise has no language field; docName is appended as the d parameter.
    */
   public void openCurrentVersionOfPDF(String docName) {
      openDocInBrowser(this, "http://docs.example/cgi-bin/docs/rdoc?v=" + getShortVersion(false) + ";d=" + docName);
   }

   public ActionListener getReleaseNotesAction() {
      return new ReleaseNotesAction(this);
   }

   public ActionListener getRegressionReportAction() {
      return new RegressionReportAction(this);
   }

   public ActionListener getShowViviadoViewerAction() {
      return new TempTextEditorListener(this);
   }

   public ActionListener getSTRShowHistoryAction(boolean detailed) {
      return new DumpStrLogListener(this, detailed);
   }

   public ActionListener getSTRClearHistoryAction() {
      return new ResetStrListener(this);
   }

   public ActionListener getUserPreferencesResetAction() {
      return new ShowPreferencesListener(this);
   }

   public ActionListener getTakeScreenCaptureAction() {
      return new ScreenCaptureListener(this);
   }

   public ActionListener getSTRReplayAction() {
      return new ReplayListener(this);
   }

   public ActionListener getGenerateWebtalkDataAction(boolean interactive) {
      return new WebtalkDataListener(this);
   }

   public ActionListener getWebTalkDataUsageAction() {
      return new WebTalkDataUsageAction(this);
   }

   public ActionListener getRobotGenerateAction(boolean interactive) {
      return new RobotTestGenerateListener(this, interactive);
   }

   public ActionListener getRobotReplayAction() {
      return new ResetAndRunRobotListener(this);
   }

   public ActionListener getRobotGenerateAndReplayAction(boolean interactive) {
      return new GenerateAndRunRobotListener(this, interactive);
   }

   public ActionListener getRobotTesAction() {
      return new RobotListener(this);
   }

   public ActionListener getTrackerLocalResultsAction() {
      return new TrackerListener(this);
   }

   public ActionListener getTrackerHeadResultsAction() {
      return new ResultsDatabaseListener(this);
   }

   public ActionListener getTrackerBranchResultsAction() {
      return new ResultsDatabase2017Listener(this);
   }

   public ActionListener getTrackerLoggedIEsAction() {
      return new OpenFileListener(this);
   }

   public ActionListener getProfilerDumpLoadedClassesAction() {
      return new LoadedClassesListener(this);
   }

   public ActionListener getProfilerDumpLoadedClassesDetailsAction() {
      return new LoadedClassesDetailsListener(this);
   }

   public ActionListener getProfilerDumpLiveThreadsAction() {
      return new ProfilerDumpLiveThreadsAction(this);
   }

   public ActionListener getEventReportAction() {
      return new AboutListener(this);
   }

   public ActionListener getMethodologyAction() {
      return new MethodologyAction(this);
   }

   public ActionListener getTutorialAction(String tutorialName) {
      return new SwManualsListener(this, tutorialName);
   }

   public ActionListener getTutorialsAction() {
      return new TutorialsListener(this);
   }

   public ActionListener getVivadoTutorialAction() {
      return new VivadoTutorialAction(this);
   }

   public ActionListener getTutorialsAction(JideButton button) {
      return new TutorialPopupListener(this, button);
   }

   public ActionListener getAnswerRecordAction() {
      return new OpenSupportPageListener(this);
   }

   public ActionListener getTechnicalSupportAction() {
      return new OpenSupportHomeListener(this);
   }

   private String getDocBaseUrl() {
      return "http://docs.example/cgi-bin/docs/rdoc";
   }

   public ActionListener getOnTheWebAction() {
      return new OpenVivadoDocsListener(this);
   }

   public ActionListener getSelectIOCrosstalkAnswerRecord() {
      return this.getAnswerRecord(35237);
   }

   public ActionListener getAnswerRecord(int answerId) {
      return new OpenAnswerPageListener(this, answerId);
   }

   public ActionListener getVideoDemoAction() {
      return new OpenDesignPageListener(this);
   }

   /**
    * Flips the stored visibility of the element and applies it through showObject.
    */
   public void toggleShowObject(RenderElement element) {
      this.showObject(element, !Preferences.sharedInstance().isVisible(element));
   }

   public void showObject(RenderElement element) {
      this.showObject(element, true);
   }

   public void hideObject(RenderElement element) {
      this.showObject(element, false);
   }

   /**
    * Persists the visibility, refreshes through the shared PlanAhead instance, then refreshes
    * whichever settings dialog is in use, merged or host.
    */
   public void showObject(RenderElement element, boolean visible) {
      Preferences.sharedInstance().setVisible(element, visible, true);
      this.updateAll();
      if(HSystem.showMergedSettings()) {
         SettingsDialog.refreshOpenPages();
      } else {
         HostSettingsDialog.refreshPages();
      }

   }

   public void showAboutDialog() {
      (new AboutDialog(this)).showDialog();
   }

   /**
    * A runtime exception during event processing is logged through HSystem.debug and swallowed
    * instead of propagating.
    */
   @Override
   protected void processEvent(AWTEvent event) {
      try {
         super.processEvent(event);
      } catch (RuntimeException e) {
         HSystem.debug(e);
      }

   }

   public void displayMessage(String message) {
      this.displayStatus(message);
   }

   public void displayMessage(String message, boolean immediate) {
      this.displayStatus(message, immediate);
   }

   public void displayCoords(double x, double y) {
      this.m_statusBar.displayCoords(x, y);
   }

   /** Shows the wait cursor over the window while a long refresh runs. */
   public void setWaitCursor() {
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
   }

   /** Puts the default cursor back after setWaitCursor. */
   public void setDefaultCursor() {
      setCursor(Cursor.getDefaultCursor());
   }

   /**
    * The single-argument form always displays immediately.
    */
   @Override
   public void displayStatus(String message) {
      this.m_statusBar.displayStatus(message, true);
   }

   public void displayStatus(String message, boolean immediate) {
      this.m_statusBar.displayStatus(message, immediate);
   }

   /**
    * Empty messages are ignored. Otherwise the message is shown now and a StatusClearTimer with an
    * 800 ms period is started with the given count.
    */
   public void blinkStatus(String message, boolean immediate, int count) {
      if(!Strings.isEmpty(message)) {
         this.displayStatus(message, immediate);
         new StatusClearTimer(this, 800, true, count, SwingUtils.getSimpleClassName(this, true) + " Blink Timer", message, immediate);
      }

   }

   public void clearStatus() {
      this.m_statusBar.clearStatus();
   }

   public String getStatus() {
      return this.m_statusBar.getStatus();
   }

   /**
    * Skipped while closing or while CommandHandler is adjusting. Runs over 1000 ms add one to
    * sluggishCount and log a warning, and a faster run resets it to zero. After ten slow runs in a
    * row leave it at 10, the next call raises it to 11 and reports the sluggish GUI once. From
    * then on it stays at 11, so no further warnings or resets happen.
    */
   @Override
   public void updateGUI() {
      if(!this.closing && !CommandHandler.isAdjusting()) {
         if(this.sluggishCount == 10) {
            ++this.sluggishCount;
            HSystem.throwSluggishGuiIE();
         }

         long startTime = TimeUtils.now();
         this.updateCommands();
         this.updateStatusBar();
         this.repaint();
         ViewContext2 projectTab = this.getActiveProjectTab();
         if(projectTab != null) {
            if(this.m_menuPanel != null) {
               // The menu row is shown only when the active tab holds a project.
               this.m_menuPanel.setVisible(projectTab.isProject());
            }

            this.m_planAheadTab.updateState();
            projectTab.updateState();
            projectTab.updateActions();
            projectTab.updateModeListeners();
            projectTab.updateDndModeListeners();
            projectTab.refreshViews();
         }

         this.displayStatus("");
         HMemoryUtils.checkMemory(false);
         long elapsed = TimeUtils.now() - startTime;
         if(elapsed > 1000L) {
            if(this.sluggishCount < 10) {
               ++this.sluggishCount;
               HSystem.log("WARNING: updateGUI() is taking  " + elapsed + " ms.");
            }
         } else if(this.sluggishCount < 10) {
            this.sluggishCount = 0;
         }

      }
   }

   /**
    * Updates menus first, then the tab-level commands, then the active project tab's own commands.
    */
   public void updateCommands() {
      this.updateMenu();
      this.m_planAheadTab.updateTabCommands();
      ViewContext2 projectTab = this.m_planAheadTab.getActiveProjectTab();
      if(projectTab != null) {
         projectTab.updateCommands();
      }

   }

   /**
    * Delegates to the shared PlanAhead instance's updateGUI instead of this window's own.
    */
   public void updateAll() {
      this.planAhead.updateGUI();
   }

   public void setIsClosing(boolean closing) {
      this.closing = closing;
   }

   /**
    * Detaches every menu and toolbar binding from its command by setting the command to null.
    */
   public void clearCommandHandlers() {
      this.clearHandlersIn(this.menuMgr.getMenuCommands());
      this.clearHandlersIn(this.toolbarMgr.getToolbarCommands());
   }

   /**
    * Always clears first, so no binding keeps the previous tab's command. Nothing is reassigned
    * while closing or once the tab is gone.
    */
   public void assignCommandHandlers() {
      this.clearCommandHandlers();
      if(!this.closing) {
         if(this.m_planAheadTab == null) {
            return;
         }

         this.m_planAheadTab.assignCommandHandlers(this.menuMgr.getMenuCommands());
         this.m_planAheadTab.assignCommandHandlers(this.toolbarMgr.getToolbarCommands());
         this.m_planAheadTab.assignCommandHandlers(this.toolbarMgr.getMenuCommands());
      }

   }

   private void clearHandlersIn(HashMap commands) {
      Iterator iterator = commands.entrySet().iterator();

      while(iterator.hasNext()) {
         Entry entry = (Entry)iterator.next();
         ((MenuCommandBinding)entry.getValue()).setCommand(null);
      }

   }

   /**
    * Enables every binding in both maps before the toolbar, menu and tab update passes run.
    */
   @Override
   public void updateMenu() {
      this.setCommandsEnabled(this.toolbarMgr.getToolbarCommands(), true);
      this.setCommandsEnabled(this.menuMgr.getMenuCommands(), true);
      this.updateToolBar();
      this.menuMgr.updateMenus();
      m_planAheadTab.updateTabMenus();
   }

   /**
    * The toolbar's undo and redo bindings are enabled first. The same two keys are then
    * overwritten with the menu's bindings, which are enabled in turn.
    */
   public void updateUndoRedo() {
      HashMap commands = this.toolbarMgr.getToolbarCommands();
      HashMap undoRedo = new HashMap();
      undoRedo.put(WorkspaceCommand.UNDO.getFullName(), commands.get(WorkspaceCommand.UNDO.getFullName()));
      undoRedo.put(WorkspaceCommand.REDO.getFullName(), commands.get(WorkspaceCommand.REDO.getFullName()));
      this.setCommandsEnabled(undoRedo, true);
      commands = this.menuMgr.getMenuCommands();
      undoRedo.put(WorkspaceCommand.UNDO.getFullName(), commands.get(WorkspaceCommand.UNDO.getFullName()));
      undoRedo.put(WorkspaceCommand.REDO.getFullName(), commands.get(WorkspaceCommand.REDO.getFullName()));
      this.setCommandsEnabled(undoRedo, true);
   }

   @Override
   public void updateToolBar() {
      this.toolbarMgr.update();
      // The toolbar row is shown only while a project tab is active.
      this.m_commandBarPanel.setVisible(this.getActiveProjectTab() != null);
   }

   private void setCommandsEnabled(HashMap commands, boolean enabled) {
      Iterator iterator = commands.entrySet().iterator();

      while(iterator.hasNext()) {
         Entry entry = (Entry)iterator.next();
         ((MenuCommandBinding)entry.getValue()).setEnabled(enabled);
      }

   }

   @Override
   public void updateStatusBar() {
   }

   public ui.project.Project getProject() {
      return this.m_project;
   }

   @Override
   public ui.utils.jide.AppStatusBar getStatusBar() {
      return this.m_statusBar;
   }

   @Override
   public BaseTab getActiveBaseTab() {
      return this.getActiveProjectTab();
   }

   /**
    * Uses the active project tab's docking manager, or the PlanAheadTab's when no project tab is
    * active.
    */
   @Override
   public DockingManager getDockingManager() {
      PABaseTab activeTab = this.getActiveTab();
      return activeTab != null?activeTab.getDockingManager():null;
   }

   /**
    * Returns null, not an empty list, when no project tab is active.
    */
   @Override
   public ArrayList getAllActiveCodeViews() {
      return this.getActiveProjectTab() != null?this.getActiveProjectTab().getProjectWorkspace().getEditorViews():null;
   }

   public String getStatusBarMessage() {
      return this.m_statusBar.getStatus();
   }

   @Override
   public MainWinMenuMgr getMenuMgr() {
      return this.menuMgr;
   }

   @Override
   public MainWinToolbarMgr getToolbarMgr() {
      return this.toolbarMgr;
   }

   @Override
   public CommandBar getToolbar() {
      return this.toolbarMgr.getToolbar();
   }

   @Override
   public boolean isDead() {
      return this.m_isDead;
   }

   public PlanAheadTab getPlanAheadTab() {
      return this.m_planAheadTab;
   }

   public StateMonitorPanel getStatusMonitor() {
      return this.statusMonitor;
   }

   /**
    * Showing is queued on the event thread with invokeLater, except while a Tcl file is being
    * sourced. Hiding always happens at once.
    */
   @Override
   public void setVisible(boolean visible) {
      if(visible && !HSystem.isSourcingTclFile()) {
         SwingUtilities.invokeLater(() -> {
            this._setVisible(visible);
         });
      } else {
         this._setVisible(visible);
      }

   }

   /**
    * Hiding also hides the tab's content panel; showing does not re-show it.
    */
   private void _setVisible(boolean visible) {
      super.setVisible(visible);
      if(!visible) {
         this.m_planAheadTab.getContentPanel().setVisible(false);
      }

   }

   /**
    * Skipped in lab-tools standalone mode. Packs the launch counter preference (default "0 0 0 0")
    * and, when non-empty, the invoked commands and GUI resources. It then clears both collections
    * and writes the data for this project.
    */
   public void saveWebTalkGuiData() {
      if(!HSystem.isLabtoolsStandaloneMode()) {
         HashMap commandsInvoked = CommandHandler.getCommandsInvoked();
         Map resourcesInvoked = HSTRUtils.getAllResourcesInvoked();
         WebTalkPlanAhead guiData = new WebTalkPlanAhead();
         guiData.setPropertyList(Preferences.sharedInstance().getPreference("PA_LAUNCH_COUNTER", "0 0 0 0"));
         if(commandsInvoked.size() > 0) {
            guiData.addCommandHandlerSummary(CommandHandler.getCommandsInvoked());
         }

         if(resourcesInvoked.size() > 0) {
            guiData.addGuiResources(resourcesInvoked);
         }

         commandsInvoked.clear();
         resourcesInvoked.clear();
         guiData.writePlanAheadFile(this.m_project);
      }
   }

   /**
    * The progress is always added to TaskProgressMgr. The stop listener and the dialog are set up
    * only when no long task is running, and that check is repeated on the event thread before the
    * dialog opens, since a long task may start in between.
    */
   public void startProgressDialog(String title) {
      TclTaskProgress progress = new TclTaskProgress(title);
      if(!HSystem.isLongTaskRunning()) {
         HTclEventBroker.sharedInstance().addListener(RDITclEventType.STOP_PROGRESS_DIALOG, null, progress, false);
      }

      TaskProgressMgr.sharedInstance().addProgress(progress);
      SwingUtilities.invokeLater(() -> {
         if(!HSystem.isLongTaskRunning()) {
            (new TaskDialog(this, progress)).showDialog();
         }

      });
   }

   @Override
   public JFrame getFrame() {
      return this.m_frame;
   }

   public MainWindowFrame getMainWinFrame() {
      return this.m_mainWinFrame;
   }

   public void closeCodeViews() {
      this.getPlanAheadTab().closeCodeViews();
   }

   public boolean saveAndCloseAllWaveforms() {
      return this.getPlanAheadTab().saveAndCloseAllWaveforms();
   }

   public void closeSimulationTask(boolean confirm, boolean closeWaveforms, boolean reset) {
      this.getPlanAheadTab().closeSimulation(null, confirm, false, closeWaveforms, reset);
   }

   /**
    * Closes program-and-debug only when it is open.
    */
   public void closeProgramDebugTask() {
      if(this.getPlanAheadTab().isProgramDebugOpen()) {
         this.getPlanAheadTab().closeProgramDebug(false, null, false, true);
      }

   }

   /**
    * True only for a project on disk that is neither file-based nor IP-only, and only outside
    * lab-tools, scoped BD, lite and system-view modes.
    */
   public boolean canShowFlowNavigator(ui.project.Project project) {
      return project != null && !project.isDiskless() && !project.isFileBased() && !project.isIpOnlyProject() && !HSystem.isLabtoolsStandaloneMode() && !this.isScopedBDWindow() && !HSystem.isVivadoLiteMode() && !HSystem.isSystemViewMode();
   }

   /**
    * Raises the frame through bringWindowToFront with a delay of zero.
    */
   public void toFront() {
      this.bringWindowToFront(0);
   }

   public void bringWindowToFront(int delay) {
      if(this.m_frame != null) {
         this.m_frame.toFront();
      }

   }
}
