package ui.data.experiment;

import ui.PlanAhead;
import ui.utils.HSystem;
import ui.utils.HTimer;

class RunManagerTimer extends HTimer
{
   final ExpRunMgr owner;

	/**
    * Create a new timer that adds and notifies pending runs
    * @param interval milliseconds between ticks of the timer
    * @param description timer description
    */
   RunManagerTimer(ExpRunMgr runManager, int interval, boolean acceptsTicks, String description)
   {
      super(interval, acceptsTicks, description);
      owner = runManager;
   }
   
   @Override
   public void timerActionPerformed()
   {
      // After shutdown or finish, a tick does nothing.
      if (HSystem.isShutdown() || PlanAhead.sharedInstance().isFinished() )
      {
      }
      else if (owner.pendingRunsTimer != null)
      {
         // Runs are added before they are notified. Ticks outside design mode, or during a long
         // task, are skipped and retried on the next tick.
         if (owner.designModeActive && !HSystem.isLongTaskRunning())
         {
            owner.addPendingRuns();
            owner.notifyPendingRuns();
         }
      }
      else
      {
         // A null pendingRunsTimer means this tick was queued before the timer stopped.
         if (HSystem.isGuiDeveloperMode()) { HSystem.debug("ExpRunMgr event fired after timer terminated."); }
         // stopped after timer event queued up
      }
   }
}
