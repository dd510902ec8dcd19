/*
 * ActionBase that forwards every event unchanged to the scratch pad. The event's command string
 * then decides what ScratchPad does.
 */
package ui.views.scratchpad;

import java.awt.event.ActionEvent;

import ui.utils.swing.ActionBase;

/**
 * Sends its events to the scratch pad's actionPerformed, so the checkbox and the toolbar button
 * take the same path.
 */
class AutoScrollAction extends ActionBase {
  final ScratchPad owner;

  AutoScrollAction(ScratchPad owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // The original event is passed on, source and command included.
    owner.actionPerformed(e);
  }
}
