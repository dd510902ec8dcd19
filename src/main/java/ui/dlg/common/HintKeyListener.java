/*
 * Handles Enter, Escape and Tab for the folder completion text field and its hint popup, reaching
 * the field, popup window and list through owner.owner. Enter and Tab apply the selected hint when
 * the popup shows one, Escape closes the popup, and Tab otherwise moves focus by hand.
 */
package ui.dlg.common;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.utils.swing.SwingUtils;

/**
 * This key listener will detect and filter key presses in the text field and
 * list and apply hint completion accordingly.
 */
class HintKeyListener extends KeyAdapter {
    final FolderCompletion owner;

    HintKeyListener(FolderCompletion owner) {
        super();
        this.owner = owner;
    }

    /**
     * Detect key pressed, if ESC then hide popup, if enter then fill the text
     * field with the selected hint.
     *
     * @param e the KeyEvent
     */
    @Override
    public void keyPressed(KeyEvent e) {
        if (owner.owner.popupWindow.isPopupVisible()) {
            owner.owner.textField.setFocusTraversalKeysEnabled(false);
        } else {
            owner.owner.textField.setFocusTraversalKeysEnabled(true);
        }

        // Traversal keys are disabled while the key is handled so that Tab reaches this listener
        // as a key event instead of moving focus; several branches below re-enable them once done.
        owner.owner.textField.setFocusTraversalKeysEnabled(false);

        if (SwingUtils.isEnterKeyEvent(e)) {
            if (owner.owner.popupWindow.isPopupVisible()) {
                // Enter is consumed only while the popup is showing, so otherwise it still reaches
                // other listeners such as a default button.
                e.consume();
            }

            if (owner.owner.popupWindow.isPopupVisible()
                    && owner.owner.popupList.getSelectedValue() != null) {
                owner.owner.applySelection(e, owner.owner.popupWindow, owner.owner.popupList);
            } else if (owner.owner.popupWindow.isPopupVisible()) {
                owner.owner.popupWindow.hidePopup();
            }

            owner.owner.textField.setFocusTraversalKeysEnabled(true);
        } else if (SwingUtils.isEscapeKeyEvent(e)) {
            // With the popup hidden, Escape passes through untouched.
            if (owner.owner.popupWindow.isPopupVisible()) {
                e.consume();
                owner.owner.popupWindow.hidePopup();
                owner.owner.textField.setFocusTraversalKeysEnabled(true);
            }
        } else if (e.getKeyCode() == KeyEvent.VK_TAB) {
            if (owner.owner.popupWindow != null
                    && owner.owner.popupWindow.isPopupVisible()
                    && owner.owner.popupList.getSelectedValue() != null) {
                e.consume();
                owner.owner.applySelection(e, owner.owner.popupWindow, owner.owner.popupList);
                owner.owner.textField.setFocusTraversalKeysEnabled(true);
            } else {
                // Without a visible popup holding a selection, Tab is consumed and focus is moved
                // by moveFocus, which is told whether Shift is held.
                e.consume();
                owner.owner.moveFocus(e.isShiftDown());
            }
            // After either Tab path a synthetic KEY_RELEASED event with an undefined key code is
            // sent to the field, so its key-release listeners run.
            owner.owner.textField.dispatchEvent(new KeyEvent(owner.owner.textField, KeyEvent.KEY_RELEASED, 0, 0,
                    KeyEvent.VK_UNDEFINED, ' '));
        }
    }
} // end HintKeyListener
