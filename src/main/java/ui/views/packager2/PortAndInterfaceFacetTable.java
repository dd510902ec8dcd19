/*
 * Tree table of the project's bus interfaces, each with its mapped ports as children, followed by
 * ports mapped to no interface, with bus-interface and port facets as columns. populateRows
 * rebuilds the whole tree from the project and gathers signal-category clock, reset and
 * clock-enable interfaces under one shared node. handleTclEvent keeps the tree in step with
 * packager add, change and delete events, saving and restoring which nodes are expanded. Cells are
 * not editable, so edits go through the dialogs opened on double-click and the popup menu actions.
 */
package ui.views.packager2;

import com.jidesoft.grid.TreeTableModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPopupMenu;

import ui.data.ObjectType;
import static ui.dlg.packaging.tasks.ObjectType.BUS_INTERFACE;
import static ui.dlg.packaging.tasks.ObjectType.PORT;
import static ui.dlg.packaging.tasks.ObjectType.PORT_MAP;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.coregen.BusDefinition;
import ui.data.coregen.BusInterface;
import ui.data.coregen.BusInterfaceFacets;
import ui.data.coregen.BusInterfaceVector;
import ui.data.coregen.EnabledObject;
import ui.data.coregen.Facet;
import ui.data.coregen.IPPort;
import ui.data.coregen.PortFacetsAccessor;
import ui.data.coregen.PortMap;
import ui.dlg.definition.base.CoregenLookup;
import ui.dlg.definition.base.GroupCategory;
import ui.dlg.packaging.tasks.FileEvent;
import ui.dlg.definition.create.BusDialog;
import ui.dlg.definition.create.EditPortDialog;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.RDITclEventType;
import ui.resource.PAResourceKey2;
import ui.utils.jide.table.HTreeTableRow;
import ui.views.ViewContext2;
import ui.views.packager.IpPackagerView;
import ui.views.treetable.property.PortTreeRow;
import ui.views.treetable.property.PropertyEditableRow;

public class PortAndInterfaceFacetTable extends BaseTreeTable {

    static final public String TABLE_NAME = "_portAndInterfaceFacetTable";
    
    /**
     * BusInterface and IPPort instances tell the base table which object kinds appear as rows, and
     * FACET_TYPES which facets it may show. PORT_MAP joins the wrapped types after the base
     * constructor, and columns are sized last.
     */
    public PortAndInterfaceFacetTable(ViewContext2 v, IpPackagerView frame) {
        super(v, frame, Arrays.asList(new EnabledObject[] { new BusInterface(),
                                                            new IPPort() }),
              FACET_TYPES, PAResourceKey2.PortAndInterfaceFacetTable_PORT_AND_INTERFACE_FACET_TABLE);        
        String title = "Port and Interface Facet Table";
        wrappedObjects.add(PORT_MAP);
        sizeAllColumns();
    }

    @Override
    protected String getPreferenceKey() {
        return "PortAndInterfaceFacetTable";
    }

    
    /**
     * The model starts with an empty row list, which populateRows fills, and takes visibleColumns
     * as it stands when this runs.
     */
    @Override
    public void initModel() {
        m_treeTableModel = new PortAndInterfaceTreeModel(this, new ArrayList(),
                visibleColumns);
        setModel(m_treeTableModel);
    }
    
