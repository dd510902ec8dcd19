/*
 * Builds the add, remove, refresh and addressing-wizard menu items for a memory map facet table,
 * and enables or disables them from the current selection. setup creates every item from an action
 * or command and then calls updateButtonStates, which counts selected objects of each type in
 * m_selection. The add actions get this table so that, when run, they can read its selection and
 * selection panel; the remove actions get only the view context wp. Subclasses supply
 * createActionSet, and getSelectionPanel returns null unless a subclass overrides it.
 */
package ui.views.packager2;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.Action;

import ui.actions.MenuItem;
import ui.actions.SelectionMenu;
import ui.data.ObjectType;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.frmwork.ActionCommand;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.views.ViewContext2;

public abstract class AbstractMemoryMapFacetTable extends SelectionMenu {

    /**
     * The add items stay null until setup runs.
     */
    private MenuItem addMemoryMapButton;
    private MenuItem addAddressBlockButton;
    private MenuItem addAddressBlockParameterButton;
    private MenuItem addSubspaceMapButton;
    private MenuItem addRegisterMapButton;
    private MenuItem addRegisterParameterMapButton;

    /**
     * The remove items are enabled when one or more objects of their type are selected, while most
     * add items need exactly one parent.
     */
    private MenuItem removeMemoryMapButton;
    private MenuItem removeAddressBlockButton;
    private MenuItem removeAddressBlockParameterButton;
    private MenuItem removeSubspaceMapButton;
    private MenuItem removeRegisterMapButton;
    private MenuItem removeRegisterParameterMapButton;

    private MenuItem refreshTableButton;

    private MenuItem addressingMemoryWizardButton;

//Constructor
    AbstractMemoryMapFacetTable(ViewContext2 view, Collection selection) {
        super(view,selection);

    }

//Abstract Methods
    protected abstract MemoryMapFacetTable createActionSet();

//Accessor Methods
    AbstractSelectableTablePanel getSelectionPanel() {
        // With this null result, the SubspaceMapFacetTable test in updateButtonStates is false, so
        // Add Subspace Map needs exactly one selected memory map.
        return null;
    }

//General Methods

    @Override
    protected void setup() {

        String label = "Add Memory Map";
        // The add actions receive this table so they read the selection when they fire, not when
        // the item is built.
        addMemoryMapButton = 
            createButton(new AddMemoryMapAction(this, wp), PaResourceKeys.MemoryMapFacetTable_ADD_MEMORY_MAP);

        label = "Add Address Block";
        addAddressBlockButton = 
            createButton(new AddAddressBlockAction(this, wp), 
                         PaResourceKeys.MemoryMapFacetTable_ADD_ADDRESS_BLOCK);

        label = "Add Address Block Parameter";
        addAddressBlockParameterButton = 
            createButton(new AddAddressBlockParameterAction(this, wp), 
                         PaResourceKeys.MemoryMapFacetTable_ADD_ADDRESS_BLOCK_PARAMETER);

        label = "Add Subspace Map";
        addSubspaceMapButton = 
            createButton(new AddSubspaceMapAction(this, wp), 
                         PaResourceKeys.MemoryMapFacetTable_ADD_SUBSPACE_MAP);

        label = "Add Register Map";
        addRegisterMapButton = 
            createButton(new AddRegisterAction(this, wp), PaResourceKeys.MemoryMapFacetTable_ADD_REGISTER_MAP);

        label = "Add Register Parameter Map";
        addRegisterParameterMapButton = 
            createButton(new AddRegisterParameterAction(this, wp), 
                         PaResourceKeys.MemoryMapFacetTable_ADD_REGISTER_PARAMETER_MAP);

        label = "Remove Memory Map";
        // The remove actions are built with only the view context and get nothing from this table.
        removeMemoryMapButton = 
            createButton(new RemoveMemoryMapAction(wp), PaResourceKeys.MemoryMapFacetTable_REMOVE_MEMORY_MAP);

        label = "Remove Address Block";
        removeAddressBlockButton = 
            createButton(new RemoveAddressBlockAction(wp), 
                         PaResourceKeys.MemoryMapFacetTable_REMOVE_ADDRESS_BLOCK);

        label = "Remove Address Block Parameter";
        removeAddressBlockParameterButton = 
            createButton(new RemoveAddressBlockParameterAction(wp), 
                         PaResourceKeys.MemoryMapFacetTable_REMOVE_ADDRESS_BLOCK_PARAMETER);

        label = "Remove Subspace Map";
        removeSubspaceMapButton = 
            createButton(new RemoveSubspaceMapAction(wp), 
                         PaResourceKeys.MemoryMapFacetTable_REMOVE_SUBSPACE_MAP);

        label = "Remove Register Map";
        removeRegisterMapButton = 
            createButton(new RemoveRegisterAction(wp), 
                         PaResourceKeys.MemoryMapFacetTable_REMOVE_REGISTER_MAP);

        label = "Remove Register Parameter Map";
        removeRegisterParameterMapButton = 
            createButton(new RemoveRegisterParameterAction(wp), 
                         PaResourceKeys.MemoryMapFacetTable_REMOVE_REGISTER_PARAMETER_MAP);

        label = "Refresh Table";
        refreshTableButton = 
            createButton(new RefreshTableAction(this, wp), 
                         PaResourceKeys.MemoryMapFacetTable_REFRESH_TABLE);

        // The wizard item comes from a command, not an action, and updateButtonStates never
        // touches it, addMemoryMapButton or refreshTableButton, so their enabled state is left as
        // MenuItem sets it.
        addressingMemoryWizardButton = createCommandItem(
                    ActionCommand.PACKAGER_ADDRESSING_MEMORY_WIZARD);

        // Must run last, because it dereferences the remove and add fields set above; calling it
        // before they exist would throw NullPointerException.
        updateButtonStates();
    }

