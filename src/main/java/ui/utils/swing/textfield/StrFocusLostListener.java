/*
 * On focus loss, clears the remembered Enter event so the generated robot command has no Enter
 * marker. It then runs the field's pending modification runnable if text was typed since the last
 * run.
 */
package ui.utils.swing.textfield;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class StrFocusLostListener implements FocusListener {
    final FormattedField textField;

    StrFocusLostListener(FormattedField textField) {
        this.textField = textField;
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
        textField.m_lastStrKeyEvent = null;
        textField.processSTRModified();
    }
}
