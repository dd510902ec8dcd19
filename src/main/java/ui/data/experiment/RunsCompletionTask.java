/*
 * Runnable form of the start step: when run, it asks the owner to start the stored design runs,
 * reporting to the given message view.
 */
package ui.data.experiment;

import java.util.ArrayList;

import ui.views.save.PlanAheadTab;

class RunsCompletionTask implements Runnable
{
   final ArrayList runs;
   final PlanAheadTab view;
   final ExpRunMgr owner;
   
   RunsCompletionTask(ExpRunMgr runManager, ArrayList runList, PlanAheadTab messageView)
   {
      owner = runManager;
      runs = runList;
      view = messageView;
   }
   
   @Override
   public void run()
   {
      owner.startDesignRuns(runs, view);
   }
}
