/*
 * On each action event, sends a text field's contents to the misc page's setParam without parsing
 * them or comparing them to the stored value; it is used for string options that have no value
 * range.
 */
package ui.dlg.bank;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.dlg.migcfg.views.NamedSetting;
import ui.utils.swing.textfield.ResourceTextField;

class MiscTextListener implements ActionListener {

    final ResourceTextField textField;
    final NamedSetting param;
    final MiscParamsPage page;

    MiscTextListener(MiscParamsPage page, NamedSetting param, ResourceTextField textField) {
        this.page = page;
        this.param = param;
        this.textField = textField;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        page.setParam(param.getName(), textField.getText());
    }
}
