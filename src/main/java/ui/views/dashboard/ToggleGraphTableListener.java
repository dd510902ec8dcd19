/*
 * Switches a gadget between graph and table views. The descriptor's current view type decides the
 * new one. The button is set to offer the other view, the descriptor is updated, and the choice is
 * saved as a property under the gadget's key.
 */
package ui.views.dashboard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.icon.HIcon;
import ui.resource.PAResourceKey2;
import ui.utils.jide.gadget.GadgetFrame;

class ToggleGraphTableListener implements ActionListener
{
    final GadgetFrame	gadgetItem;
    final ProjectDashboardGadget	owner;

    ToggleGraphTableListener(ProjectDashboardGadget owner, GadgetFrame gadgetItem) {
        this.owner = owner;
        this.gadgetItem = gadgetItem;
    }
    
    public void actionPerformed(ActionEvent e)
    {
        ViewType viewType;
        
        // From GRAPH it switches to TABLE and the button offers the graph. Any other view type
        // switches to GRAPH and the button offers the table.
        if (owner.descriptor.getViewType().equals(ViewType.GRAPH))
        {
            viewType = ViewType.TABLE;
            owner.viewToggleButton.setIcon(HIcon.GRAPH.get10Icon());
            owner.viewToggleButton.setResource(PAResourceKey2.ProjectDashboardGadget_GRAPH);
            owner.viewToggleButton.setToolTipText("Graph", true);
        }
        else
        {
            viewType = ViewType.GRAPH;
            owner.viewToggleButton.setIcon(HIcon.TABLE.get10Icon());
            owner.viewToggleButton.setResource(PAResourceKey2.ProjectDashboardGadget_TABLE);
            owner.viewToggleButton.setToolTipText("Table", true);
        }
        
        owner.descriptor.setViewType(viewType);

        //
        // save the current view
        //
        DashboardGadgets.setProperty(owner.getProject(), gadgetItem.getGadget().getKey(), ViewType.getSpecName(), viewType.getSpecValue());
    }
    
}
