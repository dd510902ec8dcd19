package ui.dlg.coregen.icon;

import com.jidesoft.grid.SortableTable;
import com.jidesoft.hints.ListDataIntelliHints;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import ui.PlanAhead;
import ui.actions.MenuItem;
import ui.data.Selectable;
import ui.data.coregen.AbstractionDefinitionPort;
import ui.data.coregen.BusInterface;
import ui.data.coregen.CoreGenService;
import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.IPPort;
import ui.data.coregen.PortMap;
import ui.data.coregen.RepoBusAbs;
import ui.dlg.common.SelectableTreeTableBase;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.dlg.definition.base.BusInterfaceMode;
import ui.dlg.definition.base.CoregenLookup;
import ui.dlg.definition.base.PortDirection;
import ui.dlg.definition.base.PortRequirement;
import ui.dlg.componenttasks.PackagerActions;
import ui.dlg.componenttasks.PortMapProperties;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PAResourceKey2;
import ui.utils.Strings;
import ui.utils.ToolBar;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.button.ResourceToggleButton;
import ui.views.BaseTab;
import ui.views.ViewContext2;
import ui.views.ViewType;

/**
 * Panel that maps the logical ports of a bus abstraction to the physical ports of a component.
 * This class has all of the logic provided by the parent class, SelectableTreeTableBase,
 * with specializations for port mapping.
 */
public class IconEditorModel extends SelectableTreeTableBase 
{
    //
    // Private instance members
    //
    
    private HScrollPane scrollPane;
    
    /** The current component definition */
    private IPComponentDefinition module;

    /** The instance of the bus interface in the component */
    BusInterface moduleInstance;
    /** The name of the interface instance of interest */
    private String instanceName;
    
    /** Autocompletion support */
    ListDataIntelliHints intelliHints;
    
    /** The selected bus abstraction */
    private RepoBusAbs selectedNet;
    /** The previous bus abstraction */
    private RepoBusAbs previousNet = null;
    
    /** The core-gen project */
    private final CoreGenService coreGenProject;
    
    /** The toolbar */
    private ToolBar m_toolBar;
    /** Enable mapped ports to be used again */
    private MenuItem allowMappedPortsItem;
    /** Toggles showing only the mapped ports */
    private ResourceToggleButton showMappedPortsItem;
    /** Unmaps all ports */
    private ResourceJideButton unmapAllButton;
    /** Unmaps the selected ports */
    private ResourceJideButton unmapPortButton;

    /** 
     * Internal state to keep track of whether we are filtering mapped ports.  
     * We use this field to make the right decisions when repopulating the table.
     */
    static boolean showingMappedPorts;
    /** 
     * Internal state to keep track of whether we are filtering the displayed rows. 
     * We use this field to make the right decisions when repopulating the table.
     */
    private static boolean showingFilteredRows;

    /** An internal mapping where we can look up a port's physical name */
    HashMap portValues; 
    /** An internal mapping where we can look up an abstraction port by its name */
    HashMap<String, AbstractionDefinitionPort> portsByName;
    /** An internal mapping where we can look up a component port by its name */
    HashMap modulePortsByName;
    /** The list of all port names */
    ArrayList portNames;
    /** The mapping of abstraction ports to physical port names */
    HashMap mappedValues;
    /** The list of all visible port names */
    ArrayList<String> visiblePortNames;
    /** The ports specified by the current bus abstraction */
    ArrayList netPorts;
    
    /** The logical name column */
    private final int nameColumn = 0;
    /** The value column */
    private final int valueColumn = 1;

    /* ===== Internal Constants ===== */
    /** Used to save whether the tree table is expanded */
    final String EXPAND_TABLE_KEY = "_portMappingTableExp";

    //
    //
    // Constructors
    //
    //
    
