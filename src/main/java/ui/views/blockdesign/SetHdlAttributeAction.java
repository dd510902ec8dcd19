/*
 * Menu listener that forwards every activation to setHdlAttribute on its DesignController,
 * ignoring the event; the controller does all the work.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Set HDL Attribute menu item.
 */
class SetHdlAttributeAction implements ActionListener {
    final DesignController owner;

    SetHdlAttributeAction(DesignController owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.setHdlAttribute();
    }
}
