/*
 * Pushes a new combo box selection into the page's parameter group by the setting's name, skipping
 * selections that match the stored value.
 */
package ui.dlg.bank;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

import ui.dlg.migcfg.views.NamedSetting;

class ComboBoxValueListener2 implements ItemListener {
   final JComboBox comboBox;
   final NamedSetting param;
   final AxiParameterPage page;

   ComboBoxValueListener2(AxiParameterPage page, JComboBox comboBox, NamedSetting param) {
      this.page = page;
      this.comboBox = comboBox;
      this.param = param;
   }

   public void itemStateChanged(ItemEvent event) {
      // The matching deselect event is ignored.
      if (event.getStateChange() == ItemEvent.SELECTED) {
         String selectedItem = (String)this.comboBox.getSelectedItem();
         // The comparison is case-insensitive: choosing "TRUE" while "true" is stored makes no
         // setParameterValue call.
         if (!this.param.getValue().equalsIgnoreCase(selectedItem)) {
            this.page.setParameterValue(this.param.getName(), selectedItem);
         }
      }

   }
}
