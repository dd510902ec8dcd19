/*
 * Handles a click on one locals toolbar box: it toggles that item in the model by menu id, then
 * recounts the selected boxes from index 1 and updates the check-all box at index 0.
 */
package ui.views.simulation.scope;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.views.waveform.executive.protobuf.WVMenu$WVMenuItemMessage;

class MenuItemActionListener implements ActionListener
{
    final WVMenu$WVMenuItemMessage message;
    final ArrayList items;
    final SimulationLocalsPanel2 view;
    
    MenuItemActionListener(SimulationLocalsPanel2 localsPanel, WVMenu$WVMenuItemMessage menuItemMessage, ArrayList boxes) 
    {
        view = localsPanel;
        message = menuItemMessage;
        items = boxes;
    }

    @Override
    public void actionPerformed(ActionEvent e) 
    {
        view.model.toggleLocalsItem(message.getMenuid());
        int countselected = 0;
                
        for (int i = 1; i < items.size(); i++) {
            if (((ResourceCheckBox)items.get(i)).isSelected()) {
                countselected++;
            }
        }
        ((ResourceCheckBox)items.get(0)).setSelected(countselected == items.size() - 1);
    }
}