    /**
     * Construct a new modeled panel.
     * @param viewContext The view context
     * @param res my resource
     */
    public IconEditorModel(ViewContext2 viewContext, HResource res)
    {
        // The base constructor runs first, so m_treeTableModel is still null until it is assigned
        // below; clearTable guards against that.
        super(viewContext, false, res);
        
        // The service comes from the project active when the panel is built and stays fixed for
        // the panel's lifetime.
        coreGenProject = PlanAhead.sharedInstance().getActiveMainWindow().getActiveProject().getIpMgr();

        // These flags are static, so building another panel resets them for every instance in the
        // JVM.
        showingMappedPorts = false;
        showingFilteredRows = false;

        portValues = new HashMap();
        portNames = new ArrayList();
        mappedValues = new HashMap();
        visiblePortNames = new ArrayList();
        portsByName = new HashMap();
        modulePortsByName = new HashMap();
        
        // Set up the tree model
        this.m_treeTableModel = new PortTreeTableModel();
        this.setModel(this.m_treeTableModel);
        initToolBar(viewContext);

        // m_treeTable is assigned in createTable, so that must have run before it is wrapped here.
        scrollPane = new HScrollPane(m_treeTable);
        add(scrollPane, BorderLayout.CENTER);
        add(m_toolBar, BorderLayout.WEST);
    }

    /**
     * Initializes the tool bar with buttons related to toggling the mapped and
     * filtered states, and buttons related to unmapping ports.
     * @param context The view context used for item state management
     */
    private void initToolBar(BaseTab context) 
    {
        // The toolbar is vertical and is docked WEST below.
        this.m_toolBar = new ToolBar(ViewType.IP_PACKAGER_VIEW, context, SwingConstants.VERTICAL);
        
        AbstractSearchablePanel.createSearchButton(this, m_toolBar, this, EXPAND_TABLE_KEY);
        m_toolBar.addSeparator();

        // The first item is the ability to toggle to allow mapped ports to be mapped again.
        allowMappedPortsItem = new MenuItem("Allow mapping of mapped ports", PAResourceKey2.PortMappingPanel_ALLOW_MAPPING_OF_MAPPED_PORTS);
        // This item is never put on the toolbar; initPopup puts it in the popup menu, and
        // setModule reads its selected state.
        allowMappedPortsItem.addActionListener(new ToggleMappedPortsListener(this));
        
        // Next is the ability to unmap a selection of ports
        unmapPortButton = new ResourceJideButton(HIcon.CLEAN_UP_THIS_CODE.getIcon(), "Unmap Port", PAResourceKey2.PortMappingPanel_UNMAP_PORT);
        unmapPortButton.addActionListener(new FirstPanelAction(this));
        m_toolBar.add(unmapPortButton);
        
        // And the ability to unmap all ports
        unmapAllButton = new ResourceJideButton(overlayIcon(HIcon.CLEAN_UP_THIS_CODE.getSmallIcon(), HIcon.REMOVE.getLargeIcon()), "Unmap all ports", PAResourceKey2.PortMappingPanel_UNMAP_ALL_PORTS);
        unmapAllButton.addActionListener(new SecondPanelAction(this));
        m_toolBar.add(unmapAllButton);
        
        // Then we have the ability to toggle the state which shows/hides mapped ports
        showMappedPortsItem = new ResourceToggleButton(HIcon.BUS_PORT_INPUT_PLACED.getSmallIcon(), "Show mapped ports", PAResourceKey2.PortMappingPanel_SHOW_MAPPED_PORTS);
        showMappedPortsItem.addActionListener(new ThirdPanelAction(this));
        m_toolBar.add(showMappedPortsItem);
    }

    //
    //
    // Instance methods
    //
    //
    
