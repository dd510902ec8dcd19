/*
 * Copies the manager's run collection source's runs into a caller-supplied list; iterateRuns
 * submits it through invokeAndWait so off-thread callers read runs on the event dispatch thread.
 */
package ui.data.experiment;

import java.util.ArrayList;

class RunListLoader implements Runnable {
  final ArrayList runs;
  final ExpRunMgr manager;

  RunListLoader(ExpRunMgr manager, ArrayList runs) {
    this.manager = manager;
    this.runs = runs;
  }

  @Override
  public void run() {
    // runsTab is read when this runs; iterateRuns checks it is non-null just before scheduling.
    runs.addAll(manager.runsTab.getRuns());
  }
}
