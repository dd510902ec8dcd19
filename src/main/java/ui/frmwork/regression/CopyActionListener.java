/*
 * Handles the Copy Content menu item by copying the report dialog's entire text to the system
 * clipboard, reaching the dialog through its popup listener.
 */
package ui.frmwork.regression;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CopyActionListener implements ActionListener {
   final ReportPopupListener popupListener;

   CopyActionListener(ReportPopupListener popupListener) {
      this.popupListener = popupListener;
   }

   public void actionPerformed(ActionEvent event) {
      this.popupListener.dialog.copyToClipboard();
   }
}