    /**
     * Toggle whether we are filtering mapped ports out of the visible port names.
     * When this is set to true, physical ports that are already mapped are left out.
     */
    final void toggleMappedPorts()
    {
        // Rebuilds visiblePortNames from portNames. For example, with ports a, b, c where b is
        // mapped, the filtered list is a, c. containsValue scans every mapping, so cost grows with
        // ports times mappings.
        showingMappedPorts = !showingMappedPorts;
        
        visiblePortNames.clear();
        if (showingMappedPorts)
        {
            for (int i = 0, max = portNames.size(); i < max; i++)
            {
                if (!mappedValues.containsValue(portNames.get(i)))
                    visiblePortNames.add((String) portNames.get(i));
            }
        }
        else
        {
            visiblePortNames.addAll(portNames);
        }

        // Only revalidates; the tree rows themselves are not rebuilt.
        m_treeTable.revalidate();
    }
    
    /**
     * Unmaps the current selected rows in the tree table.
     */
    final void unmapSelectedPorts()
    {
        // if ports are selected, and there are mapped ports...
        for (int i : m_treeTable.getSelectedRows())
        {
            // ...remove the mapped port
            String key = (String) m_treeTable.getValueAt(i, nameColumn);
            // Rows are keyed by logical name, so the abstraction port comes from portsByName.
            AbstractionDefinitionPort port = portsByName.get(key);
            if (mappedValues.containsKey(port))
            {
                // Both maps are cleared so the row's value cell shows empty.
                String oldName = (String) mappedValues.get(port);
                mappedValues.remove(port);
                portValues.remove(port);
                // if filtering mapped ports, add back in the physical port that is no longer mapped
                if (showingMappedPorts && !mappedValues.containsValue(oldName))
                    visiblePortNames.add(oldName);
            }
        }
        // Clearing the selection stops a second click from acting on the same rows.
        m_treeTable.clearSelection();
        m_treeTable.repaint();
    }
    
    /**
     * Reloads the list of ports from the current module.
     */
    final void reloadPorts()
    {
        // clear out whatever's there and switch to the current component definition only
        clearTable();
        // portsByName is kept, because addPortRows(false) does not refill it. Unlike
        // rebuildPortState, every module port is listed here whatever the interface mode.
        modulePortsByName.clear();
        portNames.clear();
        visiblePortNames.clear();
        mappedValues.clear();
        portValues.clear();
        for (IPPort port : (Iterable<IPPort>) module.getAllPort())
        {
            modulePortsByName.put(port.getName(), port);
            portNames.add(port.getName());
            visiblePortNames.add(port.getName());
        }
        addPortRows(false);
    }
    
    /**
     * Toggle whether we are filtering unmapped ports out of the result set.
     */
    final void toggleFilteredRows()
    {
        // there is no reason to filter unmapped ports if there are no mapped ports
        if (mappedValues.isEmpty())
            return;

        clearTable();
        showingFilteredRows = !showingFilteredRows;
        
        // if we are to show only filtered rows, then do so
        if (showingFilteredRows)
        {
            BusInterfaceMode mode = BusInterfaceMode.fromCode(moduleInstance.getInterfaceMode());
            PortRequirement dir;
            // for each port in the bus abstraction...
            for (AbstractionDefinitionPort port : (ArrayList<AbstractionDefinitionPort>) netPorts)
            {
                // ...if the filtered row data has a value for the mapping...
                String physicalName = (String) portValues.get(port);
                // addPortRows(true) seeds every registered port with "", so both null and "" mean
                // unmapped.
                if (physicalName != null && !physicalName.equals(""))
                {
                    // ...then we look up the port presence for the interface mode...
                    dir = null;
                    // There is no default case: any other mode leaves dir null, and the port is
                    // skipped.
                    switch (mode)
                    {
                        case MASTER:
                        case MIRROREDMASTER:
                            dir = PortRequirement.parseOrNull(port.getMasterPresence());
                            break;
                        case SLAVE:
                        case MIRROREDSLAVE:
                            dir = PortRequirement.parseOrNull(port.getSlavePresence());
                            break;
                        case MONITOR:
                            dir = PortRequirement.parseOrNull(port.getMonitorPresence());
                    }
                    // ...ports without a legal presence are skipped...
                    if (dir == null || dir == PortRequirement.ILLEGAL)
                        continue;
                    // ...otherwise the mapped port is shown
                    String portName = port.getName();
                    NamedSelectable sel = new NamedSelectable(portName);
                    this.addRow(null, new PortTreeRow(this, sel));
                }
            }
            m_treeTable.revalidate();
        }
        else
        {
            addPortRows(false);
        }
    }

