/*
 * Mirrors the Accept listener for the Decline radio: it clears Accept when Decline is selected,
 * fires 3301 for NEXT once either is selected, and records acceptance in the model.
 */
package ui.dlg.bank;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class DeclineChangeListener implements ChangeListener {
    final LicensePage page;

    DeclineChangeListener(LicensePage page) {
        this.page = page;
    }

    @Override
    public void stateChanged(ChangeEvent evt) {
        if (page.declineBox.isSelected()) {
            page.acceptBox.setSelected(false);
        }
        if (page.acceptBox.isSelected() || page.declineBox.isSelected()) {
            page.fireButtonEvent(3301, "NEXT");
        }
        // Selecting Decline still fires 3301 for NEXT, but the model's license flag becomes false.
        page.wizard.getModel().setIsLicenseAgreement(page.acceptBox.isSelected());
    }
}
