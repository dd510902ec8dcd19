/*
 * On each action event, writes the field's whole text into the page's parameter group under the
 * setting's name. AxiParameterPage attaches it to int or float settings whose minimum equals their
 * maximum.
 */
package ui.dlg.bank;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.dlg.migcfg.views.NamedSetting;
import ui.utils.swing.textfield.ResourceTextField;

class TextFieldEditListener implements ActionListener {
   final NamedSetting param;
   final ResourceTextField textField;
   final AxiParameterPage page;

   TextFieldEditListener(AxiParameterPage page, NamedSetting param, ResourceTextField textField) {
      this.page = page;
      this.param = param;
      this.textField = textField;
   }

   public void actionPerformed(ActionEvent event) {
      this.page.setParameterValue(this.param.getName(), this.textField.getText());
   }
}
