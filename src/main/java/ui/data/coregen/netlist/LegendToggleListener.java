/*
 * Action listener for the legend toggle button: on each click it shows the owner's legend panel
 * when the button is selected and hides it otherwise, so legend visibility follows the toggle
 * state.
 */
package ui.data.coregen.netlist;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.swing.button.ResourceToggleButton;

class LegendToggleListener implements ActionListener
{
    final ResourceToggleButton legendToggle;
    final ZoomPanel owner;
    
    LegendToggleListener(final ZoomPanel owner, final ResourceToggleButton legendToggle) {
        this.owner = owner;
        this.legendToggle = legendToggle;
    }
    
    @Override
    public void actionPerformed(final ActionEvent evt) {
        this.owner.legendPanel.setVisible(this.legendToggle.isSelected());
    }
}
