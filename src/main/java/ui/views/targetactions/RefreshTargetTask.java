/*
 * Refreshes the selected target by name as a non-cancellable background task. It then resumes the
 * dashboard updates that RefreshTargetCommand suspended before starting it.
 */
package ui.views.targetactions;

import ui.cmd.HwCommands;
import ui.data.common.TaskStatus;
import ui.data.labtools.LabTools;
import ui.frmwork.ActionCommand;
import ui.views.messages.BackgroundTask;

/**
 * The background task that runs the "Refresh Target" ActionCommand.
 */
class RefreshTargetTask extends BackgroundTask {

   static final String refreshingMessage = "Refreshing target...";

   final RefreshTargetCommand command;

   RefreshTargetTask(RefreshTargetCommand iCommand) {
      command = iCommand;
   }

   public String getTaskTitle() {
      return ActionCommand.REFRESH_TARGET.getShortName(true);
   }

   public String getTaskInitialMessage() {
      return refreshingMessage;
   }

   public boolean canCancelTask() {
      return false;
   }

   public void runTask() {
      new TaskStatus(refreshingMessage).setDeterminate(false);
      // The target is looked up from the selection again at run time, not kept by the command, so
      // it must still be selected when the task runs.
      HwCommands.refreshTarget(LabTools.getSelectedTarget(command.wp).getName());
   }

   public void endTask(int statusAtEnd){
      // Resume dashboards updates, suppressed by the command while the refresh was in progress
      command.wp.getDashboardManager().setUpdatesSuspended(false);
   }

   public boolean isIndeterminate() {
      return false;
   }

   public boolean showProgressBarImmediately() {
      return false;
   }

}
