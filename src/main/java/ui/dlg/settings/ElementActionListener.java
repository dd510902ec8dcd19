/*
 * Records a boot mode option's new value when its control fires, marks the dialog as having
 * pending changes, and then refreshes dependent enable states and the Apply button.
 */
package ui.dlg.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.swing.checkbox.ResourceCheckBox;

class ElementActionListener implements ActionListener {
   final BootModeDialog dialog;
   private SettingItem option;

   public ElementActionListener(BootModeDialog dialog, SettingItem option) {
      this.dialog = dialog;
      this.option = option;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      Object source = event.getSource();
      this.dialog.applyPending = true;
      if (source instanceof ResourceCheckBox) {
         // When the option's current value is a ResourceCheckBox, the source box's selection is
         // set from isActivelySelected before its value is read.
         if (((ResourceCheckBox)source).isActivelySelected()) {
            if (this.option.getCurrentValue() instanceof ResourceCheckBox) {
               ((ResourceCheckBox)source).setSelected(true);
            }
         } else if (this.option.getCurrentValue() instanceof ResourceCheckBox) {
            ((ResourceCheckBox)source).setSelected(false);
         }
      }

      String name = this.option.getName();
      // The stored value is the dialog's string form of the source control, kept under the
      // option's name until apply.
      String value = this.dialog.getComponentValue(source);
      this.dialog.pendingSettings.put(name, value);
      this.dialog.updateEnableStates();
      this.dialog.updateApplyButton();
   }
}
