/*
 * Handles focus for one ValueField. Entering the field clears "undefined" or shows the stored
 * value again. Leaving it parses the text, stores the result and runs applyDelays on the owning
 * panel.
 */
package ui.dlg.constraints;

import java.awt.Color;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import ui.utils.NumberUtils;

class FieldFocusHandler extends FocusAdapter {
    final ValueField field;

    FieldFocusHandler(ValueField field) {
        this.field = field;
    }

    @Override
    public void focusGained(FocusEvent focusEvent) {
        // Clearing the placeholder lets the user type a number straight away.
        if (this.field.getText().equals("undefined")) {
            this.field.getTextField().setForeground(Color.BLACK);
            this.field.getTextField().setText("");
        } else {
            this.field.getTextField().setForeground(Color.BLACK);
            this.field.setValue3(this.field.storedValue);
        }

        this.field.owner.editing = true;
    }

    @Override
    public void focusLost(FocusEvent focusEvent) {
        // Non-numeric text becomes null and is shown as "undefined"; applyDelays(false) then
        // validates, commits and notifies listeners with false.
        if (NumberUtils.isFloatString(this.field.getText())) {
            this.field.setValue3(Float.valueOf(this.field.getText()));
        } else {
            this.field.setValue3((Float) null);
        }

        this.field.owner.applyDelays(false);
        this.field.owner.editing = false;
    }
}
