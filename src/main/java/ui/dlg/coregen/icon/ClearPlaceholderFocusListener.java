/*
 * Clears an IconPathField's placeholder text when its text box gains focus, then reruns the
 * field's validation.
 */
package ui.dlg.coregen.icon;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ClearPlaceholderFocusListener extends FocusAdapter {

    final IconPathField owner;

    ClearPlaceholderFocusListener(IconPathField owner) {
        this.owner = owner;
    }

    @Override
    public void focusGained(FocusEvent fe) {
        // Only an exact match clears, so a placeholder the user has edited, even by one character,
        // stays as typed text.
        if (owner.textField.getText().contentEquals(owner.placeholderText)) {
            // clear the placeholder text
            owner.textField.setText("");

            // re-validate content
            owner.validateDocument(owner.textField.getDocument());
        }
    }
}
