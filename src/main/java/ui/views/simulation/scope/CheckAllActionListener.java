/*
 * Copies the state of the check-all box to every other box in a shared list whose index 0 holds
 * the check-all box. Only boxes whose state differs are changed, and their action listeners are
 * gathered and then fired with the original event.
 */
package ui.views.simulation.scope;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import ui.utils.swing.checkbox.ResourceCheckBox;

class CheckAllActionListener implements ActionListener
{
    final ArrayList items;
    final ResourceCheckBox allBox;
    final SimulationLocalsPanel2 view;
    
    CheckAllActionListener(SimulationLocalsPanel2 localsPanel, ArrayList boxes, ResourceCheckBox checkAllBox) 
    {
        view = localsPanel;
        items = boxes;
        allBox = checkAllBox;
    }

    @Override
    public void actionPerformed(ActionEvent e) 
    {
        ArrayList actions = new ArrayList();
        
        // The loop starts at 1 so the check-all box at index 0 is never changed or fired.
        for (int i = 1; i < items.size(); i++) {
            if (((ResourceCheckBox)items.get(i)).isSelected() != allBox.isSelected()) {
                ((ResourceCheckBox)items.get(i)).setSelected(allBox.isSelected());
                Collections.addAll(actions, ((ResourceCheckBox)items.get(i)).getActionListeners());
            }
        }

        // The listeners fire only after every box is set, so a MenuItemActionListener counting
        // selected boxes sees the final states.
        for (Iterator itr = actions.iterator(); itr.hasNext();) {
            ActionListener action = (ActionListener)itr.next();
            action.actionPerformed(e);
        }
    }
}
