/*
 * Copies the selection of LayersPanel's dragPinnedCheck box into the shared Preferences under
 * RSB_ALLOW_MOVING_PINNED_OBJ. It then records it through the panel's saveOption, keyed by the
 * box's label text.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.Preferences;

class MovePinnedObjListener implements ActionListener {

    final LayersPanel owner;

    MovePinnedObjListener(LayersPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Preferences.sharedInstance().setPreference(
                "RSB_ALLOW_MOVING_PINNED_OBJ",
                owner.dragPinnedCheck.isSelected());
        owner.saveOption(owner.dragPinnedCheck.getText(),
                owner.dragPinnedCheck.isSelected());
    }
}
