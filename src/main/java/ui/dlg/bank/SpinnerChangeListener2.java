/*
 * Writes a spinner's value, in its toString form, into the settings source under the setting's
 * name whenever the spinner model changes, then refreshes the owning page.
 */
package ui.dlg.bank;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.dlg.migcfg.views.NamedSetting;
import ui.dlg.byteplanner.wizard.model.SettingsSource;
import ui.utils.swing.spinner.HSpinner;

/**
 * Writes a changed spinner value back to its setting.
 */
class SpinnerChangeListener2 implements ChangeListener {
    
    /** The spinner. */
    final HSpinner spinner;
    
    /** The field. */
    final NamedSetting field;
    
    /** The settings. */
    final SettingsSource settings;
    
    /** The owner. */
    final MemoryOptionsPage owner;
    
    SpinnerChangeListener2(MemoryOptionsPage m_owner, HSpinner m_spinner, NamedSetting m_field,
            SettingsSource source) {
        owner = m_owner;
        spinner = m_spinner;
        field = m_field;
        settings = source;
    }
    
    @Override
    public void stateChanged(ChangeEvent e) {
        String value = spinner.getValue().toString();
        // The value is written only if it differs, ignoring case, from the stored one, so "4" over
        // a stored "4" causes no write and no refresh.
        if (!field.getValue().equalsIgnoreCase(value)) {
            settings.setValue(field.getName(), value);
            owner.applyValuesToComponents();
        }
    }
}