    /**
     * Clear the table.
     */
    @Override
    public void clearTable()
    {
        // m_treeTableModel is null until the constructor assigns it after super returns.
        if (m_treeTableModel != null)
            m_treeTableModel.clear();
    }
    
    /**
     * Creates the tree table that shows the port mappings.
     * @return the tree table
     */
    @Override
    protected SortableTable createTable() 
    { 
        String tableName = "Tree Table";
        // The field is set as well as returned; the constructor wraps m_treeTable in its scroll
        // pane.
        m_treeTable = new IconTreeTable(this, m_treeTableModel, PAResourceKey2.PortMappingPanel_TREE_TABLE);
        m_treeTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        return m_treeTable;
    }
    
    /**
     * Updates the table datastructures based on the current repository state.
     */
    private void rebuildPortState()
    {
        // without a bus abstraction there are no logical ports to map
        netPorts = (selectedNet == null) ? new ArrayList() : CoregenLookup.getPortEntries(selectedNet);
        
        // Set up the default set of interface ports
        visiblePortNames.clear();
        mappedValues.clear();
        portNames.clear();
        portValues.clear();
        Iterator ipit = this.module.getAllPort().iterator();
        
        // if the current interface instance is a monitor interface, we
        // only use the input ports
        if (BusInterfaceMode.fromCode(moduleInstance.getInterfaceMode()) == BusInterfaceMode.MONITOR)
        {
            while (ipit.hasNext())
            {
                IPPort port = (IPPort) ipit.next();
                if (PortDirection.fromName(port.getDirection()) == PortDirection.IN)
                {
                    modulePortsByName.put(port.getName(), port);
                    portNames.add(port.getName());
                    visiblePortNames.add(port.getName());
                }
            }
        }
        else
        {
            while (ipit.hasNext())
            {
                IPPort port = (IPPort) ipit.next();
                modulePortsByName.put(port.getName(), port);
                portNames.add(port.getName());
                visiblePortNames.add(port.getName());
            }
        }
        // This must come before the port-map loop, because it fills portsByName, which the loop
        // uses to resolve logical names. The "" values it seeds are overwritten for ports that are
        // mapped.
        addPortRows(true);

        // Next, retrieve the port mappings
        for (PortMap map : (ArrayList<PortMap>) CoregenLookup.getComponentEntries(moduleInstance))
        {
            AbstractionDefinitionPort sdp = this.portsByName.get(map.getLogicalName());
            String value = map.getPhysicalName();
            this.portValues.put(sdp, value);
            this.mappedValues.put(sdp, value);
        }
    }
    
    /**
     * Adds a tree row for each port of the bus abstraction that has a legal
     * presence in the current interface mode.
     * @param reportMode when true, the ports are also registered with an empty mapping
     */
    private void addPortRows(boolean reportMode)
    {
        // A port gets a row only if its presence for this mode parses to something other than
        // ILLEGAL. A presence that does not parse gives null and is skipped.
        BusInterfaceMode mode = BusInterfaceMode.fromCode(moduleInstance.getInterfaceMode());
        PortRequirement dir;
        for (AbstractionDefinitionPort port : (ArrayList<AbstractionDefinitionPort>)netPorts)
        {
            dir = null;
            if (mode.isMaster())
                dir = PortRequirement.parseOrNull(port.getMasterPresence());
            else if (mode.isSlave())
                dir = PortRequirement.parseOrNull(port.getSlavePresence());
            else if (mode.isMonitor())
                dir = PortRequirement.parseOrNull(port.getMonitorPresence());
            
            if (dir == null || dir == PortRequirement.ILLEGAL)
                continue;
            
            // Only rebuildPortState passes true; reloadPorts and the filter toggle reuse the
            // existing registrations.
            if (reportMode)
            {
                portsByName.put(port.getName(), port);
                portValues.put(port, "");
            }
            String portName = port.getName();
            NamedSelectable sel = new NamedSelectable(portName);
            this.addRow(null, new PortTreeRow(this, sel));
        }
        m_treeTable.revalidate();
    }
    
