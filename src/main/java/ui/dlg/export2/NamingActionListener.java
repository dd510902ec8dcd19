/*
 * Refreshes the Format Names sample whenever either suffix radio fires an action.
 */
package ui.dlg.export2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NamingActionListener implements ActionListener {

   final FormatNamesPage formatPage;

   NamingActionListener(FormatNamesPage formatNamesPage) {

      formatPage = formatNamesPage;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      formatPage.updateSample();
   }

}
