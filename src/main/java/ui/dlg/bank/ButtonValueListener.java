/*
 * Copies the whole text of a free-text setting field into its settings source, under the setting's
 * name, when the field fires an action event, then has the owning page refresh its components.
 */
package ui.dlg.bank;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.dlg.migcfg.views.NamedSetting;
import ui.dlg.byteplanner.wizard.model.SettingsSource;
import ui.utils.swing.textfield.ResourceTextField;

/**
 * Writes the text of a field back to its setting.
 */
class ButtonValueListener implements ActionListener {
    
    /** The settings. */
    final SettingsSource settings;
    
    /** The field. */
    final NamedSetting field;
    
    /** The button. */
    final ResourceTextField button;
    
    /** The owner. */
    final MemoryOptionsPage owner;
    
    ButtonValueListener(MemoryOptionsPage page, SettingsSource source, NamedSetting setting,
            ResourceTextField textField) {
        owner = page;
        settings = source;
        field = setting;
        button = textField;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        settings.setValue(field.getName(), button.getText());
        // The refresh runs on every action, even when the text equals the stored value, whereas
        // the combo-box and spinner listeners compare first.
        owner.applyValuesToComponents();
    }
}
