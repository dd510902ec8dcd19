/*
 * Decides whether a text field's value is valid and sets the overlay icon to match. Invalid input
 * gets the attention icon, valid bit-string input gets the info icon, and any other valid input
 * leaves the icon unchanged.
 */
package ui.dlg.layout;

import com.jidesoft.swing.OverlayableUtils;

import ui.frmwork.Parameter;
import ui.utils.swing.textfield.OverlayTextField2;
import ui.utils.swing.textfield.StringValidator;

class ParamValidator implements StringValidator
{
   final GuiTextField host;

   ParamValidator(GuiTextField guiTextField)
   {
      host = guiTextField;
   }

   @Override
   public boolean isStringValid(String value, OverlayTextField2 overlay)
   {
      // The result comes from the parameter's stored validity through isValidInput, not from the
      // string passed in.
      boolean isValid = host.isValidInput(value);
      if (!isValid)
      {
         host.getOverlayLabel().setIcon(OverlayableUtils.getPredefinedOverlayIcon("icons/overlay_attention.png"));
      }
      else if (host.param.getParameter().getParamType() == Parameter.BITSTRING)
      {
         host.getOverlayLabel().setIcon(OverlayableUtils.getPredefinedOverlayIcon("icons/overlay_info.png"));
      }
      return isValid;
   }
}
