/*
 * Link listener that opens the canvas's Add IP popup from the empty-design overlay.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The "Add IP" link of the empty-design overlay opens the same Add IP popup as the toolbar button.
 */
class AddIpLinkListener implements ActionListener {
    final BlockCanvas view;

    AddIpLinkListener(BlockCanvas view) {
        this.view = view;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Shares showPopupMenu2 with AddIpAction, so both entry points behave alike.
        view.showPopupMenu2();
    }
}
