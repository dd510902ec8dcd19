/*
 * Repeating timer whose tick calls refreshState on the owning monitor; the interval, flag and name
 * go unchanged to HTimer.
 */
package ui.views.flow;

import ui.utils.HTimer;

/**
 * Refreshes the State Monitor 
 */
class MonitorTimer extends HTimer {
  final StateMonitorPanel owner;
  
  MonitorTimer(final StateMonitorPanel monitor, final int i, final boolean flag, final String s) {
    super(i, flag, s);
    owner = monitor;
  }

  @Override
  public void timerActionPerformed() {
    owner.refreshState();
  }
}