    private MenuItem createButton(Action action, HResource resource) {
        return new MenuItem(action, resource);
    }

    /**
     * Recomputes every enable flag from scratch, so it can be called again whenever the selection
     * changes.
     */
    void updateButtonStates() {
        ArrayList mapSelection = m_selection.findObjects(
            ObjectType.IP_MEMORY_MAP);
        // For example, two selected memory maps enable Remove Memory Map, but the next test, which
        // needs exactly one, disables Add Address Block.
        boolean memoryMapSelected = mapSelection.size() > 0;

        removeMemoryMapButton.setEnabled(memoryMapSelected);
        memoryMapSelected = mapSelection.size() == 1;
        addAddressBlockButton.setEnabled(memoryMapSelected);
        // An address block parameter needs exactly one selected address block as its owner.
        memoryMapSelected = m_selection.findObjects(
            ObjectType.IP_ADDRESS_BLOCK).size() == 1;
        addAddressBlockParameterButton.setEnabled(memoryMapSelected);
        // A subspace map may also be added with no map selected when the selection panel is a
        // SubspaceMapFacetTable, since the add action then falls back to that table's subspace
        // owner.
        memoryMapSelected = mapSelection.size() == 1 || 
            getSelectionPanel() instanceof SubspaceMapFacetTable;
        addSubspaceMapButton.setEnabled(memoryMapSelected);
        memoryMapSelected = m_selection.findObjects(
            ObjectType.IP_ADDRESS_BLOCK).size() == 1;
        // Register maps hang under an address block, so this uses the same exactly-one address
        // block test as the parameter button.
        addRegisterMapButton.setEnabled(memoryMapSelected);

        memoryMapSelected = m_selection.findObjects(
            ObjectType.IP_REGISTER).size() == 1;
        // A register parameter needs exactly one selected register.
        addRegisterParameterMapButton.setEnabled(memoryMapSelected);

        memoryMapSelected = m_selection.findObjects(
            ObjectType.IP_ADDRESS_BLOCK).size() > 0;
        removeAddressBlockButton.setEnabled(memoryMapSelected);

        memoryMapSelected = m_selection.findObjects(
            ObjectType.IP_PARAMETER).size() > 0;
        // Both parameter remove items test the same IP_PARAMETER count, so they are always enabled
        // or disabled together.
        removeAddressBlockParameterButton.setEnabled(memoryMapSelected);

        memoryMapSelected = m_selection.findObjects(
            ObjectType.IP_SUBSPACE_MAP).size() > 0;
        removeSubspaceMapButton.setEnabled(memoryMapSelected);

        memoryMapSelected = m_selection.findObjects(
            ObjectType.IP_REGISTER).size() > 0;
        removeRegisterMapButton.setEnabled(memoryMapSelected);
    
        memoryMapSelected = m_selection.findObjects(
            ObjectType.IP_PARAMETER).size() > 0;
        removeRegisterParameterMapButton.setEnabled(memoryMapSelected);
    }

//Accessor Methods

    public MenuItem getAddMemoryMapButton() {
        // Each getter returns null if setup has not run yet.
        return addMemoryMapButton;
    }

    public MenuItem getAddAddressBlockButton() {
        return addAddressBlockButton;
    }

    public MenuItem getAddAddressBlockParameterButton() {
        return addAddressBlockParameterButton;

    }

    public MenuItem getAddSubspaceMapButton() {
        return addSubspaceMapButton;
    }

    public MenuItem getAddRegisterMapButton() {
        return addRegisterMapButton;
    }

    public MenuItem getAddRegisterParameterMapButton() {
        return addRegisterParameterMapButton;
    }

    public MenuItem getRemoveMemoryMapButton() {
        return removeMemoryMapButton;
    }

    public MenuItem getRemoveAddressBlockButton() {
        return removeAddressBlockButton;
    }

    public MenuItem getRemoveAddressBlockParameterButton() {
        return removeAddressBlockParameterButton;
    }

    public MenuItem getRemoveSubspaceMapButton() {
        return removeSubspaceMapButton;
    }

    public MenuItem getRemoveRegisterMapButton() {
        return removeRegisterMapButton;
    }

    public MenuItem getRemoveRegisterParameterMapButton() {
        return removeRegisterParameterMapButton;
    }

    public MenuItem getRefreshTableButton() {
        return refreshTableButton;
    }

    public MenuItem getAddressingMemoryWizardButton() {
        return addressingMemoryWizardButton;
    }
}
