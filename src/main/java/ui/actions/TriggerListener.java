/*
 * Menu action that sets the owning debug popup menu's probe type to TRIGGER when the item is
 * chosen.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.chipscope.ProbeType;

class TriggerListener implements ActionListener {
    final DebugPopupMenu owner;

    TriggerListener(DebugPopupMenu owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.setProbeType(ProbeType.TRIGGER);
    }
}
