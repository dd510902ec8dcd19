/*
 * Refreshes the ElabPage Apply button event when the page is added to a displayed hierarchy;
 * removals and moves are ignored.
 */
package ui.dlg.ipsettings;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

class ElabPageAncestorListener implements AncestorListener {

   final ElabPage page;

   ElabPageAncestorListener(ElabPage page) {
      this.page = page;
   }

   @Override
   public void ancestorAdded(AncestorEvent event) {
      // The Apply state is sampled only while modified is false. While there are unapplied
      // changes, the value captured earlier is kept.
      if (!page.modified)
         page.applyWasEnabled = page.settingsDialog.getApplyButton().isEnabled();
      page.updateApplyButton();
   }

   @Override
   public void ancestorRemoved(AncestorEvent event) {
   }

   @Override
   public void ancestorMoved(AncestorEvent event) {
   }
}
