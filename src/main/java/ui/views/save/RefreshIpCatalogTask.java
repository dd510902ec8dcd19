/*
 * Background task that updates a stale IP catalog for the view's project. The title depends on the
 * project's module-reference state, and while the update runs the view's project is made the
 * current project.
 */
package ui.views.save;

import ui.PlanAhead;
import ui.cmd.ProjectCommands;
import ui.data.common.collections.StringVector;
import ui.frmwork.ipcmds;
import ui.project.Project;
import ui.views.messages.BackgroundTask;

class RefreshIpCatalogTask extends BackgroundTask {
   final PlanAheadTab view;


   RefreshIpCatalogTask (PlanAheadTab view, PlanAheadTab project) {
      super(project);
      this.view = view;
   }


   @Override 
   public String getTaskTitle () {
      String actionName = "Refresh IP Catalog";
      StringVector messages = new StringVector();
      // The title becomes "Refresh Changed Modules" only when a project exists, is read-only or
      // has stale module references, and also reports upgradeable module references.
      if (view.m_project != null && 
         (view.m_project.isReadOnly() || 
         (view.m_project.getBdMgr() != null && view.m_project.getBdMgr().hasStaleModuleRef())) &&
         view.m_project.getBdMgr() != null && view.m_project.getBdMgr().hasUpgradeableModuleRefs (messages)) {
         actionName = "Refresh Changed Modules";
      }
      return actionName;
   }


   @Override 
   public String getTaskInitialMessage () {
      return "Refreshing IP Catalog...";
   }


   @Override 
   public boolean canCancelTask () {
      return true;
   }


   @Override 
   public void runTask () {
      super.runTask();

      // If the view's project is already current, active is set to null so nothing is restored
      // afterwards. Otherwise the previous project is kept and made current again after the
      // update.
      Project active = PlanAhead.sharedInstance().getCurrentProject();
      if (active.equals(view.m_project)) {
         active = null;
      }
      else {
         ProjectCommands.setCurrentProject(view.m_project);
      }

      // The update acts on whatever project is current, which is why the switch above comes first.
      ipcmds.updateStaleIPCatalog();

      if (active != null) {
         ProjectCommands.setCurrentProject(active);
      }
   }


   @Override 
   public void endTask (int status) {
      super.endTask(status);
   }


   @Override 
   public boolean isIndeterminate () {
      return false;
   }


   @Override 
   public boolean showProgressBarImmediately () {
      return false;
   }

}
