package ui.dlg.settings;

import ui.data.BoardPart;
import ui.data.device.DeviceInfo2;
import ui.cmd.ProjectCommands;
import ui.views.messages.BackgroundTask;

/**
 * Background task that applies the board or part selected on the general page to the project while displaying the progress.
 */
class CommitSettingsTask extends BackgroundTask {

   /** The page with the device settings */
   final ProjectGeneralPage page;

   /**
    * Constructs the commit settings task from the General page where the settings were changed.
    *
    * @param page The General page with the device that needs to change
    */
   CommitSettingsTask(ProjectGeneralPage page) {
      this.page = page;
   }

   /** Gets the task title */
   @Override
   public String getTaskTitle() {
      return ("Change Settings");
   }

   /** Gets the message to display while the changes are committed */
   @Override
   public String getTaskInitialMessage() {
      return ("Committing changes...");
   }

   /** Indicates whether or not to immediately show the progress bar after the task is started. */
   @Override
   public boolean showProgressBarImmediately() {
      return (true);
   }

   /** Save the device change */
   @Override
   public void runTask() {
      // The base runTask is called before the device change is applied.
      super.runTask();

      // We could have a board or a part selected.
      if (page.getDeviceValue() instanceof BoardPart) {
         // Connections are set only after the board, and only when the device options changed, so
         // they apply to the new board.
         ProjectCommands.setBoard(page.m_project, (BoardPart)page.getDeviceValue());

         // Change the connections now that the board changed
         if (page.hasDeviceChanges()) ProjectCommands.setBoardConnections(page.m_project, page.getDeviceOptions());
      } else {
         // Any value that is not a BoardPart is cast to DeviceInfo2, so any other value type fails
         // here with ClassCastException.
         ProjectCommands.setPart(page.m_project, (DeviceInfo2)page.getDeviceValue());
      }
   }
}
