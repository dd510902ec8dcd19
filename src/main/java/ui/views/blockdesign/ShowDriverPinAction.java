/*
 * Menu listener that forwards every activation to showDriverPin on its DesignController, ignoring
 * the event's source and command.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Show Driver Pin menu item.
 */
class ShowDriverPinAction implements ActionListener {
    final DesignController owner;

    ShowDriverPinAction(DesignController owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.showDriverPin();
    }
}
