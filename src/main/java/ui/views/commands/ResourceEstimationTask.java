/*
 * Background task that runs the utilization report for the handler's project on the current design
 * floorplan; it cannot be cancelled, and its title comes from the RTL resource estimation command.
 */
package ui.views.commands;

import ui.frmwork.ActionCommand;
import ui.frmwork.TaskEndedListener;
import ui.sdc.SdcCommands;
import ui.views.ViewContext2;
import ui.views.messages.BackgroundTask;

class ResourceEstimationTask extends BackgroundTask {

   final ResourceEstimationHandler outerHandler;

   ResourceEstimationTask(ResourceEstimationHandler handler, ViewContext2 viewContext, TaskEndedListener listener) {
      super(viewContext);
      outerHandler = handler;
      // The listener comes from the handler and may be null.
      addTaskListener(listener);
   }

   @Override
   public boolean canCancelTask() {
      return false;
   }

   @Override
   public String getTaskInitialMessage() {
      return "Running report utilization...";
   }

   @Override
   public String getTaskTitle() {
      return ActionCommand.RUN_RTL_RESOURCE_ESTIMATION.getShortName(true);
   }

   @Override
   public void runTask() {
      // The floorplan is read from the design when the task runs, not when it is built.
      SdcCommands.stubReport(outerHandler.m_project, outerHandler.viewContext.getDesign().getFloorplan());
   }
}
