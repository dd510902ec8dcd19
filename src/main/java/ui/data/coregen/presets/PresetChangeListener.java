/*
 * Forwards combo selection changes to the model: on each action event it reads the selected
 * ComboOption and applies its first string to RX_COMMA_PRESET through applyStringPairSilently.
 */
package ui.data.coregen.presets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.customizerjni.HACGCJModel;
import ui.data.coregen.editor.ComboOption;
import ui.utils.swing.combobox.HComboBox;

class PresetChangeListener implements ActionListener {
   final HComboBox combo;
   final HACGCJModel model;
   final CommaPresetPanel panel;

   PresetChangeListener(CommaPresetPanel panel, HComboBox combo, HACGCJModel model) {
      this.panel = panel;
      this.combo = combo;
      this.model = model;
   }

   public void actionPerformed(ActionEvent event) {
      String value = "";
      ComboOption selected = (ComboOption) this.combo.getSelectedItem();
      // With no selection nothing is applied, so the empty default value is never sent.
      if (selected != null) {
         value = selected.getParamItem().getFirst();
         this.model.applyStringPairSilently("RX_COMMA_PRESET", value);
      }
   }
}
