/*
 * Keeps the diff pair name preview in step with the name field. Every insert, removal or attribute
 * change in the field's document makes the dialog recompute the preview from the current text.
 */
package ui.dlg.signalprops;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class NameDocumentListener implements DocumentListener {

   final CreatePortsDialog dialog;

   NameDocumentListener(CreatePortsDialog dialog) {
      this.dialog = dialog;
   }

   public void insertUpdate(DocumentEvent e) {
      dialog.updateDiffPairName();
   }

   public void removeUpdate(DocumentEvent e) {
      dialog.updateDiffPairName();
   }

   public void changedUpdate(DocumentEvent e) {
      dialog.updateDiffPairName();
   }
}
