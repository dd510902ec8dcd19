package ui.dlg.clockdomain;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.textfield.FormattedField;
import ui.utils.swing.textfield.ResourceTextField;

/**
 * On focus loss, fills a blank field with "1" and applies the current tab.
 */
class WidthFocusListener extends FocusAdapter {
    final DebugPortPanel panel;

    WidthFocusListener(DebugPortPanel parent) {
        panel = parent;
    }

    @Override
    public void focusLost(FocusEvent event) {
        // nothing to do without a main window
        if (panel.m_mainWindow == null) {
            return;
        }
        // if this is a text field and we are not in a long task
        if ((event.getSource() instanceof ResourceTextField || event.getSource() instanceof FormattedField) &&
            !HSystem.isLongTaskRunning()) {
            if(! Strings.isValid(((JTextField)event.getSource()).getText()))
                ((JTextField)event.getSource()).setText("1");
            panel.applyChanges();
        }
    }

    @Override
    public void focusGained(FocusEvent event) {
        // do nothing
    }
}