    /**
     * Sets the module this panel will show connections for.
     * @param m the module
     * @param forceReset true to drop the existing mappings
     */
    public void setModule(IPComponentDefinition m, boolean forceReset)
    {
        this.module = m;
        // A null module returns before clearing, so the old rows stay visible.
        if (this.module == null)
            return;
        
        clearTable();
        
        // instanceName must be set through setInstanceName first. If no interface has that name,
        // the method returns with the table already cleared.
        this.moduleInstance = m.getBusInterface(this.instanceName);

        if (this.moduleInstance == null)
            return;
        // use the current project to find the currently defined bus abstraction
        this.selectedNet = coreGenProject.findBusAbs(this.moduleInstance.getAbstractionTypeVlnv().getKey());
        // && binds tighter than ||, so this reads (both abstractions known and their names
        // differ) or forceReset. On the first call previousNet is null, so only forceReset
        // clears. removeAllPortMap also drops the mappings stored in the interface itself.
        if (previousNet != null && selectedNet != null && !previousNet.getName().equals(selectedNet.getName()) || forceReset)
        {
            clearTable();
            mappedValues.clear();
            portValues.clear();
            moduleInstance.removeAllPortMap();
        }
        // Recorded for the next setModule call and for saveMappings.
        previousNet = selectedNet;

        // always reprocess the state of the module ports
        rebuildPortState();

        // rebuildPortState reset the visible lists, so each flag is forced false and then toggled
        // back on to match a control that is still selected.
        if (allowMappedPortsItem.isSelected())
        {
            showingMappedPorts = false;
            toggleMappedPorts();
        }
        
        // toggleFilteredRows does nothing when there are no mappings, so the flag can stay false
        // while the button is selected.
        if (showMappedPortsItem.isSelected())
        {
            showingFilteredRows = false;
            toggleFilteredRows();
        }
        
    }
    
    /**
     * Sets the instance name of the bus interface to display connections for.
     * @param value the instance name
     */
    public void setInstanceName(String value)
    {
        this.instanceName = value;
    }

