package ui.views.save;

import java.util.Collection;

import ui.data.common.TaskStatus;
import ui.frmwork.TaskEndedListener;
import ui.project.Design;

// Creates the design tabs once the open-design task has ended without failure.
class TabRefreshListener implements TaskEndedListener
   {
      /** Holds instance of the designTabManager that owns the listener */
      final DesignTabManager2 owner;
      
      /**
       * Constructor.
       * @param p_owner the tab manager that owns this listener.
       */
      TabRefreshListener(DesignTabManager2 p_owner)
      {
         owner = p_owner;
      }

      @Override
      public void taskEnded (int status)
      {
          // Any status other than FAILED, including a cancelled task, still creates tabs for every
          // design whose open was requested.
          if (status != TaskStatus.FAILED)
          {
             for (Design design : (Collection<Design>) owner.getDesignsToOpen ())
                owner.createTab (design);
             // Refreshes the tab strip after all tabs exist, so that the active tab is shown.
             owner.m_planAheadTab.updateTabs (owner.getActiveProjectTab());
          }
      }
   }
