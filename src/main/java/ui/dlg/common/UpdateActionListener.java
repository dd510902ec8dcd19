/*
 * Forwards every action it receives to TaskDialog.updateStatus and does not look at the event.
 */
package ui.dlg.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UpdateActionListener implements ActionListener {
    final TaskDialog owner;

    UpdateActionListener(TaskDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.updateStatus();
    }
}
