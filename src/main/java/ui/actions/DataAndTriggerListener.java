/*
 * Menu action that sets the owning debug popup menu's probe type to DATA_AND_TRIGGER; DataListener
 * and TriggerListener do the same for DATA and TRIGGER.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.chipscope.ProbeType;

class DataAndTriggerListener implements ActionListener {
    final DebugPopupMenu owner;

    DataAndTriggerListener(DebugPopupMenu owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.setProbeType(ProbeType.DATA_AND_TRIGGER);
    }
}
