package ui.data.design;

import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;

/** Listener that notifies the owner before the event takes place. */
class BeforeEventListener implements HTclEventListener {
  final DesignIndex owner;

  BeforeEventListener(final DesignIndex owner) {
    this.owner = owner;
  }

  @Override
  public void handleTclEvent(final HTclEvent e) {
    // Only the before phase of an event is forwarded; after-events are ignored here.
    if (e.isBefore()) {
      this.owner.stopFilesetRefresh();
    }
  }
}
