/*
 * Handles LayersPanel's displayFunctionsCheck box and keeps the dependent evaluatedFunctionsCheck
 * box consistent with it. It then writes both states to Preferences and to the panel's saved
 * options.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.Preferences;

class DisplayNamesListener implements ActionListener {

    final LayersPanel owner;

    DisplayNamesListener(LayersPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Turning the parent box off also clears the dependent box, so that box is never left
        // selected while disabled; turning the parent on keeps whatever state the dependent box
        // had.
        if (!owner.displayFunctionsCheck.isSelected()) {
            owner.evaluatedFunctionsCheck.setSelected(false);
        }
        owner.evaluatedFunctionsCheck.setEnabled(owner.displayFunctionsCheck
                .isSelected());
        Preferences.sharedInstance().setPreference(
                "SHOW_DISPLAY_STRING_NAMES",
                owner.displayFunctionsCheck.isSelected());
        // DISPLAY_SIGNAL_NAMES is rewritten here because the dependent box may just have been
        // cleared; SignalNamesListener writes the same key when that box is toggled directly.
        Preferences.sharedInstance().setPreference(
                "DISPLAY_SIGNAL_NAMES", owner.evaluatedFunctionsCheck.isSelected());
        owner.saveOption(owner.displayFunctionsCheck.getText(),
                owner.displayFunctionsCheck.isSelected());
        owner.saveOption(owner.evaluatedFunctionsCheck.getText(),
                owner.evaluatedFunctionsCheck.isSelected());
    }

}
