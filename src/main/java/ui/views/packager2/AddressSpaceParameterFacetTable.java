/*
 * Base table that lists the parameters of one address space as flat rows under a fixed set of
 * facet columns. Subclasses supply the address space and the owning address space table, and both
 * the preference key and row population read the space on each call, so they follow whatever the
 * subclass returns. The table repopulates only on packager add, change or delete events about its
 * own address space in the same project, and then refreshes its preferred size. Its popup puts
 * parameter actions and address space actions ahead of the base items.
 */
package ui.views.packager2;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPopupMenu;

import ui.data.coregen.AddressSpaceParameter;
import ui.data.coregen.AddressSpaceParameterFacets;
import ui.data.coregen.AddressSpace;
import ui.data.coregen.ParameterFacetsAccessor;
import ui.dlg.packaging.tasks.FileEvent;
import ui.dlg.packaging.tasks.ObjectType;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.RDITclEventType;
import ui.resource.ResourceStrings;
import ui.views.ViewContext2;
import ui.views.packager.IpPackagerView;
import ui.views.treetable.property.PortTreeRow;

/**
 * AddressSpaceParameterFacetTable
 * This table displays the address space parameter facet table for each address space.
 */

public abstract class AddressSpaceParameterFacetTable extends BaseTreeTable {

    /**
     * Facet columns shared by every instance; Arrays.asList gives a list of fixed size.
     */
    final private static List parameterColumns = Arrays.asList(new AddressSpaceParameterFacets[] {
            ParameterFacetsAccessor.getEnablementDependency(),
            ParameterFacetsAccessor.getEnablementPresence(),
            ParameterFacetsAccessor.getEnablementResolveType(),
            ParameterFacetsAccessor.getEnablementValue(),
            ParameterFacetsAccessor.getValueDependency(),
            ParameterFacetsAccessor.getValueResolveType(),
            ParameterFacetsAccessor.getEnablementTclExpr(),
            ParameterFacetsAccessor.getValueTclExpr(),
            ParameterFacetsAccessor.getEnablementTclExprArguments(),
            ParameterFacetsAccessor.getValueTclExprArguments(),
            ParameterFacetsAccessor.getIpxactId(),
            ParameterFacetsAccessor.getConfigGroups(),
            ParameterFacetsAccessor.getValueBitStringLength(),
            ParameterFacetsAccessor.getValueFormat(),
            ParameterFacetsAccessor.getValueValidationList(),
            ParameterFacetsAccessor.getValueValidationPairs(),
            ParameterFacetsAccessor.getValueValidationRangeMaximum(),
            ParameterFacetsAccessor.getValueValidationRangeMinimum(),
            ParameterFacetsAccessor.getValueValidationType(),
            ParameterFacetsAccessor.getFacetClass()
    });

    public AddressSpaceParameterFacetTable(ViewContext2 context, IpPackagerView v) {
        // The base table receives a one-element list holding a new, empty AddressSpaceParameter
        // together with the shared columns.
        super(context, v, Arrays.asList(new AddressSpaceParameter[] {
                new AddressSpaceParameter() }),
                parameterColumns,
                ResourceStrings.AddressSpaceParameterFacetTable_ADDRESS_SPACE_PARAMETER_FACET_TABLE);

        String s = "Address Space Parameter Facet Table";
    }

    @Override
    protected void configureTreeTable() {
        super.configureTreeTable();
        // Rows are added only at the top level, so root handles are hidden.
        m_treeTable.setShowsRootHandles(false);
    }

    /*
     * Get the preference key to use for the facet table.
     */
    @Override
    protected String getPreferenceKey() {
        if (getAddressSpace() == null) return null; // null while the subclass is constructed
        // Keyed by space name, so each address space gets its own preference key; a space named
        // S_AXI gives S_AXI_AddressSpaceParameterTable.
        return String.format("%s_AddressSpaceParameterTable", getAddressSpace().getName());
    }

    /*
     * Get the parent address space.
     */
    protected abstract AddressSpace getAddressSpace();

    /*
     * This method will return the owner of this object
     */
    protected abstract AddressSpaceFacetTable getOwnerTable();

    /*
     * Populate the rows of this table.
     */
    @Override
    public void populateRows() {
        if (getAddressSpace() == null) return; // null while the subclass is constructed
        // Cleared first so a repopulate does not keep rows from an earlier call.
        clearTable();

        Iterator iter = getAddressSpace().getAllParameters().iterator();
        while (iter.hasNext()) {
            AddressSpaceParameter param = (AddressSpaceParameter) iter.next();
            // One root-level row per parameter, in the order getAllParameters returns them.
            addRow(null, new PortTreeRow(m_treeTableModel, param));
        }
    }

    @Override
    protected void initPopup(JPopupMenu popup) {
        // Actions are built for the objects selected when the popup opens.
        AddressSpaceParameterPopupMenu statusActions = new AddressSpaceParameterPopupMenu(this, view, m_selection.getSelectedObjects());
        addMenuItem(popup, statusActions.getAddParameterAction());
        addMenuItem(popup, statusActions.getRemoveParameterAction());

        popup.addSeparator();

        addMenuItem(popup, statusActions.getAddSpaceAction());
        addMenuItem(popup, statusActions.getRemoveSpaceAction());

        popup.addSeparator();

        // Base items go last, after the second separator.
        super.initPopup(popup);
    }

    @Override
    public void handleTclEvent(HTclEvent theEvent) {
        // Only the three packager object events are handled; every other event type falls through
        // the switch and never reaches the base handler.
        switch ((RDITclEventType)theEvent.getType()) {
            case PACKAGER_OBJECT_ADD:
            case PACKAGER_OBJECT_CHANGE:
            case PACKAGER_OBJECT_DELETE:
                // The event must come from this project, name an ADDRESS_SPACE and match this
                // table's space by name; a change to any other space leaves the table alone.
                FileEvent event = new FileEvent(theEvent);
                /*
                 * Update the table if the object changed was this Address Space
                 */
                if(event.isSameComponent(getProject()) && event.getDataType() == ObjectType.ADDRESS_SPACE
                        && event.getDataObject().getName().equals(getAddressSpace().getName())) {

                    super.handleTclEvent(theEvent);

                    /*
                     * Update the preferred size
                     */
                    updatePreferredSize();
                }
                break;
        }
    }
}
