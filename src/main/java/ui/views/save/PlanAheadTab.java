/*
 * Almost every method forwards to one ContentView method, and several names lead to the same one.
 * Six accessors return getWorkspaceTab(), eight task lookups return getController(task), and three
 * close methods pass their arguments unchanged to closeAllSimulations. The only state kept here is
 * the two inner helpers and the two message listeners. Showing and hiding shared views goes
 * through showView and hideView, which do nothing while there is no workspace. Task switches, tab
 * selection and banner refreshes end in switchToTask, showTab and refreshBanners.
 */
package ui.views.save;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import ui.MainWindow;
import ui.frmwork.Task;
import ui.project.Design;
import ui.project.Project;
import ui.project.projecti;
import ui.views.BaseView;
import ui.cmd.ProjectCommands;
import ui.views.ConsoleView;
import ui.views.PlanAheadTab2;
import ui.views.TabInfo;
import ui.views.ViewContext2;
import ui.views.project.Workspace2;
import ui.views.ViewType;
import ui.views.crossprobe.MessagePanel;
import ui.views.messages.MessageListener;
import ui.views.simulation.SimulationView;

/**
 * The pane of a main window that holds the project: the task controllers with their design tabs,
 * the shared views (console, messages, logs ...), the flow navigator and the banners. The work is
 * done by ContentView; this class gives it the names its callers use.
 */
public class PlanAheadTab extends ContentView
{
   /** Layout changes in progress, see getLayoutManager */
   private final LayoutManager layoutManager = new LayoutManager();

   /** Which shared views show nothing at the moment, see getViewTracker */
   private final ViewTracker viewTracker = new ViewTracker();

   /** Collect the messages of an open_project / open_checkpoint task while it runs (TclEventHandler) */
   public MessageListener openProjectHandle;
   public MessageListener checkpointHandle;

   /****************************************************************************
    *
    ****************************************************************************/
   public PlanAheadTab(MainWindow mainWindow)
   {
      super(mainWindow);
   }

   /****************************************************************************
    * Starts the signal search of the active design tab over from its first
    * result.
    ****************************************************************************/
   public void resetSearch()
   {
      ViewContext2 tab = getActiveProjectTab();
      // Only tabs that are a ui.views.ViewContext have a search index; other tab kinds and a null
      // active tab are left alone.
      if (tab instanceof ui.views.ViewContext)
      {
         ((ui.views.ViewContext) tab).resetSearchIndex();
      }
   }

   /****************************************************************************
    * Brings the pane to its first state once the main window holds it: the
    * current task, its banners and the flow navigator.
    ****************************************************************************/
   public void initialize()
   {
      // switchToTask is given the task that is already current, which applies its views again; the
      // banner and the navigator are refreshed after it.
      switchToTask(getCurrentTask());
      updateTaskBanner();
      updateFlowNavigator();
   }

   /****************************************************************************
    * The docking workspace that holds the shared views.
    ****************************************************************************/
   public ui.views.PlanAheadTab getTabbedViews()
   {
      // getTabbedViews, getDockingHost, getViewContainer, getDockingLayout, getViewManager and
      // getToolPanel all return this same workspace object, typed for each caller. It can be null,
      // as the check in showView allows.
      return getWorkspaceTab();
   }

   /****************************************************************************
    * The docking workspace of the shared views.
    ****************************************************************************/
   public ui.views.DockingHost getDockingHost()
   {
      return getWorkspaceTab();
   }

   /****************************************************************************
    * The container of the views; its active view is the active view of the pane.
    ****************************************************************************/
   public ui.views.PlanAheadTab getViewContainer()
   {
      return getWorkspaceTab();
   }

   /****************************************************************************
    * The docking layout of the shared views (see ui.views.PlanAheadTab.containsView).
    ****************************************************************************/
   public ui.views.PlanAheadTab getDockingLayout()
   {
      return getWorkspaceTab();
   }

   /****************************************************************************
    * The workspace that shows, hides and finds the views of the pane.
    ****************************************************************************/
   public ui.views.ViewManager getViewManager()
   {
      return getWorkspaceTab();
   }

