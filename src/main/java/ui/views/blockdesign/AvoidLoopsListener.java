/*
 * Copies the selection of LayersPanel's movePinsCheck box into the shared Preferences under
 * RSB_AVOID_LOOPS. It then records the same state through the panel's saveOption, keyed by the
 * box's label text.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.Preferences;

class AvoidLoopsListener implements ActionListener {

    final LayersPanel owner;

    AvoidLoopsListener(LayersPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Preferences.sharedInstance().setPreference(
                "RSB_AVOID_LOOPS",
                owner.movePinsCheck.isSelected());
        owner.saveOption(owner.movePinsCheck.getText(), owner.movePinsCheck
                .isSelected());
    }
}
