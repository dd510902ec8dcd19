/*
 * Shows the IP's bus interfaces in a read-only, single-selection tree table whose columns are a
 * fixed list of bus interface facets. The ip field is what getProject returns, and setIp replaces
 * it before the rows are rebuilt. populateRows clears the table and adds one top-level row per bus
 * interface. initModel installs a FacetTableModel, whose cells are never editable, over the
 * visible columns.
 */
package ui.dlg.ipwizard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.ListSelectionModel;

import ui.data.coregen.BusInterface;
import ui.data.coregen.BusInterfaceFacet;
import ui.data.coregen.BusInterfaceFacets;
import ui.data.coregen.IPComponentDefinition;
import ui.frmwork.event.HTclEvent;
import ui.resource.ResourceStrings;
import ui.views.ViewContext2;
import ui.views.packager2.BaseTreeTable;
import ui.views.treetable.property.PortTreeRow;

/**
 * The table for displaying bus interfaces.
 *
 */
class InterfaceFacetTable extends BaseTreeTable {

	
	/**
	 * Columns in display order. Arrays.asList returns a fixed-size list, so entries cannot be
	 * added or removed through it.
	 */
	public static final List COLUMNS = Arrays.asList(new BusInterfaceFacet[] {
		BusInterfaceFacets.getEnablementPresence(),
		BusInterfaceFacets.getEnablementResolveType(),
		BusInterfaceFacets.getEnablementValue(),
		BusInterfaceFacets.getAbstractionTypeLibrary(),
		BusInterfaceFacets.getAbstractionTypeName(),
		BusInterfaceFacets.getAbstractionTypeVendor(),
		BusInterfaceFacets.getAbstractionTypeVersion(),
		BusInterfaceFacets.getBusTypeVlnv(),
		BusInterfaceFacets.getBusTypeLibrary(),
		BusInterfaceFacets.getBusTypeName(),
		BusInterfaceFacets.getBusTypeVendor(),
		BusInterfaceFacets.getBusTypeVersion(),
		BusInterfaceFacets.getEndianness(),
		BusInterfaceFacets.getMasterAddressSpaceRef(),
		BusInterfaceFacets.getMasterBaseAddress(),
		BusInterfaceFacets.getMasterBaseAddressFormat(),
		BusInterfaceFacets.getMasterBaseAddressResolveType(),
		BusInterfaceFacets.getMasterBaseAddressDependency(),
		BusInterfaceFacets.getMasterBaseAddressBitStringLength(),
		BusInterfaceFacets.getSlaveMemoryMapRef(),
		BusInterfaceFacets.getSlaveBridges(),
		BusInterfaceFacets.getInterfaceClass(),
		BusInterfaceFacets.getDisplayName(),
		BusInterfaceFacets.getDescription(),
		BusInterfaceFacets.getMonitorGroup(),
		BusInterfaceFacets.getMonitorInterfaceMode(),
		BusInterfaceFacets.getConnectionRequired(),
	});
	
	
    /**
     * The current IP component data.
     */	
    private IPComponentDefinition ip;

    
    /**
     * Constructor
     * 
     * @param project the project this view is associated with
     * @param componentData the current component data
     */
    InterfaceFacetTable(ViewContext2 project, IPComponentDefinition componentData) {
        // The base constructor is given a one-element list holding a new, empty BusInterface, not
        // the IP's interfaces. The real rows come from populateRows, which reads ip. ip is only
        // assigned after super returns, so any populateRows call made during construction sees
        // null and leaves the table empty.
        super(project, null, Arrays.asList(new BusInterface[] { new BusInterface() }), COLUMNS, ResourceStrings.AddressingMemoryWizard_INTERFACE_LIGHT_FACET_TABLE);
		
        this.ip = componentData;
    }
	
	
    /** 
	 * {@inheritDoc}
	 * @see ui.views.packager2.BaseTreeTable#getProject()
	 */
	@Override
    public IPComponentDefinition getProject() {
        return ip;
    }

    
    /** 
     * Sets the current IP component.
     *
     * @param componentData the new IP component
     */
    void setIp(IPComponentDefinition componentData) {
    	this.ip = componentData;
    }
    
	
	/** 
	 * {@inheritDoc}
	 * @see ui.views.packager2.BaseTreeTable#getPreferenceKey()
	 */
	@Override
	protected String getPreferenceKey() {
		return "_interfacesLightFacetTable";
	}
	
	
	/** 
	 * {@inheritDoc}
	 * @see ui.views.packager2.BaseTreeTable#populateRows()
	 */
	@Override
	public void populateRows() {
		// clear the table before adding rows
		this.clearTable();
		
		// Without an IP the table stays cleared, so isEmpty reports true and the chooser page
		// shows its empty-table overlay.
		if (ip == null) {
			return;
		}

		for (Iterator it = ip.getAllBusInterface().iterator(); it.hasNext(); ) {
			BusInterface busInterface = (BusInterface)it.next();
		
			// A null parent makes each interface a top-level row. Each row is built on
			// m_treeTableModel, so initModel must have run before rows are added.
			addRow(null, new PortTreeRow(this.m_treeTableModel, busInterface));
		}
		
		// size the columns
		sizeAllColumns();
	}

	
    /** 
	 * {@inheritDoc}
	 * @see ui.views.packager2.BaseTreeTable#configureTreeTable()
	 */
	@Override
    protected void configureTreeTable() {
    	super.configureTreeTable();
    	
    	// Single selection matches the Next action on the chooser page, which reads exactly one
    	// selected object.
    	m_treeTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    	m_treeTable.setShowsRootHandles(false);
    }
	
	
	/** 
	 * {@inheritDoc}
	 * @see ui.views.packager2.BaseTreeTable#initModel()
	 */
	@Override
	public void initModel() {
		// The model starts with an empty row list. Rows are added later by populateRows.
		m_treeTableModel = new FacetTableModel(this, new ArrayList(), this.visibleColumns);
		setModel(m_treeTableModel);
	}
	
	
	
	 /**
	 * {@inheritDoc}
	 * @see ui.frmwork.event.HTclEventListener#handleTclEvent(ui.frmwork.event.HTclEvent)
	 */
	@Override
	public void handleTclEvent(HTclEvent event) {
	}

}
