package ui.dlg.bank;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.dlg.migcfg.views.NamedSetting;
import ui.dlg.byteplanner.wizard.model.SettingsSource;
import ui.utils.swing.textfield.ResourceTextField;

/**
 * Writes the text of a field for a fixed-range number back to its setting.
 */
class ButtonTextListener implements ActionListener {
    
    /** The settings. */
    final SettingsSource settings;
    
    /** The field. */
    final NamedSetting field;
    
    /** The button. */
    final ResourceTextField button;
    
    /** The owner. */
    final MemoryOptionsPage owner;
    
    /**
     * Used for numeric settings whose minimum equals their maximum.
     */
    ButtonTextListener(MemoryOptionsPage page, SettingsSource source, NamedSetting setting,
            ResourceTextField textField) {
        owner = page;
        settings = source;
        field = setting;
        button = textField;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        // The text is not checked against the numeric type; it is stored as it is.
        settings.setValue(field.getName(), button.getText());
        owner.applyValuesToComponents();
    }
}
