/*
 * Callback passed to the catalog update command: when the task ends with DONE it hides the view's
 * stale catalog banner, and any other status leaves the banner showing.
 */
package ui.views.packager;

import ui.data.common.TaskStatus;
import ui.frmwork.TaskEndedListener;

class CatalogUpdateTaskListener implements TaskEndedListener {

   final UpdateCatalogBannerAction action;

   CatalogUpdateTaskListener(UpdateCatalogBannerAction action) {
      this.action = action;
   }

   @Override
   public void taskEnded(int status) {
      if (status == TaskStatus.DONE) {
         this.action.interfacesView.staleCatalogBanner.setVisible(false);
      }

   }
}
