/*
 * Lists every parameter of one address block as a flat tree table, with one column for each facet.
 * Subclasses supply the block and the parameter table that holds this one. populateRows rebuilds
 * the rows from getParentBlock. updatePreferredSize resizes on the event thread and then refreshes
 * the holding table. The popup puts add and remove parameter items ahead of the base items. Tcl
 * packager events pass to the base handler and trigger a resize only when they name this block of
 * the current project.
 */
package ui.views.packager2;

import java.util.Arrays;
import java.util.List;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.data.coregen.AddressBlock;
import ui.data.coregen.AddressBlockParameter;
import ui.data.coregen.AddressBlockParameterFacets;
import ui.data.coregen.AddressBlockParameterFacetsAccessor;
import ui.dlg.packaging.tasks.FileEvent;
import ui.dlg.packaging.tasks.ObjectType;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.RDITclEventType;
import ui.resource.ResourceStrings;
import ui.views.ViewContext2;
import ui.views.packager.IpPackagerView;
import ui.views.treetable.property.PortTreeRow;

/**
 * Specific implementation of the facet table for address block parameters.
 */
public abstract class AddressBlockParameterFacetTable extends BaseTreeTable {

    /**
     * Columns appear in the order listed here, one per facet accessor.
     */
    private static final List columns = Arrays.asList(new AddressBlockParameterFacets[]{
        AddressBlockParameterFacetsAccessor.getEnablementDependency(),
        AddressBlockParameterFacetsAccessor.getEnablementPresence(),
        AddressBlockParameterFacetsAccessor.getEnablementResolveType(),
        AddressBlockParameterFacetsAccessor.getEnablementValue(),
        AddressBlockParameterFacetsAccessor.getValueDependency(),
        AddressBlockParameterFacetsAccessor.getValueResolveType(),
        AddressBlockParameterFacetsAccessor.getEnablementTclExpr(),
        AddressBlockParameterFacetsAccessor.getValueTclExpr(),
        AddressBlockParameterFacetsAccessor.getEnablementTclExprArguments(),
        AddressBlockParameterFacetsAccessor.getValueTclExprArguments(),
        AddressBlockParameterFacetsAccessor.getIpxactId(),
        AddressBlockParameterFacetsAccessor.getConfigGroups(),
        AddressBlockParameterFacetsAccessor.getValueBitStringLength(),
        AddressBlockParameterFacetsAccessor.getValueFormat(),
        AddressBlockParameterFacetsAccessor.getValueValidationList(),
        AddressBlockParameterFacetsAccessor.getValueValidationPairs(),
        AddressBlockParameterFacetsAccessor.getValueValidationRangeMaximum(),
        AddressBlockParameterFacetsAccessor.getValueValidationRangeMinimum(),
        AddressBlockParameterFacetsAccessor.getValueValidationType(),
        AddressBlockParameterFacetsAccessor.getFacetClass(),
        AddressBlockParameterFacetsAccessor.getOrder()
    });

    /**
     * Header table whose actions the popup menu uses, through
     * AddressBlockHeaderPopup.createActionSet.
     */
    final MemoryMapFacetTable header;

    public AddressBlockParameterFacetTable(ViewContext2 view, IpPackagerView owner, MemoryMapFacetTable header) {
        super(view, owner, Arrays.asList(new AddressBlockParameter()), columns,
                ResourceStrings.AddressBlockParameterFacetTable_ADDRESS_BLOCK_PARAMETER_FACET_TABLE);
        // Assigned after super returns, so any override the base constructor calls still sees
        // header as null.
        this.header = header;
        String label = "Address Block Parameter Facet Table";
    }

    protected abstract AddressBlock getParentBlock();

    protected abstract AddressBlockTable getParameterTable();

    @Override
    protected void configureTreeTable() {
        super.configureTreeTable();
        // Every row is added at top level with a null parent, so root handles would only add an
        // unused expander column.
        m_treeTable.setShowsRootHandles(false);
    }

    @Override
    protected String getPreferenceKey() {
        if (getParentBlock() == null) return null; // null while the subclass is constructed
        // Preferences are kept per block. For a block named "regs" the key is
        // "regs_AddressBlockParameterTable".
        return String.format("%s_AddressBlockParameterTable", getParentBlock().getName());
    }

    @Override
    public void populateRows() {
        if (getParentBlock() == null) return; // null while the subclass is constructed
        // Clears first so that repeated calls replace the rows instead of appending duplicates.
        clearTable();
        PortTreeRow row;
        AddressBlock ab = getParentBlock();
        for (AddressBlockParameter abp : ab.getParameters()) {
            // Each parameter becomes one PortTreeRow bound to this table's model, in the order the
            // block returns them.
            row = new PortTreeRow(m_treeTableModel, abp);
            addRow(null, row);
        }
    }

    @Override
    public void updatePreferredSize() {
        // Deferred with invokeLater so it runs on the event thread after pending events. The base
        // resize happens before the holding table refreshes, so that table sees the new size.
        SwingUtilities.invokeLater(() -> {
            super.updatePreferredSize();
            getParameterTable().refreshAll();
        });
    }

    @Override
    protected void initPopup(JPopupMenu popup) {
        // Built anew each time from the objects selected when the popup opens, so item states
        // follow the current selection.
        AddressBlockHeaderPopup abMenu = new AddressBlockHeaderPopup(this, view, m_selection.getSelectedObjects());

        addMenuItem(popup, abMenu.getAddAddressBlockParameterButton());
        addMenuItem(popup, abMenu.getRemoveAddressBlockParameterButton());
        // Separates the parameter-specific items from the base table's items added below.
        popup.addSeparator();
        super.initPopup(popup);
    }

    @Override
    public void handleTclEvent(HTclEvent event) {
        // Only add, change and delete packager events are handled; every other type falls through
        // and is ignored.
        switch ((RDITclEventType) event.getType()) {
            case PACKAGER_OBJECT_ADD:
            case PACKAGER_OBJECT_CHANGE:
            case PACKAGER_OBJECT_DELETE:
                FileEvent fe = new FileEvent(event);
                // All three tests must pass: same component as the project, a key of type
                // ADDRESS_BLOCK, and a key name equal to this table's block. Events for sibling
                // blocks are dropped.
                if (fe.isSameComponent(getProject()) && fe.getKeyType() == ObjectType.ADDRESS_BLOCK
                        && fe.getKeyObject().getName().equals(getParentBlock().getName())) {
                    super.handleTclEvent(event);
                    // Resizes only after the base handler has applied the event.
                    updatePreferredSize();
                }
                break;
        }
    }
}
