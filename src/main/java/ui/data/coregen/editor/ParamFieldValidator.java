/*
 * Validator installed on a ValidatedParamField. It takes its verdict from the widget's
 * isValidInput and sets the overlay icon to match.
 */
package ui.data.coregen.editor;

import com.jidesoft.swing.OverlayableUtils;

import ui.utils.swing.textfield.OverlayTextField2;
import ui.utils.swing.textfield.StringValidator;

/**
 *         <p/>
 *         Simple String Validator for The ValidatedParamField Widget
 */
class ParamFieldValidator implements StringValidator
{
    final ValidatedParamField myWidget;

    ParamFieldValidator(ValidatedParamField validatedParamField)
    {
        this.myWidget = validatedParamField;
    }

    @Override
    public boolean isStringValid(String string, OverlayTextField2 overlayTextField)
    {

        boolean isStringValid = myWidget.isValidInput(string);

        // An invalid string gets the attention icon. A valid string gets the info icon only for
        // bit-string parameters; for other valid strings the icon is left as it was.
        if (!isStringValid)
        {
            myWidget.getOverlayLabel().setIcon(OverlayableUtils.getPredefinedOverlayIcon("icons/overlay_attention" +
                                                                                         ".png"));
        }
        else if (myWidget.param.getXMLParam().isBitStringType())
        {
            myWidget.getOverlayLabel().setIcon(OverlayableUtils.getPredefinedOverlayIcon("icons/overlay_info.png"));

        }

        return isStringValid;

    }
}
