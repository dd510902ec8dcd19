/*
 * Handles the calculate button. It first commits any cell still being edited, then pushes
 * parameters to the model only if some column differs from it.
 */
package ui.data.coregen.a.a.clockwizard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyActionListener implements ActionListener {
    final ClockConfigPanel owner;

    ApplyActionListener(ClockConfigPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.stopEditing();
        if (owner.hasChangedParams()) {
            owner.pushParams();
        }
    }
}
