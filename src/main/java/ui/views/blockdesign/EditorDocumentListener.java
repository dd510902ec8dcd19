/*
 * Lays out the CommentManager's editor again whenever text is inserted into the edited document;
 * removals and attribute changes trigger nothing here.
 */
package ui.views.blockdesign;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class EditorDocumentListener implements DocumentListener {
    final CommentManager owner;

    EditorDocumentListener(CommentManager commentManager) {
        owner = commentManager;
    }

    public void insertUpdate(DocumentEvent e) {
        owner.layoutEditor();
    }

    public void removeUpdate(DocumentEvent e) {
    }

    public void changedUpdate(DocumentEvent e) {
    }
}
