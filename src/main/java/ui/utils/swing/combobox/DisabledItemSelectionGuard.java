/*
 * Action listener for an HComboBox that remembers the last accepted selection and puts it back
 * when a newly selected ComboItem is disabled.
 */
package ui.utils.swing.combobox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Restores the previous selection of an HComboBox when a disabled
 * ComboItem gets selected.
 */
class DisabledItemSelectionGuard implements ActionListener {
    HComboBox comboBox;
    Object lastSelection;

    DisabledItemSelectionGuard(final HComboBox comboBox) {
        this.comboBox = comboBox;
        lastSelection = comboBox.getSelectedItem();
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        Object item = comboBox.getSelectedItem();

        if (item != null && item instanceof ComboItem) {
            // A disabled item still goes through if nothing is remembered yet or it equals the
            // remembered item; selections that are not ComboItems always go through.
            if (lastSelection != null
             && !item.equals(lastSelection)
             && !((Enableable) item).isEnabled()) {
                comboBox.setSelectedItem(lastSelection);
                // Returning here keeps the earlier item as lastSelection.
                return;
            }
        }

        lastSelection = item;
    }
}
