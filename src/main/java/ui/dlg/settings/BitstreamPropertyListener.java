/*
 * Turns any property change in the bitstream table into a deferred sync to the Implementation
 * page, and enables the dialog's Apply button.
 */
package ui.dlg.settings;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class BitstreamPropertyListener implements PropertyChangeListener {
   final BitstreamPage page;

   BitstreamPropertyListener(BitstreamPage page) {
      this.page = page;
   }

   @Override
   public void propertyChange(PropertyChangeEvent event) {
      // Changes made while the page is syncing are ignored.
      if (this.page.syncing) {
         return;
      }

      this.page.scheduleSync(true);
      this.page.enableApplyButton();
   }
}
