/*
 * HTimer subclass tied to one ActiveMsgManager: every timer action calls fireUpdate(true) on that
 * manager, and the delay, start mode and name go straight to HTimer.
 */
package ui.views.crossprobe;

import ui.utils.HTimer;

/**
 * Triggers the message updates of an ActiveMsgManager: each tick hands the active handles to its
 * listener, with the view update on.
 */
class MessageTimer extends HTimer {
  final ActiveMsgManager owner;

  MessageTimer(final ActiveMsgManager manager, final int delay, final boolean startImmediate, final String name) {
    super(delay, startImmediate, name);
    owner = manager;
  }

  @Override
  public void timerActionPerformed() {
    owner.fireUpdate(true);
  }
}
