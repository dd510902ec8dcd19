/*
 * Polls until the GUI can be rebuilt for existing simulations. It stops for good when the view is
 * dead or the application is shutting down or finished. Otherwise it stops and calls
 * refreshWaveforms on the first tick with no command running.
 */
package ui.views.simulation3;

import ui.PlanAhead;
import ui.utils.HSystem;
import ui.utils.HTimer;

class StartGuiTimer extends HTimer {

  final SimulationView owner;

  StartGuiTimer(SimulationView owner, int delay, boolean repeats, boolean start, String name) {
    super(delay, repeats, start, name);
    this.owner = owner;
  }

  @Override
  public void timerActionPerformed() {
    if (owner.m_isDead || HSystem.isShutdown() || PlanAhead.sharedInstance().isFinished()) {
      setRepeats(false);
      stop();
      return;
    }

    if (!HSystem.isCommandRunning()) {
      setRepeats(false);
      stop();
      owner.refreshWaveforms();

    }
  }
}