    /**
     * After the base class fills visibleColumns, swaps the size-right column with the
     * size-left-dependency column and stores the result as an unmodifiable list.
     */
    @Override
    void collectColumns(List columns) {
        super.collectColumns(columns);
        
        // swap the size-right column with the size-left-dependency column
        ArrayList fields = new ArrayList();
        // A copy is needed because this method leaves visibleColumns unmodifiable, so a later call
        // could not reorder it in place.
        fields.addAll(visibleColumns);
        if(fields.size() > 0){
            int rightIndex = 0;
            int leftDepIndex = 0;
            // Indices start at 0. If neither facet is present, the swap is swap(0, 0) and nothing
            // changes; if only one is present, it trades places with column 0. Example: size-right
            // at 5 and dependency at 2 end up as dependency at 5 and size-right at 2.
            for(int idx  = 0; idx < fields.size(); idx++){
                Facet fi = (Facet)fields.get(idx);
                if(fi.sameAs(PortFacetsAccessor.getPortFacetsSizeRight())) {
                    rightIndex = idx;
                }
                if(fi.sameAs(PortFacetsAccessor.getPortFacetsSizeLeftDependency())) {
                    leftDepIndex = idx;
                }
            }

            Collections.swap(fields, leftDepIndex, rightIndex);
        }
        
        visibleColumns = Collections.unmodifiableList(fields);
    }

    
    @Override
    public void populateRows() {
        // The table is cleared first, so each call rebuilds the tree instead of adding to old
        // rows.
        clearTable();

        // The signal node is created on each call and is attached to the root only at the end, and
        // only if it has children.
        PortTreeRow signalDepNode = new PortTreeRow(m_treeTableModel,
                "Clock and Reset Signals");

        BusInterfaceVector vi = getProject().getAllBusInterface();
        for (final BusInterface pi : (Iterable<BusInterface>) vi) {
            PortTreeRow mainBusI = new PortTreeRow(m_treeTableModel, pi);

            /* add the ports mapped to this interface */
            Collection<IPPort> ports = portsOf(pi);
            IPPort port = null;
            for (Iterator<IPPort> it = ports.iterator(); it.hasNext();) {
                port = it.next();
                port.evaluateXPathExpressions();
                addRow(mainBusI, new PortTreeRow(m_treeTableModel, port));
            }
            /*
             * clock, reset and clock-enable interfaces of the signal category
             * are grouped under the signal node.
             */
            final BusDefinition dfs = CoregenLookup.findInterfaceDef( view, 
                                            pi.getBusTypeVlnv().getKey());
            // An interface goes under the signal node only when its bus definition is found, the
            // display category parses to SIGNAL, and its bus type name is exactly clock, reset or
            // clockenable. A clock interface whose definition has another category stays at the
            // top level.
            boolean ht = false;
            if (dfs != null) {
            	GroupCategory cat = GroupCategory.fromString(dfs.getDisplayCategory());
            	boolean isSignal = (pi.getBusTypeName().equals("clock") 
            					|| pi.getBusTypeName().equals("reset") || pi.getBusTypeName().equals("clockenable"));
            	if (cat != null 
            			&& cat == GroupCategory.SIGNAL && isSignal) {
            		ht = true;
            	}
            	else {
                    addRow(null, mainBusI); 
                    continue;
            	}
            }
            else  {
    				// interfaces without a bus definition go to the top level
                    addRow(null, mainBusI); 
                    continue;
            }
                    
            if (ht) {
                addRow(signalDepNode, mainBusI);
            } else {
                addRow(null, mainBusI); 
            }            
        }
        // Root handles are shown only when at least one bus interface exists.
        m_treeTable.setShowsRootHandles((vi.size() != 0));
        // The signal node is added after the loop, so it follows the top-level interface rows.
        if (signalDepNode.getChildrenCount() > 0) addRow(null, signalDepNode);
        /* finally, add the ports that are not mapped to any bus interface */
        for (IPPort importport: (Iterable<IPPort>) getProject().getAllPort()) {
            // forceFindRow matches by name, so a port counts as already placed when any row's
            // selectable has the same name.
            if(forceFindRow(importport) == null) {
                importport.evaluateXPathExpressions();
                addRow(null, new PropertyEditableRow(m_treeTableModel, importport));
            }
        }
    }

