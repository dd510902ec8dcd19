/*
 * Opens a waveform database path as a static simulation through ExecutionContext while a task
 * dialog shows. It cannot be cancelled, shows an indeterminate progress bar at once, and does
 * nothing when it ends.
 */
package ui.views.simulation4;

import ui.frmwork.Task;
import ui.utils.file.HFileUtils;
import ui.views.scope.ExecutionContext;

class OpenStaticSimulationTask implements Task {

   final String filePath;
   final OpenStaticSimulationCommand command;
   OpenStaticSimulationTask(OpenStaticSimulationCommand command, String filePath) {
      this.command = command;
      this.filePath = filePath;
   }

   @Override
   public String getTaskTitle() {
      return "Open Static Simulation";
   }

   @Override
   public String getTaskInitialMessage() {
      return "Opening Static Simulation: " + HFileUtils.getFileName(filePath) + "...";
   }

   @Override
   public boolean canCancelTask() {
      return false;
   }

   @Override
   public void runTask() {
      ExecutionContext.openStaticSimulation(filePath);
   }

   @Override
   public void endTask(int err) {
   }

   @Override
   public boolean isIndeterminate() {
      return true;
   }

   @Override
   public boolean showProgressBarImmediately() {
      return true;
   }

}
