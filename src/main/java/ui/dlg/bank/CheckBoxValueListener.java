package ui.dlg.bank;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

import ui.dlg.migcfg.views.NamedSetting;
import ui.dlg.byteplanner.wizard.model.SettingsSource;

/**
 * Writes the state of a check box back to its setting as "1" or "0".
 */
class CheckBoxValueListener implements ItemListener {
    
    /** The settings. */
    final SettingsSource settings;
    
    /** The field. */
    final NamedSetting field;
    
    /** The check box. */
    final JCheckBox checkBox;
    
    /** The owner. */
    final MemoryOptionsPage owner;
    
    /**
     * Handles both selection and deselection, since the stored value follows the box either way.
     */
    CheckBoxValueListener(MemoryOptionsPage page, SettingsSource source, NamedSetting setting, JCheckBox box) {
        owner = page;
        settings = source;
        field = setting;
        checkBox = box;
    }
    
    @Override
    public void itemStateChanged(ItemEvent e) {
        // Writes on every item event, with no check for an unchanged value.
        settings.setValue(field.getName(), checkBox.isSelected() ? "1" : "0");
        owner.applyValuesToComponents();
    }
}
