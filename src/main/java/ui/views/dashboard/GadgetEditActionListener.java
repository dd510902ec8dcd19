/*
 * Opens the owner's run dialog when the edit button is pressed on a writable project. On a
 * read-only project it disables the owner's edit button instead.
 */
package ui.views.dashboard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GadgetEditActionListener implements ActionListener
{
    final ProjectDashboardGadget	owner;

    GadgetEditActionListener(ProjectDashboardGadget owner) {
        this.owner = owner;
    }
    
    public void actionPerformed(ActionEvent e) {
        if (!owner.getProject().isReadOnly()) {
            owner.showRunDialog();
        } else {
            owner.editButton.setEnabled(!owner.getProject().isReadOnly());
        }
    }
}
