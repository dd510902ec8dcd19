/*
 * Commits a text field's value to a design property when Enter is pressed and the text differs
 * from the stored value, consuming the key event once the write succeeds. If the write throws, the
 * field is put back to the stored text with the caret at its end, and the exception is rethrown.
 */
package ui.views.packagetable;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.project.Design;
import ui.utils.swing.textfield.ResourceTextField;

class EnterCommitListener extends KeyAdapter {
    final ResourceTextField field;
    final String key;
    final Design project;
    final BitstreamConfigDialog view;

    EnterCommitListener(BitstreamConfigDialog view, String key, ResourceTextField text, Design project) {
        this.view = view;
        this.key = key;
        field = text;
        this.project = project;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        boolean enterKey = e.getKeyCode() == KeyEvent.VK_ENTER,
                keyDown = e.getID() == KeyEvent.KEY_PRESSED;
        String before = (String) view.getDbValue(String.class, key),
                after = field.getText();
        // The non-short-circuit & means valuesEqual is called on every key press, not only on
        // Enter.
        if (enterKey & keyDown & !view.valuesEqual(before, after)) {
            try {
                view.setProperty(project, key, after);
                e.consume();
            } catch (Exception ex) {
                field.setText(before);
                field.setCaretPosition(before.length());
                throw ex;
            }
        }
    }
}
