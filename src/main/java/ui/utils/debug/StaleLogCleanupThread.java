/*
 * When run, asks HDebugUtils to delete files in the working directory that are older than the
 * limit 14.
 */
package ui.utils.debug;

import ui.utils.HSystem;

class StaleLogCleanupThread
    extends Thread
{
  StaleLogCleanupThread(String name)
  {
    super(name);
  }

  public void run()
  {
    HDebugUtils.deleteFilesOlderThan(14, HSystem.getWorkingDir());
  }
}
