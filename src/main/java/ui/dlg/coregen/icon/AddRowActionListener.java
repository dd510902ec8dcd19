/*
 * Turns an action event into a call to the owning panel's addFeatureRow; the event's own details
 * are ignored.
 */
package ui.dlg.coregen.icon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Feature Add listener
 */
class AddRowActionListener implements ActionListener {

    final ComponentSecurityPanel owner;

    AddRowActionListener(ComponentSecurityPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.addFeatureRow();
    }
}
