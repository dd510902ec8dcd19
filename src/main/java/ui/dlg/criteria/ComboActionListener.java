/*
 * Forwards every combo selection change from a BooleanCriteria editor to the owning dialog as a
 * FrameworkEvent with code 7, carrying the event source.
 */
package ui.dlg.criteria;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.event.FrameworkEvent;

class ComboActionListener implements ActionListener {
    final BooleanCriteria owner;

    ComboActionListener(BooleanCriteria owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent evt) {
        // notify the dialog of the new selection
        owner.dialog.fireEvent(new FrameworkEvent(7, evt.getSource()));
    }
}
