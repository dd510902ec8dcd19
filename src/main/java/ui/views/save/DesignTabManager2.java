/*
 * Keeps the design view tabs of one project window: a lazily created list plus the active tab, at
 * most one tab per equal Design. initTabs creates tabs for designs flagged as open-requested. If
 * none are flagged, it opens one synchronously through DesignOpener, and its TabRefreshListener
 * builds the tabs once that task ends. createTab keeps the first tab created as the active one.
 * closeDesign hands the active role to the project's active design before asking m_planAheadTab to
 * close the tab, and removeTab drops the tab from the list and cleans it up.
 */
package ui.views.save;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

import ui.CommandsProcessor;
import ui.PABaseTab;
import ui.PlanAhead;
import ui.data.experiment.ExperimentRun;
import ui.frmwork.event.FrameworkEvent;
import ui.project.Design;
import ui.project.Project;
import ui.utils.HSystem;
import ui.views.ViewContext;
import ui.views.ViewContext2;

public class DesignTabManager2 extends ViewControllerBase
{
   
   /** Hold the list of tabs */
   ArrayList tabs;
   /** Hold reference to the currently active tab */
   ViewContext activeTab;

   /**
    * The view kind defaults to NETLIST_PLANNING.
    */
   public DesignTabManager2 (Project project, PlanAheadTab planAheadTab)
   {
      this (project, DesignTask.NETLIST_PLANNING, planAheadTab);
   }

   public DesignTabManager2 (Project project, DesignTask viewKind, PlanAheadTab planAheadTab)
   {
      super (project, viewKind, planAheadTab);
   }

   @Override
   protected void initTabs()
   {
      // Scoped block-design windows get no tabs; in multi-window projects, nothing is created once
      // any main window exists for the project.
      if (m_mainWindow.isScopedBDWindow())
         return;
      if (m_mainWindow.getProject().isMultiWindow())
      { 
         if (PlanAhead.sharedInstance().getAllMainWindows(m_mainWindow.getProject()).size() > 0)
            return;
      }
      // Each call rescans the design sessions, so the flags are read anew here and again in the
      // loop.
      if (getDesignsToOpen().size() == 0)
         new DesignOpener (m_planAheadTab, viewKind, new TabRefreshListener(this), false);
      else 
         for (Design design : (Collection<Design>) getDesignsToOpen())
            createTab (design);
   }

   /**
    * Returns a new list holding, in session order, the sessions whose isOpenRequested is true; it
    * is empty when none are flagged.
    */
   Collection getDesignsToOpen()
   {
      ArrayList designsToOpen = new ArrayList ();
      for (Design design : (CopyOnWriteArrayList<Design>) m_project.getDesignSessions())
         if (design.isOpenRequested())
            designsToOpen.add (design);
      return designsToOpen;
   }
   
   @Override
   public ViewContext2 createTab (Design design)
   {
      // Repeated calls for an equal design return the existing tab without adding a duplicate.
      ViewContext tab = findTab2 (design);
      if (tab != null)
         return tab;
      
      tab = createTab2 (design);
      // Only the first tab becomes active here; for designs A then B, A stays active.
      if (activeTab == null)
         activeTab = tab;
      return tab;
   }

   protected ViewContext createTab2 (Design design)
   {
      ViewContext tab = new ViewContext (m_mainWindow, design);
      // The list is created on the first tab, so it stays null until then.
      if (tabs == null)
         tabs = new ArrayList();
      tabs.add (tab);
      return tab;
   }
   
   protected boolean hasTabs ()
   {
      return getTabList() != null && getTabList().size() > 0;
   }

   @Override
   public ViewContext2 getActiveProjectTab ()
   {
      return activeTab;
   }

   @Override
   public void setCurrentTab (ViewContext2 tab)
   {
      // The assert only runs with assertions enabled; otherwise a tab that is not a ViewContext
      // fails at the cast with ClassCastException.
      assert tab instanceof ViewContext;
      activeTab = (ViewContext) tab;
   }

   protected Collection getTabList()
   {
      return tabs;
   }

   /**
    * Matches by identity, unlike findTab2, which uses Design.equals.
    */
   public boolean containsTab (ViewContext2 tab)
   {
      if (tabs == null)
         return false;
      for (ViewContext2 tab2 : (ArrayList<ViewContext2>) tabs)
      {
         if (tab == tab2)
            return true;
      }
      return false;
   }

   @Override
   public Collection getTabs ()
   {
      // Returns null before the first tab is created.
      return getTabList();
   }

   /**
    * Returns the first tab whose design equals the argument, or null when there is no list, no
    * design, or no match.
    */
   public ViewContext findTab2 (Design design)
   {
      if (tabs == null || design == null)
         return null;
      for (ViewContext tab : (ArrayList<ViewContext>) tabs)
      {
         if (tab.getDesign().equals (design))
            return tab;
      }
      return null;
   }

   @Override
   public void handleEvent(FrameworkEvent fe)
   {
      super.handleEvent(fe);
      fe.getType();
   }

   protected ExperimentRun getActiveExperiment()
   {
      return m_project.getCurrentExperimentRun();
   }
   
   @Override
   protected boolean shouldOpenDesign(Design design) 
   {
      // Uses the same open-requested flag that getDesignsToOpen filters on.
      return design.isOpenRequested();
   }

   @Override
   protected void onTabOpened(Design design) 
   {
      // Whatever the viewKind, an opened tab switches the view task to NETLIST_PLANNING and takes
      // the active role.
      final DesignTask designType = DesignTask.NETLIST_PLANNING;
      activeTab = (ViewContext)createTab(design);
      m_planAheadTab.setViewTask(designType);
   }
   
   @Override
   public void afterTabOpened(Design design)
   {
      PABaseTab.checkNetlist(design.getNetlist(),m_planAheadTab.getMainWindow());
      checkRobotMode(design);
   }

   protected void checkRobotMode(Design design)
   {
      if (!HSystem.isRegressionNonRobotMode()
            && !CommandsProcessor.sharedInstance().isSourcingFile())
      {
         return;
      }
   }

   @Override
   public void closeDesign (Design design)
   {
       ViewContext2 tab = findTab (design);
       if (tab == null)
           return;
       m_mainWindow.clearCommandHandlers();
       // Whether the tab was active is read from m_planAheadTab, not from the activeTab field.
       boolean wasActive = m_planAheadTab.getActiveProjectTab() == tab;
       // Example: tabs A and B, closing the active A while the project's active design is B sets
       // activeTab to B, activates B, then closes A; if the active design is still A, activeTab
       // stays A and the active tab is cleared instead.
       if (wasActive && tabs != null && tabs.size()>1)
       {
         Design otherDesign = m_project.getActiveDesign();
         ViewContext2 otherTab = findTab (otherDesign);
         if (otherTab != null)
         {
             activeTab = (ViewContext)otherTab;
         }
             
       }
       if (wasActive)
       {
           if (activeTab != tab)
           {
               m_planAheadTab.activateTab(activeTab);
           }
           else
           {
               m_planAheadTab.clearActiveTab();
           }
       }      
       // The tab is closed in all cases, after the active tab has been reassigned or cleared.
       m_planAheadTab.closeTab(tab);
   }

   @Override
   public void removeTab (ViewContext2 tab)
   {
      // A tab that is not in the list is left alone and not cleaned up.
      if (tabs.contains (tab))
      {
         tabs.remove (tab);
         tab.cleanup();
           // The active role is not passed to another tab here; activeTab just becomes null.
           if (activeTab == tab) // the removed tab was the active one
           {
               activeTab = null;
           }
      }
   }
}
