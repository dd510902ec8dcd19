/*
 * Background worker that keeps writing jstack dumps, adding pstack dumps only while the project
 * setting enables them.
 */
package ui.utils.debug;

import ui.data.common.ProjectSettings;
import ui.frmwork.HSwingWorker;
import ui.utils.HSystem;

class JStackThread extends HSwingWorker
{

  JStackThread(String name)
  {
    super(name);
  }

  /** Periodically writes jstack (and, if enabled, pstack) dumps until shutdown. */
  public Object construct()
  {
    try
    {
      // Because this is a do-while loop with the sleep first, a dump is still taken if shutdown
      // begins during the wait.
      do {
          Thread.sleep(15000);
          Thread.yield();
          String pstack_file = null;
          if(ProjectSettings.isTestRunPstack()) {
              pstack_file = HDebugUtils.getPstackFileName();
          }
          HDebugUtils.execJstackAndPstack(HDebugUtils.getJstackFileName(), pstack_file, false);
      } while (!HSystem.isShutdown());
    }
    catch (Exception e) { }
    // The reference is cleared whether the loop ends through shutdown or through an exception.
    HDebugUtils.stackThread = null;
    return null;
	}
}
