package ui.data.coregen.editor;

import com.jidesoft.swing.OverlayableUtils;

import ui.utils.swing.textfield.OverlayTextField2;
import ui.utils.swing.textfield.StringValidator;

/**
 * This validator shows a warning overlay on invalid input, and an info overlay on valid bit
 * strings.
 */
class ParamFieldValidator2 implements StringValidator {
   final ParamField owner;

   ParamFieldValidator2(ParamField owner2) {
      owner = owner2;
   }

   /**
    * Validates the entered text and updates the overlay icon.
    * 
    * @param inputStr the text to validate
    * @return string validity
    */
   @Override
   public boolean isStringValid(String inputStr, OverlayTextField2 component) {
      // Validity comes from the owner's isValidInput, so empty text always fails.
      boolean isValid = owner.isValidInput(inputStr);

      // Show tooltip
      if (!isValid) {
         owner.getOverlayLabel().setIcon(
                 OverlayableUtils.getPredefinedOverlayIcon("icons/overlay_attention.png"));
      } else if (owner.param.getXMLParam().isTypeBitString()) {
         owner.getOverlayLabel()
                 .setIcon(OverlayableUtils.getPredefinedOverlayIcon("icons/overlay_info.png"));
      }

      // Show validator tooltip always
      if (owner.param.getXMLParam().isTypeBitString()) {
         owner.setOverlayVisible(true);
      }

      return isValid;
   }
}
