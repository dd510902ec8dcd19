/*
 * Copies a new choice from an option combo box into the option store and tells the dialog owner
 * that values were applied.
 */
package ui.dlg.bank;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import ui.dlg.migcfg.views.NamedSetting;
import ui.dlg.migcfg.views.OptionStore;

/**
 * This class listens to events on an option combo.
 *
 */
class OptionComboListener implements ItemListener
{
    final IconComboBox optionCombo;
    final NamedSetting option;
    final OptionStore optionStore;
    final DialogOwner2 owner;

    OptionComboListener(DialogOwner2 owner,
                        IconComboBox optionCombo, NamedSetting option, OptionStore optionStore)
    {
        this.owner = owner;
        this.optionCombo = optionCombo;
        this.option = option;
        this.optionStore = optionStore;
    }

    public void itemStateChanged(ItemEvent event)
    {
        // Only the SELECTED event is handled, so the DESELECTED event fired for the old item does
        // nothing.
        if(event.getStateChange() == ItemEvent.SELECTED) {
            // What option must be captured.
            String combo = (String)optionCombo.getSelectedItem();
            // The comparison ignores case, so a choice that differs from the current value only in
            // case writes nothing and sends no notice.
            if(!option.getValue().equalsIgnoreCase(combo)) {
                optionStore.updateValue(option.getName(), combo);  // Apply settings as they change.
                owner.onValuesApplied();
            }
        }
    }
}
