/*
 * Background worker that repeatedly refreshes the status of all runs through the owner, sleeping
 * between passes and lengthening the pause when a pass is slow.
 */
package ui.data.experiment;

import ui.PlanAhead;
import ui.frmwork.HSwingWorker;
import ui.utils.HSystem;
import ui.utils.HTimer;
import ui.utils.TimeUtils;

class UpdateRunsWorker extends HSwingWorker
{
   final ExpRunMgr owner;

   /**
    * Milliseconds between passes; starts at 2000 and grows to at most 10000.
    */
   private int updateDelay = 2000;


   /**
    * Background thread for displaying the status of currently running jobs
    */
   UpdateRunsWorker(ExpRunMgr runManager, String description)
   {
      super(description);
      owner = runManager;
   }

   @Override
   public Object construct()
   {
      try
      {
         // The loop ends only on shutdown, application finish, disabled timers or interruption.
         while(true)
         {
            Thread.sleep(updateDelay); // give other threads time to kick in; then give back control
            Thread.yield();
            if (HSystem.isShutdown() || PlanAhead.sharedInstance().isFinished() || HTimer.isDisableAllTimers() )
            {
               return null;
            }
            HSwingWorker.addBusyThread(this);

            long startTime = TimeUtils.now();
            owner.updateAllRuns();
            long updateTime = TimeUtils.now() - startTime;

            // For example, with a 2000 ms delay a 1200 ms pass exceeds 1000 and raises the delay
            // to 3000 ms.
            if (updateTime > updateDelay / 2)
            {
               updateDelay = Math.min(10000, updateDelay + 1000);
               HSystem.log("WARNING: HSwingWorker (" + "Update Runs Swing Worker" + ") is taking "
                           + updateTime + " ms. Increasing delay to " + updateDelay + " ms.");
            }
            HSwingWorker.removeBusyThread(this);
         }
      }
      catch(InterruptedException ie)
      {
         // no reason to log
         HSwingWorker.removeBusyThread(this);
      }

      return null;
   }
}
