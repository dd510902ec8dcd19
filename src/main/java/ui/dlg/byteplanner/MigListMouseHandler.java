package ui.dlg.byteplanner;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.resource.PaResourceKeys;
import ui.utils.swing.SwingUtils;

/**
 * The listener for popup requests on the mig list
 * <p>
 */
class MigListMouseHandler extends MouseAdapter
{
    final MigDetailsPanel detailsPanel;

    MigListMouseHandler(MigDetailsPanel detailsPanel)
    {
        super();
        this.detailsPanel = detailsPanel;
    }

    /**
     * Event handler is called when the user right clicks in the list<br>
     * The handler creates the popup menu with a listener to handle the event when 
     * the user selects the "Copy Message" menu item from the popup
     */
    @Override
    public void mousePressed(MouseEvent e)
    {
        // The menu opens on a right-button press, not through isPopupTrigger.
        if (SwingUtilities.isRightMouseButton(e))
        {
            JPopupMenu popup = new ContextMenu();
            JMenuItem copyItem = new MenuItem("Copy Message", PaResourceKeys.MIGIOPlanningTreePanel_COPY_MESSAGE);
            // A new menu and listener are made on each press. The copy uses whatever is selected
            // when the item is chosen.
            copyItem.addActionListener(new CopyMessageListener(this));

            popup.add(copyItem);
            SwingUtils.showPopup(popup, detailsPanel.migList, e);
        }
    }

}
