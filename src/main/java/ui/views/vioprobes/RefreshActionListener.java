/*
 * Relays the action to the owning panel's showAddDialog.
 */
package ui.views.vioprobes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshActionListener implements ActionListener {
    final VioProbesTreePanel owner;

    RefreshActionListener( VioProbesTreePanel owner ) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.showAddDialog();
    }
}
