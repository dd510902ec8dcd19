/*
 * Background task that creates the partition block from the names entered in
 * CreatePartitionDialog. runTask opens a source command on the shared CommandsProcessor and issues
 * the create-partition command with the dialog's project, block design and selected block. endTask
 * closes that command, refreshes the design window's tab and switches the tab to the IP integrator
 * task. The task offers no cancel.
 */
package ui.views.blockdesign;

import ui.CommandsProcessor;
import ui.cmd.DesignCommands2;
import ui.views.ViewContext2;
import ui.views.messages.BackgroundTask;
import ui.views.save.DesignTask;

class CreatePartitionTask extends BackgroundTask {

   final String partitionName;
   final String moduleName;
   final CreatePartitionDialog dialog;

   CreatePartitionTask(CreatePartitionDialog dialog, ViewContext2 context, String ptnName, String moduleName) {
      super(context);
      this.dialog = dialog;
      this.partitionName = ptnName;
      this.moduleName = moduleName;
   }

   @Override
   public String getTaskTitle() {
      return "Create Partition Definition";
   }

   @Override
   public String getTaskInitialMessage() {
      return "Creating partition ...";
   }

   @Override
   public boolean canCancelTask() {
      return false;
   }

   @Override
   public void runTask() {
      super.runTask();
      CommandsProcessor.sharedInstance().startSourceCommand();
      DesignCommands2.createPartitionBlock(dialog.m_project, dialog.designWindow.getBlockDesign(), dialog.selectedBlock, partitionName, moduleName);
   }

   @Override
   public void endTask(int status) {
      CommandsProcessor.sharedInstance().finishSourceCommand();
      dialog.designWindow.getPlanAheadTab().updateView(dialog.designWindow);
      dialog.designWindow.getPlanAheadTab().showTask(DesignTask.IP_INTEGRATOR);
      super.endTask(status);
   }
}
