/*
 * Menu action that asks the owning debug popup menu to remove its unconnected ports and channels.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveUnconnectedListener implements ActionListener {
    final DebugPopupMenu owner;

    RemoveUnconnectedListener(DebugPopupMenu owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        owner.removeUnconnectedPortsAndChannels();
    }
}
