/*
 * Validator for an overlay text field that accepts every string: isStringValid ignores both the
 * text and the field and returns true.
 */
package ui.views.packager;

import ui.utils.swing.textfield.OverlayTextField2;
import ui.utils.swing.textfield.StringValidator;

class AcceptAllValidator
    implements StringValidator
{
    final InterfaceDefinitionView owner;

    AcceptAllValidator(final InterfaceDefinitionView interfaceDefinitionView)
    {
        owner = interfaceDefinitionView;
    }

    @Override
    public boolean isStringValid(String name, OverlayTextField2 field)
    {
        return true;
    }
}
