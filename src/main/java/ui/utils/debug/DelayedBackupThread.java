/*
 * Waits two seconds, even if interrupted, then backs up all debug and log files and clears the
 * shared backup-thread reference.
 */
package ui.utils.debug;

class DelayedBackupThread
    extends Thread
{
  DelayedBackupThread(String name)
  {
    super(name);
  }

  public void run()
  {
    try
    {
      sleep(2000);
    }
    catch(InterruptedException ie)
    {
      // Do nothing.
    }
    HCindyUtils.backupAllDebugAndLogFiles();
    HCindyUtils.backupThread = null;
  }
}
