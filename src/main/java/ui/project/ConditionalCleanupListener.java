/*
 * Removes one Design from the owner's designSessions and calls its cleanup when the event arrives.
 */
package ui.project;

import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;

// Called unless the cleanup has been previously removed
class ConditionalCleanupListener implements HTclEventListener {
  final Design entry;
  final Project owner;
  ConditionalCleanupListener(Project owner, Design entry) {
    this.owner = owner;
    this.entry = entry;
  }

  public void handleTclEvent(HTclEvent e) {
    // Because of this check, a repeated event, or an entry already removed from designSessions,
    // never triggers a second cleanup from here.
    if (owner.designSessions.contains(entry)) {
      owner.designSessions.remove(entry);
      entry.cleanup();
    }
  }
}
