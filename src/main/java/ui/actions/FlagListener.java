/*
 * Click handler that calls the owner's runAsyncAction with false. The listener keeps no state of
 * its own.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FlagListener implements ActionListener {
    final PrimitiveSelectionMenu owner;

    FlagListener(PrimitiveSelectionMenu owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        this.owner.runAsyncAction(false);
    }
}
