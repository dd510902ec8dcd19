/*
 * Sends every document event of an IconPathField's text box (insert, remove and attribute change)
 * to the field's validateDocument with the event's document, so any edit reruns validation at
 * once.
 */
package ui.dlg.coregen.icon;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class DocumentChangeListener implements DocumentListener {

    final IconPathField owner;

    DocumentChangeListener(IconPathField owner) {
        this.owner = owner;
    }

    @Override
    public void insertUpdate(DocumentEvent de) {
        owner.validateDocument(de.getDocument());
    }

    @Override
    public void removeUpdate(DocumentEvent de) {
        owner.validateDocument(de.getDocument());
    }

    @Override
    public void changedUpdate(DocumentEvent de) {
        owner.validateDocument(de.getDocument());
    }
}
