/*
 * Menu listener whose click only calls markSimulation on the controller it was built with.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Mark Simulation menu item.
 */
class MarkSimulationAction implements ActionListener {
    final DesignController owner;

    MarkSimulationAction(DesignController owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.markSimulation();
    }
}
