/*
 * Turns an action event into a call to the owning panel's removeSelectedRow; the event's own
 * details are ignored.
 */
package ui.dlg.coregen.icon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Feature Delete listener
 */
class RemoveRowActionListener implements ActionListener {

    final ComponentSecurityPanel owner;

    RemoveRowActionListener(ComponentSecurityPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.removeSelectedRow();
    }
}
