/*
 * Passes the base text and resource to SearchTextField and forwards its action, refresh and status
 * callbacks to the owning QuickAccessPanel, where all the menu-item logic lives.
 */
package ui.frmwork;

import ui.frmwork.resource.HResource;
import ui.utils.swing.textfield.SearchTextField;

class QuickAccessSearchField extends SearchTextField {
   final QuickAccessPanel owner;

   QuickAccessSearchField(QuickAccessPanel panel, String text, HResource resource) {
      super(text, resource);
      this.owner = panel;
   }

   @Override
   public void processActionEvent() {
      this.owner.executeSearch();
   }

   @Override
   public void refreshItems() {
      this.owner.refreshItems();
   }

   @Override
   public void showStatusFor(String name) {
      this.owner.showStatusFor(name);
   }
}
