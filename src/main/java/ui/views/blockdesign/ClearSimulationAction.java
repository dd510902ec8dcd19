/*
 * Menu listener whose click only calls clearSimulation on the controller it was built with.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Clear Simulation menu item.
 */
class ClearSimulationAction implements ActionListener {
    final DesignController owner;

    ClearSimulationAction(DesignController owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.clearSimulation();
    }
}
