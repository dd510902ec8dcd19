/*
 * Sends text insertions and removals to one overridable hook that does nothing here;
 * attribute-only changes through changedUpdate never reach the hook.
 */
package ui.dlg.constraints;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class DocumentChangeAdapter implements DocumentListener {

   protected void onDocumentChange(DocumentEvent event) {
      // overridden in derived classes
   }

   public void insertUpdate(DocumentEvent event) {
      onDocumentChange(event);
   }

   public void removeUpdate(DocumentEvent event) {
      onDocumentChange(event);
   }

   public void changedUpdate(DocumentEvent event) {
   }
}
