/*
 * Swing action that opens the canvas's Add IP popup.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Opens the Add IP popup on the canvas (bound to RSB_ADD_IP).
 */
class AddIpAction extends AbstractAction {
    final BlockCanvas view;

    AddIpAction(BlockCanvas view) {
        this.view = view;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Same call as the empty-design link, so both show the same popup.
        view.showPopupMenu2();
    }
}
