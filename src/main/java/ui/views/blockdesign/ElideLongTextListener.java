/*
 * Copies the selection of LayersPanel's elideLongTextCheck box into the shared Preferences under
 * IPI_ELIDE_LONG_TEXT. It then records it through the panel's saveOption, keyed by the box's label
 * text.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.Preferences;

class ElideLongTextListener implements ActionListener {

    final LayersPanel owner;

    ElideLongTextListener(LayersPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Preferences.sharedInstance().setPreference(
                "IPI_ELIDE_LONG_TEXT",
                owner.elideLongTextCheck.isSelected());
        owner.saveOption(owner.elideLongTextCheck.getText(),
                owner.elideLongTextCheck.isSelected());
    }
}
