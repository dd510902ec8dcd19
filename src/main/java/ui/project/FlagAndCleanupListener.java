package ui.project;

import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;

//    When a cleanup is registered, register an event handler to remove
//    the cleanup when the design is removed by event
class FlagAndCleanupListener implements HTclEventListener {
  final DesignCleanupMgr owner;
  FlagAndCleanupListener(DesignCleanupMgr owner) {
    this.owner = owner;
  }

  public void handleTclEvent(HTclEvent e) {
    DesignCleanup d = new DesignCleanup(owner, e.getDataCPtr());
    DesignCleanup entry = owner.find(d);
    
    if (entry != null) {
      // The flag is set before the cleanup runs, so the cleanup code can already see it.
      owner.cleanupFlag = true;
      owner.cleanups.remove(entry);
      entry.cleanup();
    }
 }
}
