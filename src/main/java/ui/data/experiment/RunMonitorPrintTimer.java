package ui.data.experiment;

import ui.utils.HTimer;

class RunMonitorPrintTimer extends HTimer
{
   final RunLogMonitor monitor;

   /**
    * Create new timer that updates the run log output
    * @param interval milliseconds between ticks of the timer
    * @param description timer description
    */
   RunMonitorPrintTimer(RunLogMonitor runLogMonitor, int interval,
                        boolean acceptsTicks, String description)
   {
      super(interval, acceptsTicks, description);
      monitor = runLogMonitor;
   }

   /**
    * Each tick calls print. print is synchronized and stops this timer once the run ends and the
    * log is drained.
    */
   @Override
   public void timerActionPerformed()
   {
       monitor.print();
   }
}
