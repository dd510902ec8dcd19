package ui.views.partialreconfig;

import ui.data.common.TaskStatus;
import ui.frmwork.Task;
import ui.views.ViewContext2;

/**
 * Task that runs the PR conversion and refreshes the tab when it completes.
 */
class ConvertToPrFlowTask implements Task
{
   final String title;
   final ViewContext2 view;
   final Runnable onDone;

   ConvertToPrFlowTask(final String title, final ViewContext2 view, final Runnable onDone)
   {
      this.title = title;
      this.view = view;
      this.onDone = onDone;
   }
   
   /**
    * Returns the title
    * @return the title of the task (which may or may not be same as command label)
    */
   public String getTaskTitle()
   {
      return title;
   }

   /**
    * Returns the initial message to display when task is first started.
    * @return the initial message to display when task is first started.
    */
   public String getTaskInitialMessage()
   {
      return "Converting to PR flow project";
   }

   /**
    * Determines if the user can cancel the task.
    * @return always true.
    */
   public boolean canCancelTask()
   {
      // Cancel is offered, but endTask refreshes and calls the callback only when the reason is
      // DONE.
      return true;      
   }

   /**
    * Runs the task
    */
   public void runTask()
   {
      ui.dlg.configruns.PartitionCommands.convertToPRFlowProject(view.getProject());
   }
   
   /**
    * Called when a task has ended or encountered an error.
    *
    * @param reason sub-class defined
    */
   public void endTask(final int reason)
   {
      // On any other end reason, such as an error or cancel, the tab is not refreshed and onDone
      // is not called.
      if (reason == TaskStatus.DONE)
      {
         view.getPlanAheadTab().refreshViews();
         if (onDone != null) onDone.run();
      }
      
   }


   /**
    * Determines whether the progress dialog is either showing "Indeterminate Progress"
    * or has a progress bar being filled in.
    * @return false so a progress bar is shown if run by the TaskDialog.
    */
   public boolean isIndeterminate()
   {
      return false;
   }

   /**
    * Whether the progress dialog should be shown immediately when starting this task.
    * @return false, the progress bar is not shown immediately.
    */
   public boolean showProgressBarImmediately()
   {
      return false;
   }
}