   /****************************************************************************
    * Whether the project of the pane is locked against resetting its runs.
    ****************************************************************************/
   public boolean isResetLocked()
   {
      Project project = getMainWindow().getProject();
      // With no project the answer is false; otherwise it comes from
      // projecti.Project_isResetLocked on the project's getCPtr() value.
      return project != null && projecti.Project_isResetLocked(project.getCPtr());
   }

   /****************************************************************************
    * Whether a replace in the project's files may not run now: another long task
    * is running, or the project is read-only. The user is told which.
    ****************************************************************************/
   public boolean isReplaceBlocked()
   {
      // A running background task blocks at once, without the read-only check. Otherwise blocking
      // needs a project and checkReadOnlyProject() returning false, so with m_project null nothing
      // is blocked.
      if (checkBackgroundProgressBar())
      {
         return true;
      }
      return m_project != null && !checkReadOnlyProject();
   }

   /****************************************************************************
    * The Tcl console of the pane.
    ****************************************************************************/
   @Override
   public ConsoleView getConsoleView()
   {
      // The cast assumes the base class holds a ConsoleView; any other type throws
      // ClassCastException.
      return (ConsoleView) super.getConsoleView();
   }

   /****************************************************************************
    * The layout the pane starts in (see ContentView.showWelcome), listed before
    * the saved layouts.
    ****************************************************************************/
   @Override
   public Collection getLayoutNames()
   {
      // Always one fixed name, in an immutable list, so callers that add to it get
      // UnsupportedOperationException.
      return java.util.Collections.singletonList(ui.views.LayoutRegistry.PROJECT_MANAGEMENT_LAYOUT);
   }

   /**
    * Always the same LayoutManager, so nested begin and end calls from different callers share one
    * counter.
    */
   public LayoutManager getLayoutManager()
   {
      return layoutManager;
   }

   /**
    * One tracker per pane; every caller sees the same set of empty views.
    */
   public ViewTracker getViewTracker()
   {
      return viewTracker;
   }

   public MessagePanel getMessagePanel()
   {
      // Same object as getMessagesView(); showMessagePanel and showMessagesView likewise both show
      // ViewType.MESSAGES.
      return getMessagesView();
   }

   /****************************************************************************
    * Asks whether to save the project's unsaved changes before it closes; true
    * when the user cancels, which vetoes the close.
    ****************************************************************************/
   public boolean isCloseVetoed()
   {
      // The guard is given an empty action, so only the user's answer matters, and its result is
      // passed straight back.
      return new UnsavedChangesGuard(this).confirmCloseAndRun("closing ", true, null, () -> { });
   }

   public void showMessagesView()
   {
      showView(ViewType.MESSAGES);
   }

   public void showMessagePanel()
   {
      showMessagesView();
   }

   public void showFindInFilesView()
   {
      showView(ViewType.FIND_IN_FILES);
   }

   /****************************************************************************
    * Shows the frame of a shared view, if the workspace exists.
    ****************************************************************************/
   private void showView(TabInfo info)
   {
      // While there is no workspace, the call does nothing and reports nothing.
      if (getWorkspaceTab() != null)
      {
         getWorkspaceTab().showFrame(info);
      }
   }

   private void hideView(TabInfo info)
   {
      if (getWorkspaceTab() != null)
      {
         getWorkspaceTab().hideFrame(info);
      }
   }

   /****************************************************************************
    * The controller of a task; null when the task has none.
    ****************************************************************************/
   public ViewControllerBase getViewController(DesignTask task)
   {
      return getController(task);
   }

   /****************************************************************************
    * The controller that owns a design tab; same as findController(ViewContext2).
    ****************************************************************************/
   public ViewControllerBase getViewController(ViewContext2 tab)
   {
      return findController(tab);
   }

   /**
    * getTaskPage, getTaskView, findTab, getTabFor, getStageGroup, getTabGroup and getTaskPanel all
    * return getController(task), the same as getViewController(DesignTask).
    */
   public ViewControllerBase getTaskPage(DesignTask task)
   {
      return getController(task);
   }

