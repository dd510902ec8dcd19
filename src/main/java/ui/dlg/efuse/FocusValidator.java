/*
 * Focus listener that checks a key entry panel's custom size whenever focus enters or leaves the
 * field. A power-of-two size turns the field the valid color and refreshes the command; any other
 * size shows a tip and turns the field red.
 */
package ui.dlg.efuse;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class FocusValidator implements FocusListener {
   final KeyEntryPanel parent;

   FocusValidator(final KeyEntryPanel parent) {
      this.parent = parent;
   }

   @Override
   public void focusGained(FocusEvent event) {
      if (this.parent.isSizePowerOfTwo()) {
         this.parent.customSizeField.setForeground(KeyEntryPanel.validColor);
         this.parent.updateCommand();
      } else {
         this.parent.showSizeTip();
         this.parent.customSizeField.setForeground(Color.red);
      }

   }

   @Override
   public void focusLost(FocusEvent event) {
      // The same check runs on focus loss, so a value typed and then left is flagged at once.
      if (this.parent.isSizePowerOfTwo()) {
         this.parent.customSizeField.setForeground(KeyEntryPanel.validColor);
         this.parent.updateCommand();
      } else {
         this.parent.showSizeTip();
         this.parent.customSizeField.setForeground(Color.red);
      }

   }
}
