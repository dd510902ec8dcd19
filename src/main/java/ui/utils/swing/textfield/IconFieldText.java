/*
 * Inner text field of IconTextField. It forwards document changes to the owner only while it is
 * editable, so changes made while read-only are not reported.
 */
package ui.utils.swing.textfield;

import javax.swing.event.DocumentEvent;

import ui.frmwork.resource.HResource;

class IconFieldText extends ResourceTextField {
    final IconTextField owner;

    IconFieldText(IconTextField owner, HResource resource) {
        super(resource);
        this.owner = owner;
    }

    @Override
    public void onDocumentChanged(DocumentEvent e) {
        if (isEditable()) {
            owner.documentChanged(e);
        }
    }
}
