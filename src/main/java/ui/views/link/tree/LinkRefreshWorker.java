/*
 * Background loop that refreshes the owning view's link tree roughly once a second until the view
 * sets its stopped flag or the thread is interrupted. Each pass first sleeps in ten 100 ms slices,
 * so a stop request is seen within about 100 ms, and then refreshes only when nothing blocks it.
 */
package ui.views.link.tree;

import ui.data.labtools.LabTools;
import ui.frmwork.HSwingWorker;
import ui.utils.HSystem;

class LinkRefreshWorker extends HSwingWorker {
   final SioLinksView owner;

   LinkRefreshWorker(final SioLinksView owner, String name) {
      super(name);
      this.owner = owner;
   }

   @Override
   public Object construct() {
      while (true) {
         try {
            // check the stop flag every 100 ms, refresh about once a second
            for (int i = 0; i < 10; i++) {
               Thread.sleep(100L);
               if (this.owner.stopped) {
                  return null;
               }
            }

            // A running command, a missing or empty tree, disabled refresh or lab tools shutting
            // down each skip this pass but keep the loop alive.
            if (HSystem.isCommandRunning() || this.owner.treePanel == null || this.owner.treePanel.isEmpty() || HSystem.isDisableSioRefresh() || LabTools.isDestroying()) {
               continue;
            }

            this.owner.treePanel.refreshLinks();
            continue;
         } catch (InterruptedException e) {
         }

         // Reached only after an interrupt, which ends the loop.
         return null;
      }
   }
}
