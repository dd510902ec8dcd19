/*
 * Menu listener whose click only calls connectSystemInterface on the controller it was built with;
 * it keeps no state of its own.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Connect to System Interface menu item.
 */
class ConnectSystemInterfaceAction implements ActionListener {
    final DesignController owner;

    ConnectSystemInterfaceAction(DesignController owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.connectSystemInterface();
    }
}
