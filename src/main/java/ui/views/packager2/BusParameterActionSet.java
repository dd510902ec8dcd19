package ui.views.packager2;

import java.util.Collection;

import javax.swing.Action;

import ui.actions.MenuItem;
import ui.actions.SelectionMenu;
import ui.data.ObjectType;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.views.ViewContext2;

/**
 * Context menu group for bus parameter actions.
 * 
 */
class BusParameterActionSet extends SelectionMenu
{
    
    /**
     * Table whose bus interface and selection decide what the actions do.
     */
    final BusParameterFacetTable panel;
    
    /**
     * All four items stay null until setup has run, so the getters return null before then.
     */
    private MenuItem addParameterAction;
    private MenuItem editParameterAction;
    private MenuItem removeParameterAction;
    private MenuItem addRecommendedAction;

    /**
     * @param picker the bus parameter table
     * @param context  the ViewContext2
     * @param selection the table selection
     */
    BusParameterActionSet(BusParameterFacetTable picker, ViewContext2 context, Collection selection)
    {
        super(context, selection);
        panel = picker;
        setup();
    }

    @Override
    protected void setup()
    {
        if (panel == null) return; // unbound while the base constructor runs: set up once bound
        String description = "Add Bus Parameter";
        Action action = new AddBusParameterAction(this, wp);
        addParameterAction = createButton(action, ResourceStrings.BusParameterFacetTable_ADD_BUS_PARAMETER);
        // Adding, editing and adding recommended parameters depend only on the table having a bus
        // interface, not on the selection.
        addParameterAction.setEnabled(panel.getBusInterface() != null);

        description = "Edit Bus Parameter";
        action = new EditBusParameterAction(this, wp);
        editParameterAction = createButton(action, ResourceStrings.BusParameterFacetTable_EDIT_BUS_PARAMETER);
        editParameterAction.setEnabled(panel.getBusInterface() != null);
        
        description = "Add Recommended Parameter";
        // This action is given the table itself instead of this action set.
        action = new AddRecommendedParameterAction(panel, wp, false);
        addRecommendedAction = createButton(action, ResourceStrings.BusParameterFacetTable_ADD_BUS_PARAMETER);
        addRecommendedAction.setEnabled(panel.getBusInterface() != null);
        
        description = "Remove Bus Parameter";
        action = new RemoveBusParameterAction(this, wp);
        removeParameterAction = createButton(action, ResourceStrings.BusParameterFacetTable_REMOVE_BUS_PARAMETER);
        // Removing is enabled only when the selection holds at least one IP_PARAMETER object.
        boolean enabled = m_selection.findObjects(ObjectType.IP_PARAMETER).size() > 0;
        removeParameterAction.setEnabled(enabled);
    }
    

    /**
     * Wraps the given action in a MenuItem.
     * 
     * @param action  the Action for this MenuItem
     * @param resource the resource of the item
     * @return MenuItem
     */
    private MenuItem createButton(Action action, HResource resource)
    {
        return new MenuItem(action, resource);
    }


    /**
     * Getter for the add parameter action.
     * 
     * @return MenuItem
     */
    public MenuItem getAddParameterAction()
    {
        return addParameterAction;
    }
    
    /**
     * Getter for the edit parameter action.
     * 
     * @return MenuItem
     */
    public MenuItem getEditParameterAction()
    {
        return editParameterAction;
    }
    
    /**
     * Getter for the add recommended parameter action.
     * @return MenuItem
     */
    public MenuItem getAddRecommendedAction()
    {
        return addRecommendedAction;
    }
    
    
    /**
     * Getter for the remove parameter action.
     * 
     * @return MenuItem
     */
    public MenuItem getRemoveParameterAction()
    {
        return removeParameterAction;
    }

}  // End class BusParameterActionSet
