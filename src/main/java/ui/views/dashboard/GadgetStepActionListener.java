/*
 * Deletes the gadget held by the given frame, by its key, when the button is pressed and the
 * project is writable. On a read-only project nothing is deleted and the button is disabled
 * instead.
 */
package ui.views.dashboard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.jide.gadget.GadgetFrame;
import ui.utils.swing.button.ResourceButton;

class GadgetStepActionListener implements ActionListener
{
    final GadgetFrame	gadgetItem;
    final ResourceButton	button;
    final ProjectDashboardGadget	owner;

    GadgetStepActionListener(ProjectDashboardGadget owner, GadgetFrame gadgetItem, ResourceButton button) {
        this.owner = owner;
        this.gadgetItem = gadgetItem;
        this.button = button;
    }
    
    public void actionPerformed(ActionEvent e)
    {        
        if (!owner.getProject().isReadOnly())
        {
            // delete the gadgets
            DashboardGadgets.deleteGadgets(owner.getProject(), gadgetItem.getGadget().getKey());
        }
        else
        {
            button.setEnabled(!owner.getProject().isReadOnly());
        }
    }
}