   public ViewControllerBase getTaskView(DesignTask task)
   {
      return getController(task);
   }

   public ViewControllerBase findTab(DesignTask task)
   {
      return getController(task);
   }

   public ViewControllerBase getTabFor(DesignTask task)
   {
      return getController(task);
   }

   public ViewControllerBase getStageGroup(DesignTask task)
   {
      return getController(task);
   }

   public ViewControllerBase getTabGroup(DesignTask task)
   {
      return getController(task);
   }

   /****************************************************************************
    * The design tab that shows a design, or null; same as findTabFor(Design).
    ****************************************************************************/
   public ViewContext2 findProjectTab(Design design)
   {
      return findTabFor(design);
   }

   public ViewControllerBase getTaskPanel(DesignTask task)
   {
      return getController(task);
   }

   /****************************************************************************
    * Switches to the views of a task.
    ****************************************************************************/
   public void showTask(DesignTask task)
   {
      // showTask, setViewTask, setCurrentTask and selectView all call switchToTask with the task
      // unchanged.
      switchToTask(task);
   }


   /****************************************************************************
    * Makes a design tab the active one.
    ****************************************************************************/
   public void selectTab(ViewContext2 tab)
   {
      // Passes through selectProjectTab, so a null tab is ignored.
      selectProjectTab(tab);
   }

   /****************************************************************************
    * Leaves the controller of the active design tab without a current tab.
    ****************************************************************************/
   public void clearActiveTab()
   {
      // When findController finds no controller for the active tab, nothing changes.
      ViewControllerBase controller = findController(getActiveProjectTab());
      if (controller != null)
      {
         controller.setCurrentTab(null);
      }
   }

   public void clearActiveProjectTab()
   {
      // The same call as clearActiveTab.
      clearActiveTab();
   }

   /****************************************************************************
    * Makes a new design tab the current tab of the controller of its task, while
    * the tab is still being built.
    ****************************************************************************/
   public void registerTab(ViewContext2 tab)
   {
      // The tab must not be null. Its controller is chosen by tab.getPlanningState(), so a tab
      // whose task has no controller is left unregistered without any error.
      ViewControllerBase controller = getController(tab.getPlanningState());
      if (controller != null)
      {
         controller.setCurrentTab(tab);
      }
   }

   public void closeProjectTab(ViewContext2 tab)
   {
      closeTab(tab);
   }

   public void removeProjectTab(ViewContext2 tab)
   {
      // Calls removeDesignTab, not closeTab, which closeProjectTab uses.
      removeDesignTab(tab);
   }

   /****************************************************************************
    * The active design tab of a task, or null.
    ****************************************************************************/
   public ViewContext2 getTab(DesignTask task)
   {
      ViewControllerBase controller = getController(task);
      // Example: a task without a controller gives null rather than an exception.
      return controller != null ? controller.getActiveProjectTab() : null;
   }

   public DesignTask getActiveViewKind()
   {
      // getActiveViewKind and getPlanAheadState both report getCurrentTask().
      return getCurrentTask();
   }

   public DesignTask getPlanAheadState()
   {
      return getCurrentTask();
   }

   public void setViewTask(DesignTask task)
   {
      switchToTask(task);
   }

   /****************************************************************************
    * Makes a design tab the active one.
    ****************************************************************************/
   public void selectProjectTab(ViewContext2 tab)
   {
      // A null tab is ignored rather than passed to showTab.
      if (tab != null)
      {
         showTab(tab);
      }
   }

   /****************************************************************************
    * Brings the banners of a design tab up to date after its state changed.
    ****************************************************************************/
   public void updateProjectTab(ViewContext2 tab)
   {
      if (tab != null)
      {
         // refreshBanners needs a tab, but the task banner is refreshed in every case, a null tab
         // included.
         refreshBanners(tab);
      }
      updateTaskBanner();
   }

   /****************************************************************************
    * Brings the banners and views of a design tab up to date.
    ****************************************************************************/
   public void updateView(ViewContext2 tab)
   {
      // Same as updateProjectTab; no further refresh is done here.
      updateProjectTab(tab);
   }

