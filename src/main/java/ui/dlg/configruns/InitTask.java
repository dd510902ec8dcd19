/*
 * Task that runs ConfigurationModel.init for the task dialog; it cannot be cancelled, shows a
 * determinate progress bar at once, and its endTask does nothing.
 */
package ui.dlg.configruns;

import ui.frmwork.Task;

class InitTask implements Task {

   final ConfigurationModel manager;

   InitTask(ConfigurationModel manager) {
      this.manager = manager;
   }

   @Override
   public String getTaskTitle() {
      return "Initializing Partial Reconfiguration";
   }

   @Override
   public String getTaskInitialMessage() {
      return "Initializing Partial Reconfiguration";
   }

   @Override
   public boolean canCancelTask() {
      return false;
   }

   @Override
   public void runTask() {
     manager.init();
   }

   @Override
   public void endTask(int endStatus) {

   }

   @Override
   public boolean isIndeterminate() {
      return false;
   }

   @Override
   public boolean showProgressBarImmediately() {
      return true;
   }
}