    /**
     * Writes the panel's mappings into the named interface of the given module: existing port maps
     * are updated, new logical ports are added, and removed ones are collected into unnamed.
     * Returns without changes if instanceName is invalid or the module has no such interface.
     */
    public void saveMappings(IPComponentDefinition module)
    {
        if (!Strings.isValid(instanceName))
            return;
        
        BusInterface busInterface = module.getBusInterface(instanceName);
        if (busInterface == null)
            return;
        
        // logical names already mapped in the interface, and the ports whose mapping was removed here
        ArrayList<String> sinceNamed = new ArrayList(busInterface.getAllPortMap().size());
        ArrayList<String> unnamed = new ArrayList();
        
        for (PortMap portMap : (ArrayList<PortMap>) CoregenLookup.getComponentEntries(busInterface))
        {
            AbstractionDefinitionPort sdp = this.portsByName.get(portMap.getLogicalName());
            if (mappedValues.containsKey(sdp))
            {
                // The comparison ignores case, so a change only in letter case is not written.
                if (!portMap.getPhysicalName().equalsIgnoreCase((String) mappedValues.get(sdp)))
                    PortMapProperties.setPhysicalName(portMap, (String) mappedValues.get(sdp));
            }
            // build the unnamed list
            if (!mappedValues.containsKey(sdp))
                unnamed.add(portMap.getLogicalName());
            // Holds every logical name already in the interface, mapped or not, so the next loop
            // adds only the new ones.
            sinceNamed.add(portMap.getLogicalName());
        }
        
        // add the mappings that the interface does not have yet
        for (Map.Entry<AbstractionDefinitionPort,String> mapped : (Set<Map.Entry<AbstractionDefinitionPort,String>>)this.mappedValues.entrySet())
        {
            // Entries with a null key or an invalid name are never written.
            if (mapped.getKey() != null && Strings.isValid(mapped.getKey().getName()))
            {
                // this is a new addition
                if (!sinceNamed.contains(mapped.getKey().getName()))
                {
                    PortMapProperties.setPhysicalName(PackagerActions.addPortMap(busInterface, mapped.getKey().getName()), mapped.getValue());
                }
            }
        }
        
        for (String unn : unnamed)
            PackagerActions.checkGroupOwner(busInterface, unn);
        
        // reset the mappings if the bus abstraction changed
        this.selectedNet = coreGenProject.findBusAbs(this.moduleInstance.getAbstractionTypeVlnv().getKey());
        if (previousNet != null && selectedNet != null && !previousNet.getName().equals(selectedNet.getName()))
        {
            clearTable();
            mappedValues.clear();
            portValues.clear();
            moduleInstance.removeAllPortMap();
        }
    }

    @Override
    public Icon getIconForObject(Selectable obj)
    {
        // Rows in this table have no icons.
        return null;
    }

    /**
     * Returns an icon, which is overlayed with the given image.
     * @param icon Icon that should be overlayed.
     * @param second Icon to overlay.
     * @return Returns an ImageIcon.
     */
    final ImageIcon overlayIcon(ImageIcon icon, ImageIcon second)
    {
        // The canvas is the larger of the two sizes. For example, a 16x16 base and a 24x24 overlay
        // give a 24x24 canvas, with the overlay drawn into the 9x9 corner from (15,15) to (24,24).
        int w = Math.max(icon.getIconWidth(), second.getIconWidth());
        int h = Math.max(icon.getIconHeight(), second.getIconHeight());
        // ARGB keeps transparency, so the area the base does not cover stays clear.
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics g = img.getGraphics();
        g.drawImage(icon.getImage(), 0, 0, null);
        // the second image is drawn scaled into the bottom right corner
        g.drawImage(second.getImage(), 
            w - 9, h - 9, w, h,
            0, 0, w, h, null); 
        return new ImageIcon(img);
    }
    
    /**
     * Looks up the direction of a port for the mode of the current interface.
     * @param portName the logical name of the port.
     * @return Returns the port direction of the given port, or null if it is unknown.
     */ 
    final PortDirection getPortDirection(String portName)
    {
        // The direction comes from the abstraction port and the interface mode.
        BusInterfaceMode mode = BusInterfaceMode.fromCode(moduleInstance.getInterfaceMode());
        AbstractionDefinitionPort port = this.portsByName.get(portName);
        PortDirection direction = null;
        
        if (port != null)
        {
            switch (mode)
            {
                case MASTER:
                case MIRROREDMASTER:
                    direction = PortDirection.fromName(port.getMasterDirection());
                    break;
                case SLAVE:
                case MIRROREDSLAVE:
                    direction = PortDirection.fromName(port.getSlaveDirection());
                    break;
                case MONITOR:
                    direction = PortDirection.IN;                    
            }
        }
        return direction;
    }
    
    /**
     * @return returns the number of mapped ports.
     */
    public int getMappedCount()
    {
        // This counts logical ports that have a mapping, not distinct physical ports.
        return this.mappedValues.size();
    }

    /**
     * Initializes the popup menu displayed by the panel.
     * @param popup The menu to initialize
     */
    @Override
    protected void initPopup(JPopupMenu popup)
    {
        popup.add(this.allowMappedPortsItem);
    }
}
