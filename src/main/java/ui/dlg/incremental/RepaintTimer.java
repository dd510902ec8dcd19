package ui.dlg.incremental;

import ui.PlanAhead;
import ui.utils.HSystem;
import ui.utils.HTimer;

/**
 * Timer that repaints the status panel and the reports tree when the status field changes.
 */
class RepaintTimer extends HTimer {

  final ExperimentDialog owner;

  RepaintTimer(final ExperimentDialog owner, final int i, final boolean b, final String name) {
    super(i, b, name);
    this.owner = owner;
  }


  @Override
  public void timerActionPerformed() {

    // Does nothing once the application is shutting down or finished.
    if (HSystem.isShutdown() || PlanAhead.sharedInstance().isFinished()) {
      return;
    }

    // Skipped while a command runs. Repaints only when updateStatusField reports a change.
    if (!HSystem.isCommandRunning() && owner.updateStatusField()) {
      owner.statusField.repaint();
      owner.reportsTree.repaint();
    }
  }

}
