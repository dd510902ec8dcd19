/*
 * Menu action that delegates to the owning debug popup menu's runRemoveFromUnassigned; the
 * listener keeps only the owner reference.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveFromUnassignedListener implements ActionListener {
    final DebugPopupMenu owner;

    RemoveFromUnassignedListener(DebugPopupMenu owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.runRemoveFromUnassigned();
    }
}
