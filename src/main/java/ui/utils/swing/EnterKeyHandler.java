/*
 * Key listener that swallows Enter on key press and, on key release, fires the text field's action
 * event and then calls the popup's onEnter.
 */
package ui.utils.swing;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

/**
 * On Enter event.
 */
class EnterKeyHandler extends KeyAdapter {
    final ValidatedInputPopup popup;
    final JTextField textField;

    EnterKeyHandler(ValidatedInputPopup popup, JTextField textField) {
        this.popup = popup;
        this.textField = textField;
    }

    /**
     * Consuming the press too means the field's own Enter handling does not run, so only the
     * release below triggers the action.
     */
    @Override
    public void keyPressed(KeyEvent e) {
        if (SwingUtils.isEnterKeyEvent(e)) {
            e.consume();
        }
    }

    @Override
    public void keyReleased(KeyEvent e) {
        if (SwingUtils.isEnterKeyEvent(e)) {
            e.consume();
            textField.postActionEvent();
            popup.onEnter();
        }
    }
}
