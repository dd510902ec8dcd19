/*
 * Continues a launch once a preceding check finishes: on success it opens the owner's launch
 * dialog for the stored run and step, otherwise it reports FAILED to the owner's status listener,
 * if one is set.
 */
package ui.data.experiment;

import java.awt.Component;

import ui.data.common.TaskStatus;

class LaunchCallback implements CompletionCallback
{
   final Component parent;
   final ExperimentRun run;
   final ExperimentRunStep step;
   final ExpRunMgr owner;

   LaunchCallback(ExpRunMgr runManager, Component parent, ExperimentRun run, ExperimentRunStep step)
   {
      owner = runManager;
      this.parent = parent;
      this.run = run;
      this.step = step;
   }
   
   @Override
   public void onComplete(boolean success)
   {
      if (success)
      {
         owner.showLaunchDialog(parent, run, step);
      }
      else 
      {
         if (owner.callback != null)
         {
            owner.callback.onStatusChanged(TaskStatus.FAILED);
         }
      }
   }
}