    /**
     * Resolves an interface's port maps to project ports by physical name. A null interface gives
     * an empty list, and unknown names are skipped; two maps with the same physical name add that
     * port twice. Example: maps to clk, rst and a missing name give [clk, rst].
     */
    private Collection portsOf(BusInterface pi) {
        ArrayList<IPPort> ports = new ArrayList<IPPort>();
        if(pi == null) return ports;
        
        for (final PortMap pmi : (Iterable<PortMap>) pi.getAllPortMap()) {
            final String name = pmi.getPhysicalName();
            final IPPort n = getProject()
                    .getPort(name);
            if (n != null) {
                ports.add(n);
            }
        }
        return ports;
    }

    
    /**
     * For a bus interface, the selected row index is captured before the dialog opens, because
     * refreshTable runs afterwards. adjustActiveSelection then restores the selection from that
     * index and the object. Other object kinds do nothing.
     */
    @Override
    protected void doubleClick() {
        /* ignore while a background task is running */
        if (view.checkBackgroundProgressBar()) { return; }
        Selectable obj = m_selection.getFirst();
        if (obj instanceof IPPort) {
            new EditPortDialog(owner, ((IPPort) obj)).showDialog();
        } else
            if (obj instanceof BusInterface) {
                int row = m_treeTable.getSelectedRow();
                new BusDialog(owner, ((BusInterface) obj)).showDialog();
                refreshTable();
                adjustActiveSelection(row, obj);
            }
    }
    
    /**
     * All items come from one PortInterfaceMenu and are added in three separated groups: edit, add
     * or remove, and automatic inference or import. The base table's items follow the last
     * separator.
     */
    @Override
    protected void initPopup(JPopupMenu popup) {
        PortInterfaceMenu menu = new PortInterfaceMenu(this);
        
        popup.add(menu.getEditPortAction());
        popup.add(menu.getEditInterfaceAction());
        popup.add(menu.getAssociateClocksAction());
        popup.addSeparator();
        popup.add(menu.getAddBusInterfaceAction());
        popup.add(menu.getCreateInterfaceDefinitionAction());

        popup.add(menu.getRemovePortAction());
        popup.add(menu.getRemoveInterfaceAction());
        popup.add(menu.getMakeBoardInterfaceAction());
        popup.add(menu.getRemoveBoardSupportAction());

        /* automatic actions */
        popup.addSeparator();
        popup.add(menu.getAutoInferSingleBitInterfaceAction());
        popup.add(menu.getImportPortAction());
        popup.add(menu.getAutoInferInterfaceAction());
        popup.add(menu.getAutoInferAddressBlockAction());
        popup.add(menu.getAutoInferAddressSpaceAction());
        popup.add(menu.getEditBusDefinitionAction());

        popup.addSeparator();

        super.initPopup(popup);            
    }

	/** @return whether the selection consists only of top-level {@link IPPort port} rows. */
    final boolean isIpPortSelection() {
        // An empty selection is not a port selection. Each selected row must sit directly under
        // the root, which excludes ports shown beneath a bus interface. Each selected type must be
        // IP_PORT.
        if(m_treeTable.getSelectedRows().length == 0) { return false; }
        for (int i : m_treeTable.getSelectedRows()) {
            if (!m_treeTable.getRowAt(i).getParent()
                    .equals(m_treeTableModel.getRoot())) { return false; }
        }

        /*
         * assert that selection have only (IPPort) in it...
         */
        for (ResourceItem itw : m_selection.getSelectedTypes()) {
            if (itw != ObjectType.IP_PORT) { return false; }
        }

        return true;
    }

    /**
     * @return the selected {@link IPPort ports}.
     */
    public final ArrayList getSelectedPorts() {
        // Every selected object is cast to IPPort, so callers should check isIpPortSelection
        // first. A non-port fails the assert when assertions are enabled, and otherwise throws
        // ClassCastException.
        ArrayList util = new ArrayList();
        for (Selectable ipi : (Iterable<Selectable>) m_selection.getSelectedObjects()) {
            assert(ipi instanceof IPPort);
            util.add(((IPPort) ipi));
        }
        return util;
    }
    
    
    
    /**
     * Selects the first PortTreeRow whose selectable's name equals the given one's, with this
     * table as source. If nothing matches, the selection is unchanged.
     */
    public void selectByName(Selectable sel) {
       
        Object theRow = null;
        for (Object row : m_treeTableModel.getRows(false)) {
            if (!(row instanceof PortTreeRow)){
                continue;
            }
            
            PortTreeRow row2 = (PortTreeRow) row;
            if (row2.getSelectable() != null && row2.getName().contentEquals(sel.getName())){
                getSelection().setSelection(row2.getSelectable(), this);
                break;
            }
        }
    }

