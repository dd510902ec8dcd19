package ui.project;

import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;

//    When a cleanup is registered, register an event handler to remove
//    the cleanup when the design is removed by event
class UnconditionalCleanupListener implements HTclEventListener {
  final Design entry;
  final Project owner;
  UnconditionalCleanupListener(Project owner, Design entry) {
    this.owner = owner;
    this.entry = entry;
  }

  public void handleTclEvent(HTclEvent e) {
    // Runs the cleanup even if the entry was already removed elsewhere. As a result the cleanup
    // can run more than once.
    owner.designSessions.remove(entry);
    entry.cleanup();
  }
}
