/*
 * Formatted text field that shows a placeholder or a status message until it is focused, then
 * installs its mask formatter and keeps only text that counts as real input. Text equal to either
 * placeholder or to either status message counts as having no pattern, so the next focus installs
 * the mask again.
 */
package ui.dlg.efuse;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.text.MaskFormatter;

import ui.frmwork.resource.HResource;
import ui.utils.swing.textfield.FormattedField;

class MaskedTextField extends FormattedField implements FocusListener {
   MaskFormatter formatter;
   String placeholder;
   String altPlaceholder;

   public MaskedTextField(String text, HResource resource, MaskFormatter formatter, String placeholder, String altPlaceholder) {
      super(text, resource);
      this.formatter = formatter;
      this.placeholder = placeholder;
      this.altPlaceholder = altPlaceholder;
      this.addFocusListener(this);
   }

   @Override
   public void focusGained(FocusEvent event) {
      // The mask is installed only when the field holds null, a placeholder or a status message,
      // so a value already entered is not cleared on refocus.
      if (!this.hasPattern()) {
         this.applyFormatter();
      }

   }

   @Override
   public void focusLost(FocusEvent event) {
   }

   public void showNotReadable() {
      this.formatter.uninstall();
      this.setText("Not readable");
   }

   public void showNotAvailable() {
      this.formatter.uninstall();
      this.setText("Not available");
   }

   public void applyFormatter() {
      // The text is saved before install because installing the formatter resets the field from
      // its value. The saved text is restored only if it is real input; otherwise the field is
      // left empty.
      String text = this.getText();
      this.formatter.install(this);
      if (this.isValidText(text)) {
         super.setText(text);
      } else {
         super.setText("");
      }

   }

   public boolean hasPattern() {
      String text = this.getText();
      return text != null && !text.equals("Not available") && !text.equals("Not readable") && !text.equals(this.placeholder) && !text.equals(this.altPlaceholder);
   }

   /**
    * Back to the placeholder with the mask removed, so the next focus installs the mask afresh.
    */
   public void reset() {
      this.formatter.uninstall();
      this.setText(this.placeholder);
   }

   public boolean isValidText(String text) {
      return text != null && !text.equals("Not available") && !text.equals("Not readable") && !text.equals(this.placeholder) && !text.equals(this.altPlaceholder);
   }
}
