/*
 * Menu action that delegates to the owning primitive selection menu's assignToPblock; it holds no
 * other state.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowOwnerMenuListener implements ActionListener {
    final PrimitiveSelectionMenu owner;

    ShowOwnerMenuListener(PrimitiveSelectionMenu owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.assignToPblock();
    }
}
