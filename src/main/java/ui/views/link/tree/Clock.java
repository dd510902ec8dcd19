/*
 * Timer whose every tick asks the owning links view to flush its pending updates, skipping the
 * flush once that view reports itself dead.
 */
package ui.views.link.tree;

import ui.utils.HTimer;

class Clock extends HTimer {
   final SioLinksView owner;

   Clock(final SioLinksView owner, int delay, boolean repeats, boolean coalesce, String name) {
      super(delay, repeats, coalesce, name);
      this.owner = owner;
   }

   @Override
   public void timerActionPerformed() {
      if (!this.owner.isDead()) {
         this.owner.flushPendingUpdates();
      }
   }
}