   /****************************************************************************
    * The docking workspace with the shared views.
    ****************************************************************************/
   public ui.views.PlanAheadTab getToolPanel()
   {
      return getWorkspaceTab();
   }

   /****************************************************************************
    * The component that holds the pane, to parent dialogs and popups on.
    ****************************************************************************/
   public JPanel getHostPanel()
   {
      // getHostPanel and getMainComponent return the same getContentPanel() panel.
      return getContentPanel();
   }

   public JPanel getMainComponent()
   {
      return getContentPanel();
   }

   public void setCurrentTask(DesignTask task)
   {
      switchToTask(task);
   }

   public void selectView(DesignTask task)
   {
      switchToTask(task);
   }

   public void activateProjectView()
   {
      // Shows the project manager through showProjectManager rather than through switchToTask.
      showProjectManager();
   }

   /****************************************************************************
    * True when the task has a controller with open tabs.
    ****************************************************************************/
   public boolean isStageAvailable(DesignTask task)
   {
      // isStageAvailable and isViewOpen are the same hasViewTabs(task) test.
      return hasViewTabs(task);
   }

   public boolean isViewOpen(DesignTask task)
   {
      return hasViewTabs(task);
   }

   /****************************************************************************
    * True when the pane shows the Program and Debug page.
    ****************************************************************************/
   public boolean isDisplayed()
   {
      return isProgramDebugTask();
   }

   /****************************************************************************
    * Closes the open tabs of a task; the simulations close through their own
    * close, which also ends them in the engine.
    ****************************************************************************/
   public void closeView(DesignTask task)
   {
      // Simulation is handled on its own path. The arguments mean no task, onExit true, and
      // fromEditMenu, resetProject and reimport all false, in the order closeSimulation uses.
      if (task == DesignTask.SIMULATION)
      {
         closeAllSimulations(null, true, false, false, false);
         return;
      }
      ViewControllerBase controller = getController(task);
      // A task without a controller, or with a null tab collection, leaves nothing to close.
      if (controller == null || controller.getTabs() == null)
      {
         return;
      }
      // Iterates a copy, so closing a tab may change the controller's collection without
      // disturbing the loop.
      for (Object tab : new ArrayList(controller.getTabs()))
      {
         closeTab((ViewContext2) tab);
      }
   }

   /****************************************************************************
    * The active design tab when it is a program and debug tab, or null.
    ****************************************************************************/
   public PlanAheadTab2 getSelectedTab()
   {
      ViewContext2 tab = getActiveProjectTab();
      // Any other tab kind, or no active tab, gives null.
      return tab instanceof PlanAheadTab2 ? (PlanAheadTab2) tab : null;
   }

   public Collection getProjectTabs()
   {
      // getProjectTabs, getViewContexts and the loops over tabs below all use getAllTabs().
      return getAllTabs();
   }

   public ArrayList<SimulationView> getSimulationViews()
   {
      // The same getSimulationTabs() list that isSimulationOnly counts.
      return getSimulationTabs();
   }

   public boolean isPackagingDisabled()
   {
      // With no project, packaging counts as not disabled.
      return getProject() != null && getProject().isPackagingDisabled();
   }

   public boolean isSimulationOnly()
   {
      // True only when hasSimulationTabs() holds and the two tab counts match. With two tabs, both
      // simulations, the sizes are 2 and 2, giving true. With one simulation and one design tab, 2
      // against 1 gives false.
      return hasSimulationTabs() && getAllTabs().size() == getSimulationTabs().size();
   }

   public ui.run.view.OutputView getOutputView()
   {
      return getFrankOutput();
   }

   public JPanel getCollapsedNavigatorPanel()
   {
      return getNavigatorButton();
   }

   /** The welcome view's banner strip, shown above the window while no project is open. */
   public JComponent getWelcomeBanner()
   {
      return getHeaderPanel();
   }

