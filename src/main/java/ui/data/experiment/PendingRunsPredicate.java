/*
 * Tells whether the manager is still busy with pending runs: true only when waiting for runs is
 * enabled, the pending-runs timer exists and at least one pending run is not queued; the tested
 * object is ignored.
 */
package ui.data.experiment;

import java.util.HashSet;
import java.util.function.Predicate;

import ui.utils.HSystem;

class PendingRunsPredicate implements Predicate
{
   final ExpRunMgr owner;

   PendingRunsPredicate(ExpRunMgr runManager)
   {
      owner = runManager;
   }

   @Override
   public boolean test(Object object)
   {
      boolean busy = false;
      if (!HSystem.getWaitForRunsToComplete())
      {
         busy = false;
      }
      else if (owner.pendingRunsTimer == null)
      {
         busy = false;
      }
      else
      {
         for (ExperimentRun run : (HashSet<ExperimentRun>) owner.pendingRuns)
         {
            if (!run.isQueued())
            {
               busy = true;
               break;
            }
         }
      }
      return busy;
   }
}