    @Override
    public void handleTclEvent(HTclEvent ev) {
        FileEvent fe = new FileEvent(ev);

        /* let the base table handle the event first */
        super.handleTclEvent(ev);
        // Events for another component are ignored; events without a component parent go on.
        if(fe.hasComponentParent() && !fe.isSameComponent(getProject())) { return; }
        switch ((RDITclEventType)ev.getType()) {
            // Additions rebuild the whole tree after the fact, because a new port map can move a
            // port from the top level under an interface.
            case PACKAGER_OBJECT_ADD: {
              if (ev.isAfter()) {
                if(fe.getDataType() == PORT_MAP
                 || fe.getDataType() == BUS_INTERFACE
                 || fe.getDataType() == PORT) {
                    saveExpandedState();
                    populateRows();
                    restoreExpandedState();
                }
              }
              break;
            }
            case PACKAGER_OBJECT_CHANGE: {
              if (ev.isAfter()) {
                if(fe.getDataType() == PORT_MAP
                 || fe.getDataType() == BUS_INTERFACE
                 || fe.getDataType() == PORT) {
                    saveExpandedState();
                    // Only the matching row is updated when its index lies inside the table; a
                    // negative or out-of-range index notifies that all data changed. Example: a
                    // change to a port at index 3 updates row 3 alone.
                    int rowIndex = indexOfRowName(fe.getDataObject().getName());
                    if(rowIndex > -1 && rowIndex < getTableSize()) {
                        m_treeTableModel.fireTableRowsUpdated(rowIndex,rowIndex);
                    } else {
                        m_treeTableModel.fireTableDataChanged();
                    }
                    restoreExpandedState();
                }
              }
              break;
            }
            case PACKAGER_OBJECT_DELETE: {
              // Deletions act on the before event, while the object still exists. The row is found
              // by name, and the expanded state is restored only if a row was removed.
              if (ev.isBefore()) {
                if(fe.getDataType() == PORT_MAP
                 || fe.getDataType() == BUS_INTERFACE
                 || fe.getDataType() == PORT) {
                    saveExpandedState();
                    PortTreeRow pr = findRowByName(fe.getDataObject().getName());
                    if (pr != null){
                        removeRow(pr);
                        restoreExpandedState();
                    }
                }
              }
              break;
            }
            default:
              break;
        }

    }
    
    /**
     * True when the interface's bus definition has the SIGNAL display category. Unlike
     * populateRows, this does not check the bus type name.
     */
    final boolean isSignalGroup(BusInterface pi) {
        final BusDefinition dfs = CoregenLookup.findInterfaceDef( view, 
                pi.getBusTypeVlnv().getKey());
        
        GroupCategory cat = GroupCategory.fromString(dfs.getDisplayCategory());
        if(cat == null) return false;
        return ((cat == GroupCategory.SIGNAL) == true);
    }

