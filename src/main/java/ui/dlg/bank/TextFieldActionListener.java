/*
 * On each action event, stores a string option's text field contents in the DDR page's parameter
 * set and rebuilds the page, even when the text is unchanged. It is used for string options that
 * have no value range.
 */
package ui.dlg.bank;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.dlg.migcfg.views.NamedSetting;
import ui.utils.swing.textfield.ResourceTextField;

class TextFieldActionListener implements ActionListener {

    final NamedSetting param;
    final ResourceTextField textField;
    final DdrParamsPage page;

    TextFieldActionListener(DdrParamsPage page, NamedSetting param, ResourceTextField textField) {
        this.page = page;
        this.param = param;
        this.textField = textField;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        page.paramSet.updateValue(param.getName(), textField.getText());
        page.buildContent();
    }
}
