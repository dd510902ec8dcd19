/*
 * Validates the interface name for the name field by asking the panel, which reads nameField
 * itself rather than the passed string. It then shows the first failure message as the field's
 * tooltip, or clears the tooltip.
 */
package ui.dlg.coregen.icon;

import ui.data.common.collections.StringVector;
import ui.utils.swing.textfield.OverlayTextField2;
import ui.utils.swing.textfield.StringValidator;

class NameValidator2 implements StringValidator {
    final InterfaceConfigPanel panel;

    NameValidator2(InterfaceConfigPanel configPanel) {
        panel = configPanel;
    }

    @Override
    public boolean isStringValid(String userString, OverlayTextField2 field) {
        StringVector failMessages = new StringVector();
        boolean result = panel.isNameValid(failMessages);
        if (!result) {
            field.setToolTipText(failMessages.firstOrEmpty());
        }
        else {
            field.setToolTipText("");
        }
        return result;
    }
}
