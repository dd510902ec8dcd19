package ui.dlg.byteplanner;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JPopupMenu;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.data.signal.SignalGroup;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;

/**
 * The action for handling mouse clicks on the Auto-place and Revert buttons<br>
 * The mode of this action determines which button was clicked and provides
 * access to the command to be executed when the user selected a controller from
 * the popup
 */
class ControllerMenuAction extends AbstractAction
{
    /**
     * This is compared with "revert" ignoring case. Any other non-null value builds the auto-place
     * menu, and a null mode throws.
     */
    private String mode;
    final MigTreePanel dialog;

    /**
     * Constructor for the action
     * @param mode The current mode of the action, which is used to provide the correct
     * message in the popup
     */
    public ControllerMenuAction(MigTreePanel dialog, String mode)
    {
        super();
        this.dialog = dialog;

        this.mode = mode;
    }

    /**
     * Event handler for a mouse click<br>
     * The handler builds the proper popup menu for the mode and displays it
     *
     * @param event The ActionEvent
     */
    @Override
    public void actionPerformed(ActionEvent event)
    {
        Component source = (Component) event.getSource();
        JPopupMenu menu = new ContextMenu();

        // The list must be non-null, and every element is cast to SignalGroup.
        List list = dialog.getSignalGroups();
        if (mode.compareToIgnoreCase("revert") == 0)
        {
            // The first item covers all controllers, followed by one item per signal group in list
            // order.
            menu.add(new MenuItem(new UnplaceAction(dialog, "All Controllers"),
                    PaResourceKeys.MIGIOPlanningTreePanel_ALL_CONTROLLERS));

            for (Iterator it = list.iterator(); it.hasNext();)
            {
                SignalGroup group = (SignalGroup) it.next();
                menu.add(new MenuItem(new UnplaceAction(dialog, group.getName()), (HResource) null));
            }

        }
        else
        {
            menu.add(new MenuItem(new AutoPlaceAction(dialog, "All Controllers"),
                    PaResourceKeys.MIGIOPlanningTreePanel_ALL_CONTROLLERS));

            for (Iterator it = list.iterator(); it.hasNext();)
            {
                SignalGroup group = (SignalGroup) it.next();
                menu.add(new MenuItem(new AutoPlaceAction(dialog, group.getName()), (HResource) null));
            }

        }

        // The menu opens just below the source, offset by its preferred height.
        menu.show(source, 0, source.getPreferredSize().height);
    }
}
