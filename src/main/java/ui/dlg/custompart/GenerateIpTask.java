package ui.dlg.custompart;

import ui.data.common.TaskStatus;
import ui.views.messages.BackgroundTask;

/**
 * Background task that generates the memory interface IP from the wizard's model.
 */
class GenerateIpTask extends BackgroundTask
{
   final WizardDialog2 wizard;
   
   GenerateIpTask(WizardDialog2 wizard)
   {
      this.wizard=wizard;
   }
   @Override
   public String getTaskTitle() {
      return "Generate IP";
   }
   
   @Override
   public String getTaskInitialMessage() {
      return "Generating memory interface IP...";
   }
   
   /**
    * Indicates whether
    * the Progress bar is to be shown Immediately.
    */
   @Override
   public boolean showProgressBarImmediately()
   {
      return true;
   }
   @Override
   public void runTask()
   {
      wizard.getModel().generate();      
      // The wizard's task may be unset. When it is set, it is ended with DONE only after
      // generate returns.
      if (wizard.task!=null) {
         wizard.task.endTask(TaskStatus.DONE);
      }
   }
   @Override
   public void endTask(int aStatusCode)
   {
   }

}
