/*
 * Task run from SaveRSBDesignHandler's dialog that saves the handler's block design into the
 * project; it cannot be cancelled, reports determinate progress, and does nothing when it ends.
 */
package ui.views.commands;

import ui.cmd.DesignCommands2;
import ui.frmwork.Task;

class SaveDesignTask implements Task {

   SaveDesignTask(SaveRSBDesignHandler handler) {
      outerHandler = handler;
   }

   @Override
   public String getTaskTitle() {
      return "Save Design";
   }

   @Override
   public String getTaskInitialMessage() {
      return "Saving block design";
   }

   @Override
   public boolean canCancelTask() {
      return false;
   }

   @Override
   public void runTask() {
      // The project and the block design are read from the handler's tab when the task runs.
      DesignCommands2.saveDesign(outerHandler.getProjectTab().getProject(), outerHandler.designTab.getBlockDesign());
   }

   @Override
   public void endTask(int err) {
   }

   @Override
   public boolean isIndeterminate() {
      return false;
   }

   @Override
   public boolean showProgressBarImmediately() {
      return false;
   }

   final SaveRSBDesignHandler outerHandler;
}
