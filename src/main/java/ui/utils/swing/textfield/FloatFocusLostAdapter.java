/*
 * When the field loses focus, text that is a valid float is parsed and rewritten with three
 * decimals. Otherwise the last value set is restored; for example, "4..0" reverts to the previous
 * number.
 */
package ui.utils.swing.textfield;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import ui.utils.NumberUtils;

class FloatFocusLostAdapter extends FocusAdapter {
    final FloatField owner;

    FloatFocusLostAdapter(FloatField owner) {
        this.owner = owner;
    }

    @Override
    public void focusLost(FocusEvent e) {
        if (NumberUtils.isFloatString(owner.textField.getText())) {
            owner.setValue(Float.valueOf(owner.textField.getText()));
        } else {
            owner.setValue(owner.value);
        }
    }
}
