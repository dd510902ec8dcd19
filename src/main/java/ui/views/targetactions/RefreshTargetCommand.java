/*
 * Refreshes the selected hardware target when it is open. run rechecks that, suspends dashboard
 * updates, and starts a RefreshTargetTask whose endTask resumes them.
 */
package ui.views.targetactions;

import ui.data.labtools.HwTarget;
import ui.data.labtools.LabTools;
import ui.dlg.common.TaskDialog;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

public class RefreshTargetCommand extends ViewCommand {

   public RefreshTargetCommand(ViewContext2 iWp) {
      super(iWp);
   }

   public boolean canRun() {
      HwTarget target = LabTools.getSelectedTarget(wp);
      return target != null && target.isOpened();
   }

   @Override
   public boolean canShow() {
      // Shown only when it could run, so a closed or unselected target hides the entry.
      return canRun();
   }

   public void run() {
      if (!canRun()) {return;}
      RefreshTargetTask task = new RefreshTargetTask(this);
      TaskDialog dlg = new TaskDialog(m_mainWindow, task);
      // Suppress dashboards updates while refresh target(s) is in progress
      wp.getDashboardManager().setUpdatesSuspended(true);
      dlg.startLongTask();
   }

   public String getHandlerName() {
      return "RefreshTarget";
   }

}
