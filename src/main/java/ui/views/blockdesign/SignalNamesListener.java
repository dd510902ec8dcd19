/*
 * Writes the selection of LayersPanel's evaluatedFunctionsCheck box to the DISPLAY_SIGNAL_NAMES
 * preference and to the saved options. DisplayNamesListener writes the same key when the parent
 * display box changes.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.Preferences;

class SignalNamesListener implements ActionListener {

    final LayersPanel owner;

    SignalNamesListener(LayersPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Preferences.sharedInstance().setPreference(
                "DISPLAY_SIGNAL_NAMES",
                owner.evaluatedFunctionsCheck.isSelected());
        owner.saveOption(owner.evaluatedFunctionsCheck.getText(),
                owner.evaluatedFunctionsCheck.isSelected());
    }

}
