/*
 * Writes the check box state into the page's parameter group, as "true" or "false" under the
 * setting's name, on every item change with no check against the stored value.
 */
package ui.dlg.bank;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

import ui.dlg.migcfg.views.NamedSetting;

class CheckBoxValueListener2 implements ItemListener {
   final NamedSetting param;
   final JCheckBox checkBox;
   final AxiParameterPage page;

   CheckBoxValueListener2(AxiParameterPage page, NamedSetting param, JCheckBox checkBox) {
      this.page = page;
      this.param = param;
      this.checkBox = checkBox;
   }

   public void itemStateChanged(ItemEvent event) {
      this.page.setParameterValue(this.param.getName(), this.checkBox.isSelected() ? "true" : "false");
   }
}
