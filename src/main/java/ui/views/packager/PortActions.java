/*
 * Context menu holding the port table's add, remove, edit and copy actions, each wrapped in a
 * MenuItem with an icon. The table builds a fresh instance for its popup and for its toolbar,
 * passing the current selection. setup creates the items, and updateEnabled then disables all four
 * on a read-only view, or ties Remove to whether any port is selected.
 */
package ui.views.packager;

import java.util.ArrayList;
import java.util.Collection;

import ui.actions.MenuItem;
import ui.actions.SelectionMenu;
import ui.data.ObjectType;
import ui.data.coregen.AbstractionDefinitionPort;
import ui.icon.HIcon;
import ui.resource.ResourceStrings;
import ui.views.ViewContext2;

class PortActions
    extends SelectionMenu
{
    private MenuItem addAction;
    private MenuItem copyAction;
    private MenuItem removeAction;
    private MenuItem editAction;
    final PortTableBase ownerTable;

    /**
     * Constructor
     * @param ownerTable table that this menu belongs to
     * @param window view context for this menu
     * @param selection Currently selected objects
     */
    PortActions(final PortTableBase ownerTable, ViewContext2 window, Collection selection)
    {
        super(window, selection);
        this.ownerTable = ownerTable;
        // Called after ownerTable is assigned; an earlier call from the superclass constructor
        // finds it null and returns without creating items.
        setup();
    }

    /**
     * Sets up the menu items with corresponding menu actions
     */
    @Override
    protected void setup()
    {
        if (ownerTable == null) return; // unbound while the base constructor runs: set up once bound
        String key = "Add Port";
        addAction = new MenuItem(new AddPortAction(this, wp), ResourceStrings.BusDefinitionView_ADD_PORT);
        addAction.setIcon(HIcon.ADD.getIcon());

        key = "Remove Port";
        removeAction = new MenuItem(new RemovePortAction(this, wp), ResourceStrings.BusDefinitionView_REMOVE_PORT);
        removeAction.setIcon(HIcon.REMOVE_ROW.getIcon());

        key = "Edit Port";
        editAction = new MenuItem(new EditPortAction(this, wp), ResourceStrings.BusDefinitionView_EDIT_PORT);
        editAction.setIcon(HIcon.EDIT.getIcon());

        key = "Copy Ports";
        copyAction = new MenuItem(new CopyPortsAction(this, wp), ResourceStrings.BusDefinitionView_COPY_PORTS);
        copyAction.setIcon(HIcon.COPY.getIcon());

        updateEnabled();
    }

    /**
     * Updates the various actions' enabled state
     */
    private void updateEnabled()
    {
        // On a read-only view all four items are disabled; otherwise only Remove is set here, and
        // the others keep their state from creation.
        if (ownerTable.definitionView.readOnly)
        {
            addAction.setEnabled(false);
            removeAction.setEnabled(false);
            editAction.setEnabled(false);
            copyAction.setEnabled(false);
        }
        else
        {
            ArrayList<AbstractionDefinitionPort> portObjects;
            portObjects = m_selection.findObjects(ObjectType.IP_ABSTRACTION_DEFINITION_PORT);
            // Remove is enabled when the selection passed to the constructor holds at least one
            // abstraction definition port.
            removeAction.setEnabled(portObjects.size() > 0);
        }
    }


    /**
     * The getters return null if setup returned early because ownerTable was null.
     */
    public MenuItem getAddAction()
    {
        return addAction;
    }

    public MenuItem getRemoveAction()
    {
        return removeAction;
    }

    public MenuItem getCopyAction()
    {
        return copyAction;
    }

    public MenuItem getEditAction()
    {
        return editAction;
    }
}
