package ui.project;

import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;

// Removes the entry and runs its cleanup on the event
class DuplicateCleanupListener implements HTclEventListener {
  final Design entry;
  final Project owner;
  DuplicateCleanupListener(Project owner, Design entry) {
    this.owner = owner;
    this.entry = entry;
  }

  public void handleTclEvent(HTclEvent e) {
    // There is no membership check, so the cleanup runs on every event, whether or not the entry
    // is still registered.
    owner.designSessions.remove(entry);
    entry.cleanup();
  }
}