   public JComponent getTitleBar()
   {
      // getWelcomeBanner and getTitleBar return the same getHeaderPanel() component.
      return getHeaderPanel();
   }

   public void hideHeader()
   {
      hideTaskBanner();
   }

   /****************************************************************************
    * Hides the project views, leaving room for the design views.
    ****************************************************************************/
   public void hideProjectViews()
   {
      // Three frames are hidden through the workspace, and then hideFlowNavigator runs as well,
      // even when there is no workspace and the frames were left alone.
      hideView(ViewType.FILESET);
      hideView(ViewType.PROJECT_SUMMARY);
      hideView(ViewType.FLOW_NAVIGATOR);
      hideFlowNavigator();
   }

   /****************************************************************************
    * Hides the views that report status: console, messages, logs and runs.
    ****************************************************************************/
   public void hideStatusViews()
   {
      // All five go through hideView, so each one is skipped while there is no workspace.
      hideView(ViewType.CONSOLE);
      hideView(ViewType.MESSAGES);
      hideView(ViewType.LOG);
      hideView(ViewType.REPORTS);
      hideView(ViewType.DESIGN_RUNS);
   }

   public void updateState()
   {
      refreshProjectPane();
   }

   public void updateTabCommands()
   {
      // updateTabCommands and updateTabMenus make the same updateAllToolbars() call.
      updateAllToolbars();
   }

   public void updateTabMenus()
   {
      updateAllToolbars();
   }

   public void updateTitle()
   {
      updateTabTitles();
   }

   /****************************************************************************
    * Refreshes the view titles of every design tab.
    ****************************************************************************/
   public void updateTabTitles()
   {
      // Every element of getAllTabs() is cast to ViewContext2; an element of another type would
      // throw ClassCastException.
      for (Object tab : getAllTabs())
      {
         ((ViewContext2) tab).updateViewTitles();
      }
   }

   public void closeCodeViews()
   {
      closeAllCodeViews();
   }

   /**
    * Closes the project of this window, if it has one.
    */
   public void closeProject()
   {
      // With no project this does nothing; the second argument to ProjectCommands.closeProject is
      // always false here.
      if (getProject() != null)
      {
         ProjectCommands.closeProject(getProject(), false);
      }
   }

   /**
    * Saves the open editors of every tab, so that packaging reads the files as they are shown.
    */
   public void prepareForPackaging()
   {
      for (Object tab : getAllTabs())
      {
         Workspace2 workspace = ((ViewContext2) tab).getWorkspace();
         // Tabs without a workspace are skipped.
         if (workspace != null)
         {
            workspace.saveAllEditors();
         }
      }
   }

   public boolean closeSimulation(Task task,
                                  boolean onExit,
                                  boolean fromEditMenu,
                                  boolean resetProject,
                                  boolean reimport)
   {
      // The arguments pass through unchanged; runTaskInProject and close do the same.
      return closeAllSimulations(task, onExit, fromEditMenu, resetProject, reimport);
   }

   /****************************************************************************
    * A task that needs the simulations closed runs through closing them.
    ****************************************************************************/
   public boolean canRunInProject()
   {
      // canRunInProject and runTaskInProject form a pair: when simulation tabs exist, the task and
      // its flags are handed to closeAllSimulations.
      return hasSimulationTabs();
   }

   public boolean runTaskInProject(Task task,
                                   boolean onExit,
                                   boolean fromEditMenu,
                                   boolean resetProject,
                                   boolean reimport)
   {
      return closeAllSimulations(task, onExit, fromEditMenu, resetProject, reimport);
   }

   /****************************************************************************
    * A task that needs the hardware session closed runs through closing it.
    ****************************************************************************/
   public boolean canRunInDesign()
   {
      // The same pairing for hardware: hasHardwareTabs() decides, and runTaskInDesign passes its
      // arguments to closeProgramDebugTask in the order onExit, task, showConfirmation,
      // removeArtifacts.
      return hasHardwareTabs();
   }

   public void runTaskInDesign(boolean onExit,
                               Task task,
                               boolean showConfirmation,
                               boolean removeArtifacts)
   {
      closeProgramDebugTask(onExit, task, showConfirmation, removeArtifacts);
   }

