/*
 * Restores a maximized gadget to its normal place, clears the pane's maximized state and restores
 * the tab holder's saved scroll position, in the same way as the double-click restore path.
 */
package ui.views.dashboard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RestoreGadgetAction extends AbstractAction
{
    final ProjectDashboardGadget	owner;

    RestoreGadgetAction(ProjectDashboardGadget owner) {
        this.owner = owner;
    }
    
    @Override
    public void actionPerformed(ActionEvent e)
    {
        owner.gadgetComponent.getGadget().getGadgetManager().restoreGadgetComponent();
    
        owner.gadgetPane.setMaximized(false);
            
        owner.tabHolder.restoreScrollPosition();
    }
}