    /**
     * Finds the row whose selectable has the same name as the given one.
     */
    @Override
    public Object forceFindRow(final Selectable sel) {
        // Rows are checked in model order, and the first HTreeTableRow whose selectable has sel's
        // name is returned. A null sel matches the first row with no selectable; no match gives
        // null.
        List model = ((TreeTableModel)getTreeTable().getTreeTableModel()).getRows(true);

        for (Object rWu : model) {
            if (rWu instanceof HTreeTableRow) {
                HTreeTableRow rd = (HTreeTableRow) rWu;
                Selectable isw = rd.getSelectable();
                boolean result = ( (sel != null) ? sel.getName().equals(isw.getName()) : (isw == null) );
                if(result) { return rd; }
            }
        }
        return null;
    }
    
    
    /**
     * Facets shown as columns of this table.
     */
    @SuppressWarnings({ "serial", "unchecked" })
    public static final List FACET_TYPES = Arrays.asList(new Facet[] { 
            /* bus interface facets */
            BusInterfaceFacets.getEnablementPresence() /*Enablement Group*/,
            BusInterfaceFacets.getEnablementResolveType() /*Enablement Group*/,
            BusInterfaceFacets.getEnablementValue() /*Enablement Group*/,
            BusInterfaceFacets.getAbstractionTypeVlnv() /*Generic Group*/,
            BusInterfaceFacets.getAbstractionTypeLibrary() /*Generic Group*/,
            BusInterfaceFacets.getAbstractionTypeName() /*Generic Group*/,
            BusInterfaceFacets.getAbstractionTypeVendor() /*Generic Group*/,
            BusInterfaceFacets.getAbstractionTypeVersion() /*Generic Group*/, 
            BusInterfaceFacets.getBusTypeVlnv() /*Generic Group*/,
            BusInterfaceFacets.getBusTypeLibrary()/*Generic Group*/,
            BusInterfaceFacets.getBusTypeName() /*Generic Group*/,
            BusInterfaceFacets.getBusTypeVendor() /*Generic Group*/,
            BusInterfaceFacets.getBusTypeVersion()/*Generic Group*/,
            BusInterfaceFacets.getEndianness(),
            BusInterfaceFacets.getMasterAddressSpaceRef() /*Master Group*/,
            BusInterfaceFacets.getMasterBaseAddress() /*Master Group*/,
            BusInterfaceFacets.getMasterBaseAddressFormat() /*Master Group*/,
            BusInterfaceFacets.getMasterBaseAddressResolveType() /*Master Group*/,
            BusInterfaceFacets.getMasterBaseAddressDependency() /*Master Group*/,
            BusInterfaceFacets.getMasterBaseAddressBitStringLength() /*Master Group*/,
            BusInterfaceFacets.getSlaveMemoryMapRef() /*Slave Group*/,
            BusInterfaceFacets.getSlaveBridges() /*Slave Group*/,
            BusInterfaceFacets.getInterfaceClass() /*Miscel Group*/,
            BusInterfaceFacets.getDisplayName() /*Miscel Group*/,
            BusInterfaceFacets.getDescription() /*Miscel Group*/,
            BusInterfaceFacets.getMonitorGroup() /*Miscel Group*/,
            BusInterfaceFacets.getMonitorInterfaceMode() /*Miscel Group*/,
            BusInterfaceFacets.getConnectionRequired(), 

            /* port facets */
            PortFacetsAccessor.getPortFacetsBufferType(), 
            PortFacetsAccessor.getPortFacetsDisplayName(), 
            PortFacetsAccessor.getPortFacetsSampleRate(), 
            PortFacetsAccessor.getPortFacetsLatency(), 
            PortFacetsAccessor.getPortFacetsSizeDescription(),
            PortFacetsAccessor.getPortFacetsTypeDefinition(), 
            PortFacetsAccessor.getPortFacetsDescription(), 

            PortFacetsAccessor.getPortFacetsEnablementDependency(),
            PortFacetsAccessor.getPortFacetsEnablementPresence(),
            PortFacetsAccessor.getPortFacetsEnablementResolveType(),
            PortFacetsAccessor.getPortFacetsEnablementValue(),
            PortFacetsAccessor.getPortFacetsEndianness(),
            PortFacetsAccessor.getPortFacetsDriverValueFormat(),
            PortFacetsAccessor.getPortFacetsDriverValueResolveType(),
            PortFacetsAccessor.getPortFacetsDriverValueDependency(),
            PortFacetsAccessor.getPortFacetsDriverValueBitStringLength(),

            PortFacetsAccessor.getPortFacetsIsVector(),
            PortFacetsAccessor.getPortFacetsClass(),
            PortFacetsAccessor.getPortFacetsViewNameRefs(),
            PortFacetsAccessor.getPortFacetsSizeLeftFormatType(),
            PortFacetsAccessor.getPortFacetsSizeLeftBitStringLength(),
            PortFacetsAccessor.getPortFacetsSizeLeftResolveType(),
            PortFacetsAccessor.getPortFacetsSizeRightFormatType(),
            PortFacetsAccessor.getPortFacetsSizeRightBitStringLength(),
            PortFacetsAccessor.getPortFacetsSizeRightResolveType()
    });
}
