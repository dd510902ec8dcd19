/*
 * Keeps MemoryPartPropPanels in step with edits to the memory part text field. It is registered on
 * the text field for property changes, on its document for edits, and as the MemPartDialog
 * listener. When the field gets a new document, the property handler moves the document listener
 * to that document. On an insert or removal, if the dialog's part differs from the owner's
 * memoryPart, it stores the new part, sets skipReload and sends the part through setMemoryPart.
 */
package ui.dlg.efuse;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

import ui.dlg.common.SelectionListener;
import ui.dlg.common.SelectionPanel;

class MemoryPartChangeListener implements ItemListener, PropertyChangeListener, ChangeListener, DocumentListener, SelectionListener {
   
   final MemoryPartPropPanels owner;
   
   MemoryPartChangeListener(MemoryPartPropPanels owner) {
      this.owner = owner;
   }
   
   public void itemStateChanged(ItemEvent e) {
   }

   public void propertyChange(PropertyChangeEvent event) {

      // If the document of the text field has changed,
      // change the document's listener so it remains registered
      // with the new document.
      if (event.getPropertyName().equals("document") && event.getSource() instanceof JTextField) {
         // For the "document" property, the old and new values are the replaced and replacing
         // Documents; either can be null.
         Document oldDoc = (Document)event.getOldValue();
         Document newDoc = (Document)event.getNewValue();
         if (oldDoc != null) {
            oldDoc.removeDocumentListener(this);
         }
         if (newDoc != null) {
            newDoc.addDocumentListener(this);
         }
      }
   }

   public void insertUpdate(DocumentEvent e) {
      handleDocumentChange(e);
   }

   public void removeUpdate(DocumentEvent e) {
      handleDocumentChange(e);
   }

   public void changedUpdate(DocumentEvent e) {
      // Attribute changes are ignored
      return;
   }

   public void stateChanged(ChangeEvent e) {
   }

   protected void handleDocumentChange(DocumentEvent event) {
      Document document = event.getDocument();
      // Events from any other document are ignored.
      if (document == owner.memoryPartField.getTextField().getDocument()) {
         // The equals check keeps an edit that resolves to the same part from being applied again.
         if (!owner.memoryPartField.getPart().equals(owner.memoryPart)) {
            owner.memoryPart = owner.memoryPartField.getPart();
            // Tells the next loadFromItem to keep the text as typed instead of overwriting it with
            // the part name.
            owner.skipReload = true;
            owner.setMemoryPart(owner.memoryPart);
         }
      }
   }

   public void onBeforeSelect(SelectionPanel selectionPanel) {
   }

   public void onAfterSelect(SelectionPanel selectionPanel) {
   }
}
