/*
 * Runs one periodic polling task over a shared sorted set of watched ILA names, on a timer thread
 * named hw_ila_monitor. startWatching adds names and schedules a MonitorTask every 250 ms, but
 * only if none is scheduled. unwatch and clearWatch remove names and cancel the task once the set
 * is empty. All members synchronize on the timer, and the task reads the names through
 * watchedSnapshot.
 */
package ui.views.targetactions;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TreeSet;

import ui.views.ViewContext2;

class IlaMonitorTimer extends Timer
{
  // Monitor delay in milliseconds
  private long pollPeriod = 250;

  private MonitorTask monitorTask = null;
  private TreeSet watchedNames = null;

  IlaMonitorTimer()
  {
    super("hw_ila_monitor");
    watchedNames = new TreeSet();
  }

  /**
   * While a task is already scheduled, later calls only add names; the context and immediate flag
   * of the call that scheduled the task stay in effect.
   */
  synchronized void startWatching(ArrayList selNames, ViewContext2 context, boolean isImmediate)
  {
    watchedNames.addAll(selNames);

    if (!watchedNames.isEmpty())
    {
      if (monitorTask == null)
      {
        monitorTask = new MonitorTask(this, context, isImmediate);
        scheduleAtFixedRate(monitorTask, pollPeriod, pollPeriod);
      }
    }
  }

  synchronized void clearWatch()
  {
    watchedNames.clear();

    if (watchedNames.isEmpty())
    {
      if (monitorTask != null)
      {
        monitorTask.cancel();
        monitorTask = null;
      }
    }
  }

  synchronized void unwatch(ArrayList names)
  {
    watchedNames.removeAll(names);

    if (watchedNames.isEmpty())
    {
      if (monitorTask != null)
      {
        monitorTask.cancel();
        monitorTask = null;
      }
    }
  }

  synchronized TreeSet watchedSnapshot()
  {
    return (TreeSet)watchedNames.clone();
  }
}
