/*
 * Menu listener whose click calls setPlatformInterfaces(false) on the controller it was built
 * with.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Disable menu item: disables the selected platform interfaces.
 */
class DisableAction implements ActionListener {
    final DesignController owner;

    DisableAction(DesignController owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.setPlatformInterfaces(false);
    }
}
