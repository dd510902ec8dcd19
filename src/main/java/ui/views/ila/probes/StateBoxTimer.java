/*
 * Repeating timer that drives a StateBox's moving block: each tick repaints the box and advances
 * its block index.
 */
package ui.views.ila.probes;

import ui.utils.HTimer;

@SuppressWarnings("serial")
class StateBoxTimer extends HTimer {
  final StateBox box;

  StateBoxTimer(StateBox box, int delay, boolean repeats, String name) {
    super(delay, repeats, name);
    this.box = box;
  }

  @Override
  public void timerActionPerformed() {
    box.repaint();
    box.boxIndex++;
  }
}
