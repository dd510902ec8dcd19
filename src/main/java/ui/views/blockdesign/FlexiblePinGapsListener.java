/*
 * Copies the selection of LayersPanel's adjustPinsCheck box into the shared Preferences under
 * RSB_FLEXIBLE_PIN_GAPS. It then records it through the panel's saveOption, keyed by the box's
 * label text.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.Preferences;

class FlexiblePinGapsListener implements ActionListener {

    final LayersPanel owner;

    FlexiblePinGapsListener(LayersPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Preferences.sharedInstance().setPreference(
                "RSB_FLEXIBLE_PIN_GAPS",
                owner.adjustPinsCheck.isSelected());
        owner.saveOption(owner.adjustPinsCheck.getText(),
                owner.adjustPinsCheck.isSelected());
    }
}
