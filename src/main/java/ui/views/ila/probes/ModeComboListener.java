/*
 * On any action from its source, applies the change through the owner panel first and then
 * validates the owner's selections against it.
 */
package ui.views.ila.probes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Applies and validates changes on action events.
 */
class ModeComboListener implements ActionListener {

    final TriggerCaptureControlPanel owner;

    ModeComboListener(TriggerCaptureControlPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.applyChanges(e.getSource());
        owner.validateSelections(e.getSource());
    }
}
