/*
 * Creates the address space table's menu items: add and remove for spaces, segments and
 * parameters, a table refresh, and the memory wizard command. setup builds all of them first and
 * then sets their enabled states from the current selection. Subclasses supply the facet table,
 * and the getters hand the items to the table's popup in whatever order it needs.
 */
package ui.views.packager2;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.Action;

import ui.actions.MenuItem;
import ui.actions.SelectionMenu;
import ui.data.ObjectType;
import ui.frmwork.ActionCommand;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.views.ViewContext2;

/**
 * Contains the menu items for the ADDRESS SPACE table.
 */
public abstract class AddressSpaceFacetActions extends SelectionMenu {

    /**
     * These items are filled in by setup and stay null until it runs.
     */
    private MenuItem addSpaceAction;
    private MenuItem addSegmentAction;
    private MenuItem addParameterAction;
    private MenuItem removeSpaceAction;
    private MenuItem removeSegmentAction;
    private MenuItem removeParameterAction;
    private MenuItem refreshAction;
    private MenuItem wizardAction;

    AddressSpaceFacetActions(ViewContext2 vCtxt, Collection selection) {
        super(vCtxt, selection);
    }

    protected abstract AddressSpaceFacetTable getFacetTable();

    /**
     * Returns null here, so unless a subclass overrides it, updateEnabledState decides from the
     * selection alone.
     */
    BaseTreeTable getSelectedObject() {
        return null;
    }

    @Override
    protected void setup() {
        String label;
        label = "Add Address Space";
        // The add actions, the space removal and the refresh all receive this menu as well as wp.
        // The segment and parameter removals receive only wp.
        addSpaceAction = createButton(new AddAddressSpaceAction(this, wp), ResourceStrings.AddressSpaceFacetTable_ADD_ADDRESS_SPACE);

        label = "Add Segment";
        addSegmentAction = createButton(new AddSegmentAction(this, wp), ResourceStrings.AddressSpaceFacetTable_ADD_SEGMENT);

        label = "Add Address Space Parameter...";
        addParameterAction = createButton(new AddAddressSpaceParameterAction(this, wp), ResourceStrings.AddressSpaceFacetTable_ADD_ADDRESS_SPACE_PARAMETER);

        label = "Remove Address Space";
        removeSpaceAction = createButton(new RemoveAddressSpaceAction(this, wp), ResourceStrings.AddressSpaceFacetTable_REMOVE_ADDRESS_SPACE);

        label = "Remove Segment";
        removeSegmentAction = createButton(new RemoveSegmentAction(wp), ResourceStrings.AddressSpaceFacetTable_REMOVE_SEGMENT);

        label = "Remove Address Space Parameter";
        removeParameterAction = createButton(new RemoveAddressSpaceParameterAction(wp), ResourceStrings.AddressSpaceFacetTable_REMOVE_ADDRESS_SPACE_PARAMETER);

        label = "Refresh Table";
        refreshAction = createButton(new RefreshTableAction2(this, wp), ResourceStrings.AddressSpaceFacetTable_REFRESH_TABLE);

        // The wizard is a registered command item, not an action object built here.
        wizardAction = createCommandItem(ActionCommand.PACKAGER_ADDRESSING_MEMORY_WIZARD);

        // Must come last, because updateEnabledState dereferences the six add and remove items
        // created above.
        updateEnabledState();
    }

    private MenuItem createButton(Action action, HResource res) {
        MenuItem mi = new MenuItem(action, res);
        return mi;
    }

    private void updateEnabledState() {
        // Removing spaces needs at least one selected space. Adding a parameter or segment needs
        // exactly one, so selecting two spaces disables both adds. Add Space, refresh and wizard
        // are never changed here.
        ArrayList list = m_selection.findObjects(ObjectType.IP_ADDRESS_SPACE);
        boolean showOne = list.size() > 0;
        removeSpaceAction.setEnabled(showOne || getSelectedObject() != null);
        boolean showOneOnly = list.size() == 1;
        // instanceof is false for null, so with the base getSelectedObject only the single-space
        // test counts.
        addParameterAction.setEnabled(showOneOnly || getSelectedObject() instanceof AddressSpaceParameterFacetTable);
        addSegmentAction.setEnabled(showOneOnly || getSelectedObject() instanceof SegmentFacetTable);
        list = m_selection.findObjects(ObjectType.IP_PARAMETER);
        showOne = list.size() > 0;
        // Enabled when at least one parameter is selected; the same rule applies to segments
        // below.
        removeParameterAction.setEnabled(showOne);
        list = m_selection.findObjects(ObjectType.IP_SEGMENT);
        showOne = list.size() > 0;
        removeSegmentAction.setEnabled(showOne);
    }

    public MenuItem getAddSpaceAction() {
        return addSpaceAction;
    }

    public MenuItem getAddSegmentAction() {
        return addSegmentAction;
    }

    public MenuItem getAddParameterAction() {
        return addParameterAction;
    }

    public MenuItem getRemoveSpaceAction() {
        return removeSpaceAction;
    }

    public MenuItem getRemoveSegmentAction() {
        return removeSegmentAction;
    }

    public MenuItem getRemoveParameterAction() {
        return removeParameterAction;
    }

    public MenuItem getRefreshAction() {
        return refreshAction;
    }

    public MenuItem getWizardAction() {
        return wizardAction;
    }
}
