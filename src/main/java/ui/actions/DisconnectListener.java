/*
 * Holds the DebugPopupMenu it was built for. Each action delegates all the work to that menu's
 * removeDebugPortsAndChannels.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Menu action that disconnects the owner's selected debug ports and channels.
 */
class DisconnectListener implements ActionListener {
    final DebugPopupMenu owner;

    DisconnectListener(DebugPopupMenu owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.removeDebugPortsAndChannels();
    }
}
