/*
 * Handles mouse input on a dashboard gadget. A double click toggles the gadget between maximized
 * and restored, and a release records the gadget's new row and column. Both paths work through the
 * owner's gadget pane, gadget component and tab holder.
 */
package ui.views.dashboard;

import java.awt.Container;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JOptionPane;

import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;

class GadgetMouseListener implements MouseListener
{

    final ProjectDashboardGadget	owner;

    GadgetMouseListener(ProjectDashboardGadget owner) {
        this.owner = owner;
    }
    
    
    public void mouseClicked(MouseEvent e)
    {
        // The maximize button's visibility picks the direction: if it is visible the gadget is
        // maximized, and otherwise the gadget is restored.
        if (e.getClickCount() == 2)
        {
            if (owner.gadgetPane.getMaximizeButton().isVisible())
            {
                // A collapsed gadget is expanded first so that its maximized view shows content.
                if (owner.gadgetPane.isCollapsed())
                {
                    owner.setCollapsed(false);
                }

                owner.gadgetComponent.getGadget().getGadgetManager().maximizeGadgetComponent(owner.gadgetComponent);
                
                owner.gadgetPane.setMaximized(true);
                
                // The scroll position is saved when the gadget is maximized and restored when it
                // comes back, so the dashboard returns to where the user was.
                owner.tabHolder.saveScrollPosition();
            }
            else
            {
                owner.gadgetComponent.getGadget().getGadgetManager().restoreGadgetComponent();
                
                owner.gadgetPane.setMaximized(false);
                
                owner.tabHolder.restoreScrollPosition();
            }
        }
    }

    public void mouseEntered(MouseEvent e) {}
    public void mouseExited(MouseEvent e) {}
    public void mousePressed(MouseEvent e)  {}
    

    /**
     * Scans each column's container for the owner's component, and the row is its index in that
     * container. A move is stored only when the position changed. The break ends the scan of that
     * column only.
     */
    public void mouseReleased(MouseEvent e)
    {        
        ReportDashboard dash = owner.tabHolder.getDashboard();
        
        int columnCount = dash.getColumnCount();
        
        // find the row of the gadget in each column
        for (int column = 0; column < columnCount; column++)
        {
            Container panel = dash.getGadgetContainer(column);
            int itemCount = panel.getComponentCount();

            for (int row = 0; row < itemCount; row++)
            {
                if (!panel.getComponent(row).equals(owner.gadgetComponent))
                    continue;

                // the gadget moved
                if (owner.isPositionChanged(row, column))
                {
                    if (!HSystem.isLongTaskRunning())
                    {                
                        DashboardGadgets.moveGadget(owner.getProject(), owner.getName(), row, column);
                    }
                    else
                    {
                        // While a background task runs, the move is refused and the gadgets are
                        // refreshed after the error is shown.
                        MessageDialogs.showMessage(
                            owner.tabHolder,
                            "Backgroung task is running, cannot move gadgets",
                            "Gadget cannot be moved", JOptionPane.ERROR_MESSAGE);
                
                        owner.tabHolder.refreshGadgets(false);
                    }
                }
                break;
            }
        }
    }
    
    
}
