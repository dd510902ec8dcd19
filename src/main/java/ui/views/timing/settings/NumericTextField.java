/*
 * A hyperlink-style button whose setText parses the incoming text as a double and shows it through
 * the supplied NumberFormat.
 */
package ui.views.timing.settings;

import java.text.NumberFormat;

import ui.frmwork.resource.HResource;
import ui.utils.jide.button.HyperlinkButton;

/**
 * A button whose text is shown formatted as a number.
 */
public class NumericTextField extends HyperlinkButton {

   private NumberFormat numberFormat;

   public NumericTextField(HResource tip, NumberFormat format) {
      super(11);
      numberFormat = format;
      setResource(tip);
   }

   @Override
   public void setText(String text) {
      Double value;
      try {
         value = Double.parseDouble(text);
      } catch (NumberFormatException nfe) {
         super.setText("");
         return;
      }
      super.setText(numberFormat.format(value));
   }
}
