/*
 * When the Elaboration page is shown, it records whether Apply was already enabled, so the page's
 * own update does not disable an Apply that another page enabled.
 */
package ui.dlg.settings;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

class ElaborationAncestorListener implements AncestorListener {
   final ElaborationPage page;

   ElaborationAncestorListener(ElaborationPage page) {
      this.page = page;
   }

   @Override
   public void ancestorAdded(AncestorEvent event) {
      // The snapshot is skipped while the page has unsaved changes, because Apply is then enabled
      // by this page itself.
      if (!this.page.changed) {
         this.page.applyWasEnabled = this.page.owner.getApplyButton().isEnabled();
      }

      this.page.updateApplyButton();
   }

   @Override
   public void ancestorRemoved(AncestorEvent event) {
   }

   @Override
   public void ancestorMoved(AncestorEvent event) {
   }
}
