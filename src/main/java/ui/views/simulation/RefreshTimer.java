package ui.views.simulation;

import ui.utils.HSystem;
import ui.utils.HTimer;

class RefreshTimer extends HTimer {
  final SimulationView owner;

  /**
   * Creates the refresh timer for the passed view. The remaining arguments are passed on to
   * HTimer.
   */
  RefreshTimer(SimulationView owner, int delay, boolean repeats, boolean discard,
               String userData) {
    super(delay, repeats, discard, userData);
    this.owner = owner;
  }

  @Override
  public void timerActionPerformed() {
    // Once the owner view is marked dead the timer turns off repeating and stops, so it never
    // touches a disposed view.
    if (owner.m_isDead) {
      setRepeats(false);
      stop();
      return;
    }

    // wait until the command is finished.
    if (!HSystem.isCommandRunning()) {
      // The refresh happens only after no command is running; until then the timer keeps firing
      // and checking.
      setRepeats(false);
      stop();

      if (owner.hasViews() && owner.getSimulationScopesView() != null) {
        owner.getSimulationScopesView().refresh();
      }
    }
  }
}
