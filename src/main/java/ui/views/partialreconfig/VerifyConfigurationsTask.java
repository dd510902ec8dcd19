package ui.views.partialreconfig;

import java.util.ArrayList;
import java.util.Iterator;

import ui.data.common.collections.StringVector;
import ui.dlg.configruns.PartitionCommands;
import ui.dlg.designs.CriticalMessagesDialog;
import ui.utils.swing.MessageDialogs;
import ui.views.messages.BackgroundTask;
import ui.views.save.PlanAheadTab;

/**
 * Background task that runs PR verification and shows either the collected problems or a success
 * message.
 */
class VerifyConfigurationsTask extends BackgroundTask
{
   final ArrayList files;
   final String rmName;
   final PartialReconfigVerifyCommand owner;
   /**
    * Create task to run Verify Configurations
    *
    * @param planAheadTab
    * @param files
    */
   VerifyConfigurationsTask(PartialReconfigVerifyCommand owner, PlanAheadTab planAheadTab, ArrayList files,
                            String rmName)
   {
      super(planAheadTab);
      this.owner = owner;
      this.files = files;
      this.rmName = rmName;
   }

   /**
    * Returns the title of the task
    *
    * @return the title of the task (which may or may not be same as command label)
    */
   @Override
   public String getTaskTitle()
   {
      return "Verify Configurations";
   }

   /**
    * Returns the initial message to display when the task is first started.
    *
    * @return the initial message to display when the task is first started.
    */
   @Override
   public String getTaskInitialMessage()
   {
      return "Verifying Configurations";
   }


   /**
    * Determines if the user can cancel this task.
    *
    * @return always false.
    */
   @Override
   public boolean canCancelTask()
   {
      return false;
   }

   /**
    * Whether the progress dialog should be shown immediately when starting this task or only if a progress
    * bar gets filled in.
    *
    * @return true to show the dialog immediately, false to only show it if the task takes long enough.
    */
   @Override
   public boolean showProgressBarImmediately()
   {
      return true;
   }

   /**
    * Runs the VerifyConfigurations task.
    */
   @Override
   public void runTask()
   {
      // super.runTask() is called before running verification.
      super.runTask();
      // Copies the paths into a StringVector in the same order for the verify command.
      StringVector filenames = new StringVector();
      for(Iterator it = files.iterator(); it.hasNext();)
      {
         String s = (String)it.next();
         filenames.pushBack(s);
      }
      PartitionCommands.runPRVerify(owner.wp.getProject(), rmName, filenames);
   }

   /**
    * Shows messages from this task: the collected messages if there are any errors or
    * critical warnings, otherwise an information dialog reporting success.
    *
    * @param planAheadTab the tab to display the message(s) on
    * @param message the message to display
    */
   @Override
   public void showMessages(PlanAheadTab planAheadTab, String message)
   {
      // The messages dialog opens only when the listener recorded errors or critical warnings;
      // with no listener or no tab, success is reported.
      if (planAheadTab != null && m_msgListener != null &&
          (m_msgListener.hasErrorMessages() || m_msgListener.hasCriticalWarningMessages() ))
      {
         final CriticalMessagesDialog dialog =
               new CriticalMessagesDialog(planAheadTab.getTopLevelFrame(), planAheadTab, getUserPreference(),
                                          m_msgListener, message);
         dialog.showDialog();
      }
      else
      {
         MessageDialogs.showMessage(owner.wp.getTopLevelFrame(), "Verify Configurations completed successfully.",
                           "Verify Configurations", 1);
      }
   }
}
