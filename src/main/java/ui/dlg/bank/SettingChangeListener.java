/*
 * Copies a text field's current text into the owning MiscParamsPage as the parameter named by the
 * setting, each time the field fires an action event.
 */
package ui.dlg.bank;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.dlg.migcfg.views.NamedSetting;
import ui.utils.swing.textfield.ResourceTextField;

class SettingChangeListener implements ActionListener {
    final NamedSetting setting;
    final ResourceTextField valueField;
    final MiscParamsPage owner;

    SettingChangeListener(MiscParamsPage owner, NamedSetting setting, ResourceTextField valueField) {
        this.owner = owner;
        this.setting = setting;
        this.valueField = valueField;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        // The text is read when the event fires, not when the listener is constructed.
        owner.setParam(setting.getName(), valueField.getText());
    }
}
