/*
 * Passes each default-constraint-set combo action on to GeneralPage.fireApplyAndCancel, but only
 * while the settings dialog is visible.
 */
package ui.dlg.ipsettings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GeneralConstraintSetListener implements ActionListener {

   final GeneralPage page;

   GeneralConstraintSetListener(GeneralPage page) {
      this.page = page;
   }

   @Override
   public void actionPerformed(ActionEvent actionEvent) {
      // Ignore events while the dialog is hidden
      if (!page.settingsDialog.isVisible()) {
         return;
      }

      page.fireApplyAndCancel();
   }
   
}
