/*
 * Default IconPathField validator: accepts any non-empty text, sets a resource error message as
 * the field's tooltip when the text is empty, and clears the tooltip otherwise.
 */
package ui.dlg.coregen.icon;

import ui.resource.PaResourceKeysTtoZ;

class EmptyFieldValidator implements IconValidator {

    final IconPathField owner;

    EmptyFieldValidator(IconPathField owner) {
        this.owner = owner;
    }

    @Override
    public boolean validate(String message, IconPathField context) {
        if (message.isEmpty()) {
            owner.setToolTipText(PaResourceKeysTtoZ.ValidatingTextFieldEditorPanel_THIS_FIELD_CANNOT_BE_EMPTY_PLEASE_ENTER.getDescription());

            return false;
        }

        owner.setToolTipText("");

        return true;
    }
}
