package ui.views.packager2;

import java.util.Arrays;
import java.util.List;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.data.coregen.Register;
import ui.data.coregen.RegisterParameter;
import ui.data.coregen.RegisterParameterFacets;
import ui.dlg.packaging.tasks.FileEvent;
import ui.dlg.packaging.tasks.ObjectType;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.RDITclEventType;
import ui.resource.ResourceStrings2;
import ui.views.ViewContext2;
import ui.views.packager.IpPackagerView;
import ui.views.treetable.property.PortTreeRow;

/**
 * A view of the parameters of a register of an IP component.
 */
public abstract class RegisterParameterFacetTable extends BaseTreeTable {
    // The facets shown for register parameters.
    private static final List defaultFacets = Arrays.asList
        (RegisterParameterFacets.getEnablementDependency(), // Enablement Dependency
         RegisterParameterFacets.getEnablementPresence(),   // Enablement Presence
         RegisterParameterFacets.getEnablementResolveType(),// Enablement Resolve Type
         RegisterParameterFacets.getEnablementValue(),      // Enablement Value
         RegisterParameterFacets.getValueDependency(),      // Value Dependency
         RegisterParameterFacets.getValueResolveType(),    // Value Resolve Type
         RegisterParameterFacets.getEnablementTclExpr(),   // Enablement TCL Expr
         RegisterParameterFacets.getValueTclExpr(),        // Value TCL Expr
         RegisterParameterFacets.getEnablementTclExprArguments(), // Enablement TCL Expr Arguments
         RegisterParameterFacets.getValueTclExprArguments(),      // Value TCL Expr Arguments
         RegisterParameterFacets.getIpxactId(),            // IPXact Id
         RegisterParameterFacets.getConfigGroups(),        // Config Groups
         RegisterParameterFacets.getValueValidationPairs(),      // Value ValidationPairs
         RegisterParameterFacets.getValueValidationType(),       // Value ValidationType
         RegisterParameterFacets.getClassKind(), // registerClass
         RegisterParameterFacets.getOrder()      // order
         );
    final RegisterFacetTable ownerPanel;

    /**
     * Create the Register Parameter Facet Table.
     */
    public RegisterParameterFacetTable(ViewContext2 viewContext, IpPackagerView view, RegisterFacetTable ownerPanel) {
        super(viewContext, view, Arrays.asList(new RegisterParameter()), defaultFacets,
              ResourceStrings2.RegisterParameterFacetTable_REGISTER_PARAMETER_FACET_TABLE);
        this.ownerPanel = ownerPanel;
                
        String title = "Register Parameter Facet Table";
    }

    @Override
    protected void configureTreeTable() {
        super.configureTreeTable();
        // Rows are flat, so root handles are hidden.
        m_treeTable.setShowsRootHandles(false);
    }

    /**
     * Get the key to load/save this table with.
     * @return the key to load/save this table with
     */
    @Override
    protected String getPreferenceKey() {
        if (getRegister() == null) return null; // null while the subclass is constructed
        // The key depends on the register name, so a renamed register no longer finds its saved
        // table settings.
        return String.format("%s_RegisterParameterTable", getRegister().getName());
    };

    /**
     * Clears the table and fills it with the parameters of the register.
     */
    @Override
    public void populateRows() {
        if (getRegister() == null) return; // null while the subclass is constructed
        // The table is cleared first, so repeated calls never duplicate rows.
        clearTable();
        PortTreeRow row;
        for (RegisterParameter file : (Iterable<RegisterParameter>) getRegister().getAllRegisterParameters()) {
            row = new PortTreeRow(m_treeTableModel, file);
            // A null parent adds each parameter as a top-level row.
            addRow(null, row);
        }
    }

    /**
     * Update the preferred size of this table and of the owner panel on the event thread.
     */
    @Override
    public void updatePreferredSize() {
        // Deferred to the event thread; the owner is resized after this table, so it sees the new
        // size.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // Update this view.
                RegisterParameterFacetTable.super.updatePreferredSize();

                // Update the parent to reflect the size change.
                getOwnerPanel().scheduleResize();
            }
        });
    }

    @Override
    protected void initPopup(JPopupMenu popup) {
        // Add the register parameter actions.
        AbstractMemoryMapFacetTable panel = new RegisterParameterSelectionPanel(this, view, m_selection.getSelectedObjects());
        addMenuItem(popup, panel.getAddRegisterParameterMapButton());
        addMenuItem(popup, panel.getRemoveRegisterParameterMapButton());
        popup.addSeparator();

        // initialize the superclasses popup objects.
        super.initPopup(popup);
    }

    /**
     * Handle any events the table should listen for and properly process them.
     *
     * @param event the event that the package tclSocket has sent.
     */
    @Override
    public void handleTclEvent(HTclEvent event) {
        // Event types other than these three are ignored and not passed to the superclass.
        switch ((RDITclEventType) event.getType()) {
            case PACKAGER_OBJECT_ADD:
            case PACKAGER_OBJECT_CHANGE:
            case PACKAGER_OBJECT_DELETE:
                // Only reload and resize for register changes of this project.
                FileEvent fileEvent = new FileEvent(event);
                // Only register events for this project trigger a reload, whichever register they
                // name.
                if (fileEvent.isSameComponent(getProject()) && fileEvent.getDataType() == ObjectType.REGISTER) {
                    super.handleTclEvent(event);
                    updatePreferredSize();
                }
                break;
        }
    }

    protected abstract Register getRegister();
    protected abstract RegisterFacetTable getOwnerPanel();
}
