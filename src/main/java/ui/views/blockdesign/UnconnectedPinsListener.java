/*
 * Copies the selection of blockPinsCheck into RSB_SHOW_UNCONNECTED_BLOCK_PINS and the panel's
 * saved options. As a Swing ChangeListener it can fire on any button model change, such as
 * rollover or press, rewriting the same value.
 */
package ui.views.blockdesign;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.frmwork.Preferences;

class UnconnectedPinsListener implements ChangeListener {

    final LayersPanel owner;

    UnconnectedPinsListener(LayersPanel owner) {
        this.owner = owner;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        Preferences.sharedInstance().setPreference(
                "RSB_SHOW_UNCONNECTED_BLOCK_PINS",
                owner.blockPinsCheck.isSelected());
        owner.saveOption(owner.blockPinsCheck.getText(),
                owner.blockPinsCheck.isSelected());
    }

}
