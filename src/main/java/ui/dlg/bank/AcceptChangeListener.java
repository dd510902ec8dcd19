/*
 * Keeps the license Accept and Decline radios mutually exclusive when Accept changes, fires event
 * 3301 for NEXT once either one is selected, and stores the accept state in the wizard model.
 */
package ui.dlg.bank;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class AcceptChangeListener implements ChangeListener {
    final LicensePage page;

    AcceptChangeListener(LicensePage page) {
        this.page = page;
    }

    @Override
    public void stateChanged(ChangeEvent evt) {
        // Exclusivity is enforced by hand here rather than by a button group, so clearing the
        // other box also fires that box's own listener.
        if (page.acceptBox.isSelected()) {
            page.declineBox.setSelected(false);
        }
        if (page.acceptBox.isSelected() || page.declineBox.isSelected()) {
            page.fireButtonEvent(3301, "NEXT");
        }
        page.wizard.getModel().setIsLicenseAgreement(page.acceptBox.isSelected());

    }
}
