/*
 * Copies the whole text of a name field into the current module after each insert or removal: the
 * entity name field's document sets m_name, and any other document it listens to sets archName.
 */
package ui.dlg.addsource;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;

class NameFieldListener implements DocumentListener {
   final DefineModuleDialog dialog;

   NameFieldListener(DefineModuleDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void insertUpdate(DocumentEvent e) {
      syncText(e);
   }

   @Override
   public void removeUpdate(DocumentEvent e) {
      syncText(e);
   }

   private void syncText(DocumentEvent e) {
      String text;
      try {
         text = e.getDocument().getText(0, e.getDocument().getLength());
         if (dialog.entityNameField.getDocument() == e.getDocument()) {
            dialog.currentModule.m_name = text;
         } else {
            dialog.currentModule.archName = text;
         }
      } catch (BadLocationException e1) {
         e1.printStackTrace();
      }
   }

   /**
    * Attribute changes leave the text unchanged, so there is nothing to copy.
    */
   @Override
   public void changedUpdate(DocumentEvent e) {
   }
}
