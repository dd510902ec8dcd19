/*
 * Long-running task that creates a debug core from values captured when OK was pressed, then
 * applies the option pairs to the new core. The project and design are read from the dialog's view
 * when the task runs. The progress display is indeterminate, and the task cannot be cancelled.
 */
package ui.dlg.clockdomain;

import java.util.ArrayList;

import ui.cmd.DebugCommands;
import ui.data.chipscope.DebugCore;
import ui.frmwork.ActionCommand;
import ui.frmwork.Task;

class CreateDebugCoreTask implements Task {
   final String coreType;
   final String coreName;
   final ArrayList options;
   final CreateDebugCoreDialog dialog;

   CreateDebugCoreTask(CreateDebugCoreDialog d, String type, String name, ArrayList opts) {
      dialog = d;
      coreType = type;
      coreName = name;
      options = opts;
   }

   @Override
   public String getTaskTitle() {
      return ActionCommand.CREATE_DEBUG_CORE.getShortName(true);
   }

   @Override
   public String getTaskInitialMessage() {
      return "Creating debug core...";
   }

   @Override
   public boolean isIndeterminate() {
      return true;
   }

   @Override
   public boolean canCancelTask() {
      return false;
   }

   @Override
   public boolean showProgressBarImmediately() {
      return false;
   }

   @Override
   public void runTask() {
      DebugCommands cmd = new DebugCommands();
      DebugCore newCore = cmd.createDebugCore(dialog.view.getProject(), dialog.view.getDesign(), coreType, coreName);

      // apply the options if at least one name/value pair was set
      if (options.size() > 1)
         cmd.configDebugCore(dialog.view.getProject(), dialog.view.getDesign(), newCore, options);
   }

   @Override
   public void endTask(int status) {
      // Nothing to do
   }
}
