/*
 * Handles the spinner's text-changed callback the same way as the change listener: the spinner's
 * current value, as a string, is stored under the setting's name and the page is refreshed.
 */
package ui.dlg.bank;

import ui.dlg.migcfg.views.NamedSetting;
import ui.dlg.byteplanner.wizard.model.SettingsSource;
import ui.utils.swing.spinner.HSpinner;
import ui.utils.swing.spinner.SpinnerTextListener;

/**
 * Writes a spinner value typed as text back to its setting.
 */
class SpinnerTextListener2 implements SpinnerTextListener {
    
    /** The spinner. */
    final HSpinner spinner;
    
    /** The field. */
    final NamedSetting field;
    
    /** The settings. */
    final SettingsSource settings;
    
    /** The owner. */
    final MemoryOptionsPage owner;
    
    SpinnerTextListener2(MemoryOptionsPage m_owner, HSpinner m_spinner, NamedSetting m_field, SettingsSource source) {
        owner = m_owner;
        spinner = m_spinner;
        field = m_field;
        settings = source;
    }
    
    @Override
    public void onTextChanged() {
        String value = spinner.getValue().toString();
        // If the change listener has already stored the same string, this comparison makes the
        // call do nothing.
        if (!field.getValue().equalsIgnoreCase(value)) {
            settings.setValue(field.getName(), value);
            owner.applyValuesToComponents();
        }
    }
}
