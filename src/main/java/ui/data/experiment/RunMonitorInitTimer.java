package ui.data.experiment;

import ui.utils.HTimer;

class RunMonitorInitTimer extends HTimer
{
   final RunLogMonitor monitor;

   /**
    * Create a new timer that initializes the log file once it is created
    * @param interval milliseconds between ticks of the timer
    * @param description timer description
    */
   RunMonitorInitTimer(RunLogMonitor runLogMonitor, int interval,
                       boolean acceptsTicks, String description)
   {
      super(interval, acceptsTicks, description);
      monitor = runLogMonitor;
   }

   /**
    * Retries init on each tick and stops itself once the log opens. From then on, the print timer
    * takes over.
    */
   @Override
   public void timerActionPerformed()
   {
      //Initialize the log file
      if(monitor.init())
        monitor.initTimer.stop();
   }
}
