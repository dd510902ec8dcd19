package ui.project;

import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;

//    When a cleanup is registered, register an event handler to remove
//    the cleanup when the design is removed by event
class FlagAndCleanupListener implements HTclEventListener {
  final Project owner;
  FlagAndCleanupListener(Project owner) {
    this.owner = owner;
  }

  public void handleTclEvent(HTclEvent e) {
    Design d = new Design(owner, e.getDataCPtr());
    Design entry = owner.findDesignSession(d);
    
    if (entry != null) {
      // The flag is set before the cleanup runs, so the cleanup code can already see it.
      owner.refreshPending = true;
      owner.designSessions.remove(entry);
      entry.cleanup();
    }
 }
}
