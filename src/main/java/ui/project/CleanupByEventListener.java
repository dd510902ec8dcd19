package ui.project;

import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;

//  When a cleanup is registered, register an event handler to remove
//  the cleanup when the design is removed by event
class CleanupByEventListener implements HTclEventListener {
  final Project owner;
  CleanupByEventListener(Project owner) {
    this.owner = owner;
  }
  
  public void handleTclEvent(HTclEvent e) {
    // Builds a probe Design from the event's pointer. It is used only to look up the
    // registered entry.
    Design d = new Design(owner, e.getDataCPtr());
    Design entry = owner.findDesignSession(d);
    
    // A design with no registered cleanup is ignored, so a repeated event cannot run a cleanup
    // twice.
    if (entry != null) {
      // Removes the entry before running its cleanup, so other listeners firing during the cleanup
      // no longer find it.
      owner.designSessions.remove(entry);
      entry.cleanup();
    }    
  }
}
