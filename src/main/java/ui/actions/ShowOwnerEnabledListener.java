/*
 * Menu action that calls the owning menu's runAsyncAction with true; the owner decides what that
 * run does.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowOwnerEnabledListener implements ActionListener {
    final PrimitiveSelectionMenu owner;

    ShowOwnerEnabledListener(PrimitiveSelectionMenu owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.runAsyncAction(true);
    }
}
