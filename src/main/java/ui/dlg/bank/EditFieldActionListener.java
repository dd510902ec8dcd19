/*
 * Stores a text field's contents for a numeric DDR option whose minimum equals its maximum on each
 * action event, then rebuilds the page from the updated parameter set.
 */
package ui.dlg.bank;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.dlg.migcfg.views.NamedSetting;
import ui.utils.swing.textfield.ResourceTextField;

class EditFieldActionListener implements ActionListener {

    final NamedSetting param;
    final ResourceTextField textField;
    final DdrParamsPage page;

    EditFieldActionListener(DdrParamsPage page, NamedSetting param, ResourceTextField textField) {
        this.page = page;
        this.param = param;
        this.textField = textField;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The text is stored exactly as typed, with no parsing, range check or comparison to the
        // old value.
        page.paramSet.updateValue(param.getName(), textField.getText());
        page.buildContent();
    }
}
