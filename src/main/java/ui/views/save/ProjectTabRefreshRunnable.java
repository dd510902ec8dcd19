/*
 * Reapplies the startup action to the active project tab, or to the whole view when no project tab
 * is active.
 */
package ui.views.save;

import ui.utils.GuiUtils;

class ProjectTabRefreshRunnable  implements Runnable {
   final TclEventHandler handler;


   ProjectTabRefreshRunnable (TclEventHandler handler) {
      this.handler = handler;
   }


   public void run() {
      GuiUtils.applyStartupAction(handler.view.getActiveProjectTab() != null ? handler.view.getActiveProjectTab() : handler.view, false);
   }

}
