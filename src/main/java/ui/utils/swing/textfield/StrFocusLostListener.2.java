package ui.utils.swing.textfield;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class StrFocusLostListener extends FocusAdapter {
    final FormattedField textField;

    StrFocusLostListener(FormattedField p_textField)
    {
        textField = p_textField;
    }

    @Override
    public void focusLost(FocusEvent e) {
        textField.m_lastStrKeyEvent = null;
        textField.processSTRModified();
    }
}
