/*
 * Stores a boot mode text field's contents as the option's pending value after each key release,
 * and marks the dialog as needing Apply.
 */
package ui.dlg.settings;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import ui.utils.swing.textfield.ResourceTextField;

class ElementKeyListener implements KeyListener {
   final BootModeDialog dialog;
   private SettingItem option;

   ElementKeyListener(BootModeDialog dialog, SettingItem option) {
      this.dialog = dialog;
      this.option = option;
   }

   @Override
   public void keyTyped(KeyEvent event) {
   }

   @Override
   public void keyPressed(KeyEvent event) {
   }

   @Override
   public void keyReleased(KeyEvent event) {
      // keyReleased is used because the field's text already includes the typed key by then.
      this.dialog.applyPending = true;
      // The cast assumes the listener is registered only on a ResourceTextField.
      ResourceTextField field = (ResourceTextField)event.getSource();
      String name = this.option.getName();
      this.dialog.pendingSettings.put(name, field.getText());
      this.dialog.updateApplyButton();
   }
}