   /****************************************************************************
    * Offers to refresh the design of a tab that went stale.
    ****************************************************************************/
   public void promptRefresh(ViewContext2 tab)
   {
      if (tab != null)
      {
         tab.promptIfStale();
      }
   }

   public ArrayList getViewContexts()
   {
      return getAllTabs();
   }

   /****************************************************************************
    * Closes the simulation session; same as closeSimulation.
    ****************************************************************************/
   public boolean close(Task task,
                        boolean onExit,
                        boolean fromEditMenu,
                        boolean resetProject,
                        boolean reimport)
   {
      return closeAllSimulations(task, onExit, fromEditMenu, resetProject, reimport);
   }

   public boolean isProgramDebugOpen()
   {
      // The same hasHardwareTabs() test as canRunInDesign; closeProgramDebug is the same call as
      // runTaskInDesign.
      return hasHardwareTabs();
   }

   public void closeProgramDebug(boolean onExit,
                                 Task task,
                                 boolean showConfirmation,
                                 boolean removeArtifacts)
   {
      closeProgramDebugTask(onExit, task, showConfirmation, removeArtifacts);
   }

   /****************************************************************************
    * The IP catalog view of the active project, the view a managed IP project
    * works in; null while it has not been opened.
    ****************************************************************************/
   public ui.views.actions.IpCoresView getManageIpView()
   {
      ViewContext2 tab = getActiveProjectTab();
      // The tab's getProjectWorkspace() is used without a null check, so the active tab must have
      // one.
      return tab == null ? null : tab.getProjectWorkspace().getCoreView();
   }

   public HardwareManagerView getHardwareManagerView()
   {
      // The view is the object getProgramDebugController() returns.
      return getProgramDebugController();
   }

   public BaseView getViewByTitle(String title)
   {
      return findViewByTitle(title);
   }

   /****************************************************************************
    * Adds a control to the title bar of a view's frame.
    ****************************************************************************/
   public void registerControl(TabInfo info, JButton button)
   {
      addButton(info, button);
   }

   /****************************************************************************
    * Groups the steps of one layout change, so that the docking workspace is laid
    * out once, when the outermost change ends.
    ****************************************************************************/
   public class LayoutManager
   {
      /**
       * Depth of nested changes. It never goes below zero, because endLayoutChange only decrements
       * a positive count.
       */
      private int changes;

      public void beginLayoutChange()
      {
         changes++;
      }

      public void endLayoutChange()
      {
         // Example: begin, begin, end leaves 1 and lays nothing out; the final end brings it to 0
         // and calls applyLayout. An end with no begin stays at 0 and still lays out.
         if (changes > 0)
         {
            changes--;
         }
         if (changes == 0)
         {
            applyLayout();
         }
      }

      /** Restores the saved layout of a design tab. */
      public void restoreLayout(ViewContext2 tab)
      {
         if (tab != null)
         {
            // The tab reloads its own layout; a null tab is ignored, and the change counter is
            // never touched.
            tab.reloadLayoutFromDisk();
         }
      }

      /** Lays the content out again after views were shown or hidden. */
      public void applyLayout()
      {
         // revalidate redoes the layout and repaint redraws the panel; both are skipped while
         // there is no content panel.
         if (getContentPanel() != null)
         {
            getContentPanel().revalidate();
            getContentPanel().repaint();
         }
      }
   }

   /****************************************************************************
    * Keeps, for the shared views, whether each one is empty or shows content.
    ****************************************************************************/
   public class ViewTracker
   {
      /**
       * A view is empty while it is in this set. Marking a view empty twice changes nothing, and
       * marking populated a view that was never marked empty does nothing.
       */
      private final java.util.Set<TabInfo> emptyViews = new java.util.HashSet<TabInfo>();

      public void markViewEmpty(TabInfo info)
      {
         emptyViews.add(info);
      }

      public void markViewPopulated(TabInfo info)
      {
         emptyViews.remove(info);
      }
   }
}
