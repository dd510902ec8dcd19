/*
 * When the field loses focus, text that is a valid double is parsed and rewritten with three
 * decimals. Otherwise the last value set is restored; for example, "1.2.3" reverts to the previous
 * number.
 */
package ui.utils.swing.textfield;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import ui.utils.NumberUtils;

class DoubleFocusLostAdapter extends FocusAdapter {
    final DoubleField owner;

    DoubleFocusLostAdapter(DoubleField owner) {
        this.owner = owner;
    }

    @Override
    public void focusLost(FocusEvent e) {
        if (NumberUtils.isDoubleString(owner.textField.getText())) {
            owner.setValue(Double.valueOf(owner.textField.getText()));
        } else {
            owner.setValue(owner.value);
        }
    }
}
