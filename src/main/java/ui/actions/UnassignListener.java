/*
 * Click handler for the Unassign from Pblock item. It calls the owner's unassignAll, which passes
 * the selected instances that have a pblock to DeleteConfirmDialog.onOK.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UnassignListener implements ActionListener {
    final NetlistMenuItems owner;

    UnassignListener(NetlistMenuItems owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        this.owner.unassignAll();
    }
}
