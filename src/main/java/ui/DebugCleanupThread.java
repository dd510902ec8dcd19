package ui;

import ui.utils.debug.HDebugUtils;

// Debug utility to clean up our debug and log files
class DebugCleanupThread extends Thread {
  final PlanAhead planAhead;
  DebugCleanupThread(PlanAhead planAhead) {
    this.planAhead = planAhead;
  }

  /**
   * Runs as its own thread, so the debug and log file cleanup does not block its caller.
   */
  public void run() {
    // Clean up our debug and log files
    HDebugUtils.cleanupDebugAndLogFiles();
  }
}
