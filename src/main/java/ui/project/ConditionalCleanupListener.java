package ui.project;

import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;

// Called unless the cleanup has been previously removed
class ConditionalCleanupListener implements HTclEventListener {
  final DesignCleanup entry;
  final DesignCleanupMgr owner;
  ConditionalCleanupListener(DesignCleanupMgr owner, DesignCleanup entry) {
    this.owner = owner;
    this.entry = entry;
  }

  public void handleTclEvent(HTclEvent e) {
    // The contains check makes this listener do nothing once another path has already removed and
    // run the entry.
    if (owner.cleanups.contains(entry)) {
      owner.cleanups.remove(entry);
      entry.cleanup();
    }
  }
}
