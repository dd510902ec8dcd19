/*
 * Menu listener whose click calls setPlatformInterfaces(true) on the controller it was built with.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Enable menu item: enables the selected platform interfaces.
 */
class EnableAction implements ActionListener {
    final DesignController owner;

    EnableAction(DesignController owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.setPlatformInterfaces(true);
    }
}
