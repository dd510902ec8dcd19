/*
 * Refreshes one hardware server by its server name as a non-cancellable background task. It then
 * resumes the dashboard updates that RefreshServerCommand suspended before starting it.
 */
package ui.views.targetactions;

import ui.cmd.HwCommands;
import ui.data.common.TaskStatus;
import ui.data.labtools.LinkKey;
import ui.frmwork.ActionCommand;
import ui.views.messages.BackgroundTask;

/**
 * The background task that runs the "Refresh Server" ActionCommand.
 */
class RefreshServerTask extends BackgroundTask {

   static final String refreshingMessage = "Refreshing server...";

   /**
    * Captured at construction, so the refresh targets the server selected when the command ran
    * even if the selection changes later.
    */
   private LinkKey server;

   final RefreshServerCommand command;

   public RefreshServerTask(RefreshServerCommand iCommand, LinkKey iServer) {
      command = iCommand;
      server = iServer;
   }

   public String getTaskTitle() {
      return ActionCommand.REFRESH_SERVER.getShortName(true);
   }

   public String getTaskInitialMessage() {
      return refreshingMessage;
   }

   public boolean canCancelTask() {
      return false;
   }

   public void runTask() {
      new TaskStatus(refreshingMessage).setDeterminate(false);
      HwCommands.refreshServer(server.getServerName());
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
