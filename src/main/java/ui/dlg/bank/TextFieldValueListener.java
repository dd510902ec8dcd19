/*
 * On each action event, writes the field's full text into the page's parameter group under the
 * setting's name. AxiParameterPage attaches it to editable settings that have no value range, and
 * the text is passed on as typed.
 */
package ui.dlg.bank;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.dlg.migcfg.views.NamedSetting;
import ui.utils.swing.textfield.ResourceTextField;

class TextFieldValueListener implements ActionListener {
   final NamedSetting param;
   final ResourceTextField textField;
   final AxiParameterPage page;

   TextFieldValueListener(AxiParameterPage page, NamedSetting param, ResourceTextField textField) {
      this.page = page;
      this.param = param;
      this.textField = textField;
   }

   public void actionPerformed(ActionEvent event) {
      this.page.setParameterValue(this.param.getName(), this.textField.getText());
   }
}
