/*
 * Rechecks the run dialog's OK button on every insert, removal or attribute change in the root
 * directory field, so OK follows whether the field is empty.
 */
package ui.frmwork.regression;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class RootDirDocumentListener implements DocumentListener {
   final RunReportDialog dialog;

   RootDirDocumentListener(RunReportDialog dialog) {
      this.dialog = dialog;
   }

   public void removeUpdate(DocumentEvent event) {
      this.dialog.updateOkButton();
   }

   public void insertUpdate(DocumentEvent event) {
      this.dialog.updateOkButton();
   }

   public void changedUpdate(DocumentEvent event) {
      this.dialog.updateOkButton();
   }
}
