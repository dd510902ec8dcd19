/*
 * Writes a newly chosen combo-box item into its settings source under the setting's name and
 * refreshes the owning page, but only when the choice differs from the setting's current value.
 */
package ui.dlg.bank;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import ui.dlg.migcfg.views.NamedSetting;
import ui.dlg.byteplanner.wizard.model.SettingsSource;
import ui.utils.swing.combobox.HComboBox;

/**
 * Writes a newly selected combo box item back to its setting.
 */
class ComboBoxValueListener implements ItemListener {
    
    /** The box. */
    final HComboBox box;
    
    /** The field. */
    final NamedSetting field;
    
    /** The settings. */
    final SettingsSource settings;
    
    /** The owner. */
    final MemoryOptionsPage owner;
    
    ComboBoxValueListener(MemoryOptionsPage page, HComboBox comboBox, NamedSetting setting, SettingsSource source) {
        owner = page;
        box = comboBox;
        field = setting;
        settings = source;
    }
    
    @Override
    public void itemStateChanged(ItemEvent e) {
        // Only SELECTED events act, so the DESELECTED event for the previous item writes nothing.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            String selectedItem = (String) box.getSelectedItem();
            // The comparison ignores case, so choosing "Auto" while "AUTO" is stored neither
            // writes nor refreshes.
            if (!field.getValue().equalsIgnoreCase(selectedItem)) {
                settings.setValue(field.getName(), selectedItem);
                owner.applyValuesToComponents();
            }
        }
    }
}
