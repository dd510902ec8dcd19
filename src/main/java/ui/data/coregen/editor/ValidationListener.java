/*
 * Validator for a ParamEditField that defers to the field's isValidInput. On failure it sets the
 * attention overlay icon; a valid result leaves the icon untouched.
 */
package ui.data.coregen.editor;

import com.jidesoft.swing.OverlayableUtils;

import ui.utils.swing.textfield.OverlayTextField2;
import ui.utils.swing.textfield.StringValidator;

class ValidationListener implements StringValidator {
    final ParamEditField owner;
    
    ValidationListener(ParamEditField owner) {
        this.owner = owner;
    }

    @Override
    public boolean isStringValid(String value, OverlayTextField2 field) {
        boolean valid = owner.isValidInput(value);
        if(!valid) {
            owner.getOverlayLabel().setIcon(OverlayableUtils.getPredefinedOverlayIcon("icons/overlay_attention.png"));
        }
        return valid;
    }
}
