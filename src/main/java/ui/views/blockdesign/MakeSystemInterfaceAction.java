/*
 * Menu listener whose click only calls makeSystemInterface on the controller it was built with.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Make System Interface menu item.
 */
class MakeSystemInterfaceAction implements ActionListener {
    final DesignController owner;

    MakeSystemInterfaceAction(DesignController owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.makeSystemInterface();
    }
}
