/*
 * Saves a text field's contents only when it loses focus: the field's name gives group and
 * property, the raw text becomes that property's VALUE, and the serialized settings text replaces
 * the model parameter. Gaining focus does nothing.
 */
package ui.data.coregen.settings.panel;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;

class FieldFocusListener implements FocusListener {

    final JTextField field;
    final CollapsibleParamPanel panel;

    FieldFocusListener(CollapsibleParamPanel panel, JTextField field) {
        this.panel = panel;
        this.field = field;
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
        String[] param = field.getName().split("&");
        panel.setValue(param[0], param[1], field.getText());
        String param_item = panel.serialize();
        panel.getModel().applyStringPairSilently(panel.paramName, param_item);
    }
}
