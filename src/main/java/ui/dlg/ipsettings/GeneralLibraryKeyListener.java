/*
 * After each key release in the default-library field, calls GeneralPage.fireApplyAndCancel unless
 * the text equals the project's stored default library.
 */
package ui.dlg.ipsettings;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class GeneralLibraryKeyListener extends KeyAdapter {

   final GeneralPage page;

   GeneralLibraryKeyListener(GeneralPage page) {
      this.page = page;
   }

   @Override
   public void keyReleased(KeyEvent event) {
      if (page.defaultLibraryField.getText().equals(page.m_project.getDefaultLibrary()))
         return;
      page.fireApplyAndCancel();
   }
}
