/*
 * Background task that sets or clears global include on a list of files; the handler's
 * globalInclude flag picks its title, message and command. It cannot be cancelled and reports
 * determinate progress.
 */
package ui.views.commands;

import java.util.List;

import ui.cmd.DesignCommands;
import ui.frmwork.ActionCommand;
import ui.views.messages.BackgroundTask;

class SetGlobalIncludeTask extends BackgroundTask {

   public SetGlobalIncludeTask(SetGlobalIncludeHandler handler, List list) {
      outerHandler = handler;
      // Stores the caller's list without copying it.
      files = list;
   }

   @Override
   public boolean canCancelTask() {
      return false;
   }

   @Override
   public String getTaskInitialMessage() {
      return outerHandler.globalInclude ? "Setting global include..." : "Clearing global include...";
   }

   @Override
   public String getTaskTitle() {
      return outerHandler.globalInclude ?  ActionCommand.SET_GLOBAL_INCLUDE.getShortName(true) :
	                                      ActionCommand.CLEAR_GLOBAL_INCLUDE.getShortName(true);
   }

   @Override
   public void runTask() {
      // The project is taken from the handler's view context when the task runs.
      DesignCommands.setGlobalInclude(outerHandler.globalInclude, outerHandler.viewContext.getProject(), files);
   }

   @Override
   public boolean isIndeterminate() {
      return false;
   }

   private List files;

   final SetGlobalIncludeHandler outerHandler;
}
