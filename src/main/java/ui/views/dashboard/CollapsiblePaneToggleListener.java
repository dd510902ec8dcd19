/*
 * Keeps a gadget's collapse button tooltip and its owner's collapsed flag in step with the pane's
 * collapse events. Only the finished events act; the expanding and collapsing callbacks are empty,
 * so the flag changes only once the pane has settled.
 */
package ui.views.dashboard;

import com.jidesoft.pane.event.CollapsiblePaneEvent;
import com.jidesoft.pane.event.CollapsiblePaneListener;

import ui.utils.swing.button.ResourceButton;

class CollapsiblePaneToggleListener implements CollapsiblePaneListener
{
    final ProjectDashboardGadget	owner;
    final ResourceButton	collapseButton;

    CollapsiblePaneToggleListener(ProjectDashboardGadget owner, ResourceButton collapseButton) {
        this.owner = owner;
        this.collapseButton = collapseButton;
    }
    

    public void paneExpanding(CollapsiblePaneEvent evt)
    {
    }

    public void paneExpanded(CollapsiblePaneEvent evt)
    {
        collapseButton.setToolTipText("Collapse", true);
        owner.collapsed = false;
    }

    public void paneCollapsing(CollapsiblePaneEvent evt)
    {
    }

    public void paneCollapsed(CollapsiblePaneEvent evt)
    {
        collapseButton.setToolTipText("Expand", true);
        
        owner.collapsed = true;
    }
    
}
