/*
 * Task that LaunchSdkDialog runs in a TaskDialog. It launches the hardware tool for the dialog's
 * project with the location and workspace strings it was built with. It cannot be cancelled, shows
 * indeterminate progress, and does nothing when it ends.
 */
package ui.dlg.export;

import ui.cmd.DesignCommands;
import ui.frmwork.Task;

   class LaunchSdkTask implements Task {

   final LaunchSdkDialog owner;
   final String hardwareLocation;
   final String workspaceDir;

   LaunchSdkTask(LaunchSdkDialog dialog, String hardwareLocation, String workspaceDir) {
      owner = dialog;
      this.hardwareLocation = hardwareLocation;
      this.workspaceDir = workspaceDir;
   }

   @Override
   public String getTaskTitle() {
      return LaunchSdkDialog.title;
   }

   @Override
   public String getTaskInitialMessage() {
      return "Launching hardware debug tool...";
   }

   @Override
   public boolean canCancelTask() {
      return false;
   }

   @Override
   public void runTask() {
      // hardwareLocation may be "default" and workspaceDir may be "default" or empty, as mapped by
      // the dialog.
      DesignCommands.launchHardware(owner.projectView.getProject(), hardwareLocation, workspaceDir);
   }

   @Override
   public void endTask(int stat) {
   }

   @Override
   public boolean isIndeterminate() {
      return true;
   }

   @Override
   public boolean showProgressBarImmediately() {
      return false;
   }

}
