/*
 * Validator for a ParamTextField2 that delegates acceptance to the owner's isValueAcceptable and
 * sets the overlay icon. Rejected text gets the attention icon and accepted bit-string text gets
 * the info icon. Accepted text of other types leaves the icon set earlier.
 */
package ui.data.coregen.psconfig;

import com.jidesoft.swing.OverlayableUtils;

import ui.utils.swing.textfield.OverlayTextField2;
import ui.utils.swing.textfield.StringValidator;

class TextFieldValidator implements StringValidator
{
    final ParamTextField2 owner;
    
    TextFieldValidator(ParamTextField2 owner)
    {
        this.owner  = owner;
    }

    public boolean isStringValid(String text, OverlayTextField2 comp) {
        boolean status;
        
        status = owner. isValueAcceptable(text);
        
        if (!status)
        {
        	owner. getOverlayLabel().setIcon(
                OverlayableUtils.getPredefinedOverlayIcon("icons/overlay_attention.png"));
        }
        else
          if (owner.param.getXMLParam().isBitStringType())
        	  owner.getOverlayLabel().setIcon(
                  OverlayableUtils.getPredefinedOverlayIcon("icons/overlay_info.png"));
        return status; 
    }
}
