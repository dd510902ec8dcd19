/*
 * Listener that shows the bus parameter table's info panel while its toggle button is selected and
 * hides it otherwise.
 */
package ui.views.packager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.swing.button.ResourceToggleButton;

/**
 * InfoToggleListener
 */

class InfoToggleListener implements ActionListener {

    final ResourceToggleButton toggle;
    
    final BusParameterFacetTable owner;
    
    InfoToggleListener(BusParameterFacetTable table, ResourceToggleButton toggleButton) {
        owner = table;
        toggle = toggleButton;
    }

    /*
     * Shows or hides the info panel according to the toggle state.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // Reads the button state on each event, so the panel matches the button after any number
        // of toggles.
        owner.infoPanel.setVisible(toggle.isSelected());
    }

}
