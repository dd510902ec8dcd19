/*
 * Calls GeneralPage.fireApplyAndCancel on every target-language combo action, with no visibility
 * check and no comparison against the project.
 */
package ui.dlg.ipsettings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GeneralLanguageListener implements ActionListener {

   final GeneralPage page;

   GeneralLanguageListener(GeneralPage page) {
      this.page = page;
   }

   @Override
   public void actionPerformed(ActionEvent actionEvent) {
      page.fireApplyAndCancel();
   }
   
}
