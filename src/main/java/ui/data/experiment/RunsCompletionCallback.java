/*
 * Continues a multi-run launch after a preceding check: on success it starts the stored runs
 * through the owner with the given message view, otherwise it reports FAILED to the owner's status
 * listener when one is set.
 */
package ui.data.experiment;

import java.util.ArrayList;

import ui.data.common.TaskStatus;
import ui.views.save.PlanAheadTab;

class RunsCompletionCallback implements CompletionCallback
{
   final ArrayList runs;
   final PlanAheadTab view;
   final ExpRunMgr owner;

   RunsCompletionCallback(ExpRunMgr runManager, ArrayList runList, PlanAheadTab messageView)
   {
      owner = runManager;
      runs = runList;
      view = messageView;
   }
   
   @Override
   public void onComplete(boolean success)
   {
      if (success)
      {
         owner.startDesignRuns(runs, view);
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
