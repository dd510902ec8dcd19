/*
 * Refreshes the selected device in the background. run rechecks that the device's target is open,
 * suspends dashboard updates and starts a RefreshDeviceTask, whose endTask resumes them.
 */
package ui.views.targetactions;

import ui.data.labtools.HwTarget;
import ui.data.labtools.LabDevice;
import ui.data.labtools.LabTools;
import ui.dlg.common.TaskDialog;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

public class RefreshDeviceCommand extends ViewCommand {

   public RefreshDeviceCommand(ViewContext2 iWp) {
      super(iWp);
   }

   public boolean canRun() {
      LabDevice dev = LabTools.getSelectedDevice(wp);
      if (dev == null) {return false;}
      HwTarget target = dev.getTarget();
      // The entry shows for any selected device but is enabled only when that device's target
      // exists and is open.
      return target != null && target.isOpened();
   }

   @Override
   public boolean canShow() {
      return LabTools.getSelectedDevice(wp) != null;
   }

   public void run() {
      if (!canRun()) {return;}
      RefreshDeviceTask task = new RefreshDeviceTask(this);
      TaskDialog dlg = new TaskDialog(m_mainWindow, task);
      // Suppress dashboards updates while refresh target(s) is in progress
      wp.getDashboardManager().setUpdatesSuspended(true);
      dlg.startLongTask();
   }

   public String getHandlerName() {
      return "RefreshDevice";
   }

}
