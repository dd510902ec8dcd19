/*
 * Refreshes both the naming-page description and the sample label on every key release in the
 * prefix field, so the sample follows the text as it is typed.
 */
package ui.dlg.export2;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class CellNameKeyListener extends KeyAdapter {

   final FormatNamesPage formatPage;

   CellNameKeyListener(FormatNamesPage formatNamesPage) {

      formatPage = formatNamesPage;
   }

   @Override
   public void keyReleased(KeyEvent e) {
      formatPage.updateNamingHint();
      formatPage.updateSample();
   }

}
