/*
 * Runs the worker's construct on this thread and stores its result, then clears the thread holder,
 * ends the critical section and queues the task on the Swing event thread; InterruptedException is
 * ignored and other throwables are logged.
 */
package ui.frmwork;

import javax.swing.SwingUtilities;

import ui.utils.HSystem;

class WorkerTask implements Runnable {
  final Runnable task;
  final HSwingWorker worker;

  WorkerTask(HSwingWorker worker, Runnable task) {
    this.worker = worker;
    this.task = task;
  }

  public void run () {
    // Captured before finally clears the holder, so endCriticalSection still receives the thread.
    Thread t = worker.getThread();
    try
    {
      // lets the InterruptedException handler below compile
      if (false) {
        throw (InterruptedException) null;
      }
      worker.beginCriticalSection();
      // run construct() in try-catch clause
      worker.setValue(worker.construct());
    }
    catch (InterruptedException ex)
    {
      // Swallow it
    }
    catch (Exception ex)
    {
      HSystem.debug(ex);
    }
    catch (Throwable e)
    {
      HSystem.debug(e);
      } finally {
      worker.threadHolder.clear();
    }
    worker.endCriticalSection(t);
    try
    {
      SwingUtilities.invokeLater(task);
    }
    catch (Exception e)
    {
      HSystem.debug(e);
    }
  }
}
