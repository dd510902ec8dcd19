/*
 * Builds a Swing panel that maps the logical ports of a bus interface's abstraction to an IP
 * component's physical ports. Each side has a filterable list, and a table summarises the current
 * mappings. loadInterface puts the ports legal for the interface mode in the logical list and all
 * component ports in the physical list. It then restores the stored port maps whose physical port
 * and direction still fit, and wipes them when the abstraction has changed since the last load.
 * Map and unmap actions edit only the table; updateMappings later writes the table back into the
 * definition's bus interface. The package-private fields and methods are reachable from the
 * listener, filter and renderer objects built here with this panel as owner.
 */
package ui.dlg.coregen.icon;

import com.jidesoft.list.FilterableListModel;
import com.jidesoft.swing.JideSplitPane;
import com.jidesoft.swing.SearchableUtils;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;

import net.miginfocom.swing.MigLayout;

import ui.PlanAhead;
import ui.data.coregen.AbstractionDefinitionPort;
import ui.data.coregen.BusInterface;
import ui.data.coregen.CoreGenService;
import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.IPPort;
import ui.data.coregen.PortMap;
import ui.data.coregen.RepoBusAbs;
import ui.dlg.common.GridPanel;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.dlg.definition.base.BusInterfaceMode;
import ui.dlg.definition.base.CoregenLookup;
import ui.dlg.definition.base.PortDirection;
import ui.dlg.definition.base.PortRequirement;
import ui.dlg.componenttasks.PackagerActions;
import ui.dlg.componenttasks.PortMapProperties;
import ui.dlg.interfacechooser.model.BusListModel;
import ui.dlg.interfacechooser.model.ComponentListModel;
import ui.icon.HIcon;
import ui.resource.PaResourceKeys;
import ui.utils.Strings;
import ui.utils.ToolBar;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.list.HList;
import ui.utils.swing.panel.HPanel;
import ui.views.ViewType;

public class InterfacePortMappingPanel extends HPanel {
    /**
     * IP manager of the active project, used to find bus abstractions by type key; it is assigned
     * in the constructor after initComponents and configureLists.
     */
    private final CoreGenService project;
    /**
     * Name of the bus interface to edit; loadInterface and updateMappings look it up in the
     * definition and do nothing when it is not found.
     */
    private String moduleName;
    /**
     * Replaced by a new filtered model on every loadInterface, so addFilters must add its filters
     * again each time.
     */
    FilterableListModel physicalPortsModel;
    FilterableListModel logicalPortsModel;

    /**
     * Abstraction found for the current interface's abstraction type, or null when the project has
     * none.
     */
    private RepoBusAbs activeInterface;
    /**
     * Stays null until a loadInterface finds the named bus interface; direction checks and
     * rendering treat null as no interface.
     */
    BusInterface interfaceModule;

    /**
     * Abstraction seen at the last load, compared by name to detect that the abstraction changed.
     */
    private RepoBusAbs previousInterface = null;

    private JideSplitPane splitPane;
    HList physicalPortList;
    HList logicalPortList;
    private JPanel listOptionsPanel;
    ResourceCheckBox filterIncompatibleBox;
    ResourceCheckBox hideMappedBox;
    private ResourceButton2 mapPortsButton;
    private ResourceJideButton unmapButton;
    private ResourceJideButton unmapAllButton;
    private ToolBar m_toolBar;
    private ToolBar logicalSearchToolBar;
    private ToolBar physicalSearchToolBar;
    private PortTable mappedPortsTable;
    /**
     * Maps a port name to its logical port, for only the ports legal in the current mode; rebuilt
     * by loadInterface and used to resolve selections and stored mappings.
     */
    HashMap logicalPortByName;

    public InterfacePortMappingPanel() {
        // Components come first because configureLists and the button-state check use the lists
        // and the mapped-ports table created here.
        initComponents();
        configureLists();
        project = PlanAhead.sharedInstance().getActiveMainWindow().getActiveProject().getIpMgr();

    }

    /**
     * Must be set before loadInterface or updateMappings, which find the interface by this name.
     */
    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    private void configureLists() {
        this.logicalPortList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.physicalPortList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        this.logicalPortList.setCellRenderer(new PortCellRenderer(this));
        this.physicalPortList.setCellRenderer(new PortListCellRenderer(this));

        // Logical selection changes go to a SelectionRefreshListener and physical ones to a
        // SelectionListener, each owned by this panel.
        this.logicalPortList.getSelectionModel().addListSelectionListener(new SelectionRefreshListener(this));
        this.physicalPortList.getSelectionModel().addListSelectionListener(new SelectionListener(this));

        // Runs before any interface is loaded, so neither list has a selection and the map button
        // starts disabled.
        updateMapButtonState();
    }

    /**
     * Resolves the selection by name through logicalPortByName, so it returns the instance
     * registered by the last load, or null when nothing is selected or the name is not among the
     * legal ports.
     */
    public AbstractionDefinitionPort getSelectedLogicalPort() {
        if (this.logicalPortList.getSelectionModel().isSelectionEmpty() || this.logicalPortList.getSelectedValue() == null) {
            return null;
        }

        String portName = ((AbstractionDefinitionPort) (this.logicalPortList.getSelectedValue())).getName();
        return (AbstractionDefinitionPort) this.logicalPortByName.get(portName);
    }

    /**
     * Enables the map button only when both lists have a selection and the physical port is free
     * or is already this logical port's target, and then only if the logical port is already
     * mapped (a remap skips the direction check) or the directions are compatible.
     */
    final void updateMapButtonState() {
        AbstractionDefinitionPort logicalPort = getSelectedLogicalPort();
        IPPort physicalPort = (IPPort) this.physicalPortList.getSelectedValue();

        // An empty name stands for no selection; it still goes through isPortMapped and is then
        // caught by the empty check below.
        String logicalPortName = (logicalPort != null) ? logicalPort.getName() : "";
        boolean logicalPortIsMapped = this.getMappedPortsTable().isPortMapped(logicalPortName);

        String physicalPortName = (physicalPort != null) ? physicalPort.getName() : "";
        boolean physicalPortIsMapped = this.getMappedPortsTable().isPortMapped(physicalPortName);

        boolean directionCompatible = isDirectionCompatible(physicalPort);

        if (Strings.isEmpty(logicalPortName) || Strings.isEmpty(physicalPortName)) {
            mapPortsButton.setEnabled(false);
        } else {
            // Example: logical CLK is mapped to clk_in and physical CLK_IN is selected; the stored
            // target matches ignoring case, so correctMap holds even when the physical name counts
            // as mapped.
            boolean correctMap =
                    !physicalPortIsMapped || (logicalPortIsMapped && ((String) (this.getMappedPortsTable().getPortMap().get(logicalPortName))).equalsIgnoreCase(physicalPortName));


            mapPortsButton.setEnabled((logicalPortIsMapped || directionCompatible) && correctMap);
        }
    }

    /**
     * Leans toward compatible: no interface, a missing or blank physical direction, an unknown
     * direction name, no logical selection or no logical direction for the mode all give true.
     */
    final boolean isDirectionCompatible(IPPort physicalPort) {
        if (interfaceModule == null) {
            return true;
        }
        if (physicalPort == null || physicalPort.getDirection().isEmpty()) {
            return true;
        }

        PortDirection physicalPortDirection = PortDirection.fromName(physicalPort.getDirection());
        if (physicalPortDirection == null) {
            return true;
        }

        AbstractionDefinitionPort logicalPort = this.getSelectedLogicalPort();
        if (logicalPort == null) {
            return true;
        }

        // Mirrored modes read the master or slave direction and flip it with opposite(); a mode
        // not listed leaves the direction null, which counts as compatible.
        PortDirection logicalPortDirection = null;
        switch (BusInterfaceMode.fromCode(interfaceModule.getInterfaceMode())) {
            case MASTER:
                logicalPortDirection = PortDirection.fromName(logicalPort.getMasterDirection());
                break;
            case MIRROREDMASTER:
                logicalPortDirection = PortDirection.fromName(logicalPort.getMasterDirection());
                logicalPortDirection = (logicalPortDirection == null) ? null : logicalPortDirection.opposite();
                break;
            case SLAVE:
                logicalPortDirection = PortDirection.fromName(logicalPort.getSlaveDirection());
                break;
            case MIRROREDSLAVE:
                logicalPortDirection = PortDirection.fromName(logicalPort.getSlaveDirection());
                logicalPortDirection = (logicalPortDirection == null) ? null : logicalPortDirection.opposite();
                break;
            case MONITOR:
                logicalPortDirection = PortDirection.fromName(logicalPort.getMonitorDirection());
                break;
        }
        if (logicalPortDirection == null || logicalPortDirection == physicalPortDirection) {
            return true;
        }

        // An INOUT physical port also accepts a logical IN or OUT; for example physical INOUT with
        // logical OUT gives true, while physical IN with logical OUT gives false.
        return (physicalPortDirection == PortDirection.INOUT) && ((logicalPortDirection == PortDirection.IN) || (logicalPortDirection == PortDirection.OUT));
    }

    /**
     * Draws icon1 at the top left of a canvas as large as the bigger icon. It then scales icon2,
     * taken from a source rectangle the size of that canvas, into a 9-pixel badge in the
     * bottom-right corner; with two 16x16 icons the badge covers (7,7) to (16,16).
     */
    final ImageIcon combineIcons(ImageIcon icon1, ImageIcon icon2) {
        int overallWidth = Math.max(icon1.getIconWidth(), icon2.getIconWidth());
        int overallHeight = Math.max(icon1.getIconHeight(), icon2.getIconHeight());
        BufferedImage bufferedImage = new BufferedImage(overallWidth, overallHeight, BufferedImage.TYPE_INT_ARGB);
        Graphics graphics = bufferedImage.getGraphics();
        graphics.drawImage(icon1.getImage(), 0, 0, null);
        graphics.drawImage(icon2.getImage(), overallWidth - 9, overallHeight - 9, overallWidth, overallHeight, 0, 0, overallWidth, overallHeight, null);

        return new ImageIcon(bufferedImage);
    }

    /**
     * Must run after loadInterface has created the new models; each model gets its three filters
     * and then has filtering switched on.
     */
    private void addFilters() {
        logicalPortsModel.addFilter(new CheckedNameFilter(this, "Mapped"));
        logicalPortsModel.addFilter(new IllegalConnectionFilter(this, "Valid Direction"));
        logicalPortsModel.addFilter(new NameSearchFilter(this, "Search Logical Filter"));
        logicalPortsModel.setFiltersApplied(true);

        physicalPortsModel.addFilter(new CheckedListNameFilter(this, "Mapped"));
        physicalPortsModel.addFilter(new ExcludedListFilter(this, "Filter"));
        physicalPortsModel.addFilter(new PhysicalPortFilter(this, "Search Physical Filter"));
        physicalPortsModel.setFiltersApplied(true);

    }

    /**
     * A null definition, or one without a bus interface named moduleName, returns early and keeps
     * the current lists; both selections are already cleared before the second check.
     */
    public void loadInterface(IPComponentDefinition definition, boolean toolChanged) {
        if (definition == null) {
            return;
        }

        physicalPortList.clearSelection();
        logicalPortList.clearSelection();
        interfaceModule = definition.getBusInterface(moduleName);
        if (interfaceModule == null) {
            return;
        }

        activeInterface = this.project.findBusAbs(interfaceModule.getAbstractionTypeVlnv().getKey());

        // build set of logical ports ...
        ArrayList logicalPorts = (activeInterface == null) ? new ArrayList() : CoregenLookup.getPortEntries(activeInterface);
        ArrayList searchableLogicalPorts = new ArrayList();

        BusInterfaceMode interfaceMode = BusInterfaceMode.fromCode(interfaceModule.getInterfaceMode());
        logicalPortByName.clear();
        for (Object logicalPort1 : logicalPorts) {
            AbstractionDefinitionPort logicalPort = (AbstractionDefinitionPort) logicalPort1;
            PortRequirement interfaceModePresence = null;

            // Mirrored modes read the same presence as their plain mode; ports whose presence is
            // missing, unparsable or ILLEGAL are left out of both the list and logicalPortByName.
            switch (interfaceMode) {
                case MASTER:
                case MIRROREDMASTER:
                    interfaceModePresence = PortRequirement.parseOrNull(logicalPort.getMasterPresence());
                    break;
                case SLAVE:
                case MIRROREDSLAVE:
                    interfaceModePresence = PortRequirement.parseOrNull(logicalPort.getSlavePresence());
                    break;
                case MONITOR:
                    interfaceModePresence = PortRequirement.parseOrNull(logicalPort.getMonitorPresence());
                    break;
            }

            if (interfaceModePresence != null && interfaceModePresence != PortRequirement.ILLEGAL) {
                searchableLogicalPorts.add(logicalPort);
                logicalPortByName.put(logicalPort.getName(), logicalPort);
            }
        }

        // The physical list shows every port of the definition, not filtered by mode; each load
        // wraps fresh models around the new data.
        physicalPortsModel = new FilterableListModel(new BusListModel(definition.getAllPort()));
        logicalPortsModel = new FilterableListModel(new ComponentListModel(searchableLogicalPorts));

        this.logicalPortList.setModel(this.logicalPortsModel);
        this.logicalPortList.updateUI();
        this.physicalPortList.setModel(this.physicalPortsModel);
        this.physicalPortList.updateUI();

        // The table takes the same legal logical port set as the list.
        mappedPortsTable.setPorts(searchableLogicalPorts);
        addFilters();

        logicalPortList.getFilterField().addPropertyChangeListener(new LogicalSearchListener(this));
        physicalPortList.getFilterField().addPropertyChangeListener(new SearchTextListener(this));

        // Runs after the physical model is set and logicalPortByName is filled, because it looks
        // ports up in both.
        this.applyExistingMappings();

        // When the abstraction name differs from the one at the previous load, the mappings just
        // restored are wiped; on the first load previousInterface is null, so they stay.
        if ((previousInterface != null) && (activeInterface != null) && (!previousInterface.getName().equals(activeInterface.getName()))) {
            this.clearMappings();
        }
        previousInterface = activeInterface;
        // The models are set again so the lists redraw after the restore or wipe, which the
        // renderer's mapped badges read.
        this.logicalPortList.setModel(this.logicalPortsModel);
        this.logicalPortList.updateUI();
        this.physicalPortList.setModel(this.physicalPortsModel);
        this.physicalPortList.updateUI();

    }

    /**
     * Counts the entries in the mapped table's port map, or gives 0 when there is no table.
     */
    public int getLogicalPortCount() {
        if (this.getMappedPortsTable() != null) {
            return this.getMappedPortsTable().getPortMap().size();
        } else {
            return 0;
        }
    }

    /**
     * Writes the table into the definition's bus interface named moduleName: changed targets are
     * updated, new logical names get port maps, and logical names no longer mapped go to
     * checkGroupOwner.
     */
    public void updateMappings(IPComponentDefinition definition) {
        // only update if we have a bus i/f
        if (!Strings.isValid(moduleName)) {
            return;
        }

        BusInterface busInterface = definition.getBusInterface(moduleName);
        if (busInterface == null) {
            return;
        }

        ArrayList portNames = new ArrayList(busInterface.getAllPortMap().size());
        ArrayList unusedNames = new ArrayList();
        HashMap map = this.getMappedPortsTable().getPortMap();
        for (Object portMap1 : CoregenLookup.getComponentEntries(busInterface)) {
            PortMap portMap = (PortMap) portMap1;
            String name = portMap.getLogicalName();

            // update the physical name where the mapping has changed
            if (map.containsKey(name)) {
                // Compared ignoring case, so a target that differs only in case is not rewritten.
                if (!portMap.getPhysicalName().equalsIgnoreCase((String) map.get(name))) {
                    PortMapProperties.setPhysicalName(portMap, (String) map.get(name));
                }
            }

            if (!map.containsKey(name)) {
                unusedNames.add(name);
            }
            // Every existing logical name is recorded, mapped or not, so the next loop adds only
            // names that have no PortMap yet.
            portNames.add(portMap.getLogicalName());
        }

        // now add in any names from the map that are not part of the bus
        for (Object o : map.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            if (!portNames.contains(entry.getKey())) {
                PortMap portMap = PackagerActions.addPortMap(busInterface, (String) entry.getKey());
                PortMapProperties.setPhysicalName(portMap, (String) entry.getValue());
            }
        }

        // finally handle the logical ports that are no longer mapped
        for (Object unusedName : unusedNames) {
            PackagerActions.checkGroupOwner(busInterface, (String) unusedName);
        }

        // clear the mappings if the bus abstraction has changed
        activeInterface = this.project.findBusAbs(interfaceModule.getAbstractionTypeVlnv().getKey());
        if ((previousInterface != null) && (activeInterface != null) && (!previousInterface.getName().equals(activeInterface.getName()))) {
            this.clearMappings();
            interfaceModule.removeAllPortMap();
        }
    }

    /**
     * With adding true, maps the selected logical port to the selected physical port, replacing
     * any existing row for that logical port; with false, removes the table's selected row.
     */
    final void changeMapping(boolean adding) {
        if (adding) {
            AbstractionDefinitionPort logicalPort = this.getSelectedLogicalPort();
            IPPort physicalPort  = (IPPort)this.physicalPortList.getSelectedValue() ;
            if (logicalPort == null || physicalPort == null) {
                return;
            }

            // remove the old mapping if logical port already mapped
            PortTableModel mapTable = this.getMappedPortsTable().getPortTableModel();
            String logicalPortName = logicalPort.getName();
            String physicalPortName = physicalPort.getName();
            // Only the first row whose first column equals the logical name is removed, which
            // keeps one row per logical port.
            if (this.getMappedPortsTable().isPortMapped(logicalPortName)) {
                for (int row = 0; row < this.getMappedPortsTable().getRowCount(); row++) {
                    if (mapTable.getValueAt(row, 0).toString().equals(logicalPortName)) {
                        mapTable.removeRow(row);
                        break;
                    }
                }
            }

            // add new mapping, existing mapping has been removed
            mappedPortsTable.getPortTableModel().addRow(new String[] {logicalPortName, physicalPortName});
        } else {
            // Removing returns quietly when the table is empty or no row is selected.
            if (this.getMappedPortsTable().getPortTableModel().getRowCount() == 0) {
                return; // no entries to remove
            }
            if (this.getMappedPortsTable().getSelectedPort() == null) {
                return; // no selected entry in table
            }
            this.getMappedPortsTable().getPortTableModel().removeRow(this.getMappedPortsTable().getSelectedRow());
        }

        // Both filtered lists are refreshed so their filters and the renderer's mapped markers see
        // the change.
        this.updateMapButtonState();
        physicalPortsModel.refresh();
        logicalPortsModel.refresh();
        InterfacePortMappingPanel.this.updateUI();

    }

    final void refreshPhysicalList() {
        physicalPortsModel.refresh();
    }

    final void refreshBothLists() {
        physicalPortsModel.refresh();
        logicalPortsModel.refresh();
    }

    public void clearMappings() {
        this.getMappedPortsTable().resetPortValues();

        int nrows = this.getMappedPortsTable().getPortTableModel().getRowCount();
        // Row 0 is removed nrows times: each removal shifts the rest up, and the count is read
        // beforehand because getRowCount shrinks.
        for (int row = 0; row < nrows; row++) {
            this.getMappedPortsTable().getPortTableModel().removeRow(0);
        }

        // The table's filter model and both lists are refreshed so that nothing still shows as
        // mapped.
        this.getMappedPortsTable().getFilterModel().refresh();
        logicalPortsModel.refresh();
        physicalPortsModel.refresh();
        updateUI();
    }

    final PortTable getMappedPortsTable() {
        return mappedPortsTable;
    }

    /**
     * Builds the layout top to bottom: a proportional split pane holding the logical panel and
     * then the physical panel, the map button, the list-options check boxes, and the mapped-ports
     * summary with its unmap toolbar.
     */
    private void initComponents() {
        splitPane = new ThemedSplitPane();
        splitPane.setProportionalLayout(true);

        //======== logicalPanel ========
        JPanel logicalPanel = new JPanel();
        logicalPanel.setBorder(new TitledBorder2("Interface's Logical Ports", false));
        logicalPanel.setBackground(UIManager.getColor("TextField.inactiveBackground"));
        HScrollPane logicalScrollPane = new HScrollPane();

        //---- logicalPortList ----
        logicalPortByName = new HashMap();
        logicalPortList = new NonSearchableList(this, PaResourceKeys.InterfacePortMappingPanel_INTERFACES_LOGICAL_PORTS);
        SearchableUtils.installSearchable(logicalPortList);

        //======== physicalPanel ========
        JPanel physicalPanel = new JPanel();
        physicalPanel.setBorder(new TitledBorder2("IP's Physical Ports", false));
        physicalPanel.setBackground(UIManager.getColor("TextField.inactiveBackground"));
        HScrollPane physicalScrollPane = new HScrollPane();

        //---- physicalPortList ----
        physicalPortList = new NonSearchableTreeList(this, PaResourceKeys.InterfacePortMappingPanel_IPS_PHYSICAL_PORTS);
        SearchableUtils.installSearchable(physicalPortList);

        physicalSearchToolBar = new ToolBar(ViewType.IP_PACKAGER_VIEW, PlanAhead.sharedInstance().getActiveMainWindow().getActiveBaseTab());

        //---- listOptionsPanel ----
        listOptionsPanel = new HPanel(new BorderLayout());
        filterIncompatibleBox = new ResourceCheckBox(PaResourceKeys.InterfacePortMappingPanel_FILTER_INCOMPATIBLE_PHYSICAL_PORTS);
        hideMappedBox = new ResourceCheckBox(PaResourceKeys.InterfacePortMappingPanel_HIDE_MAPPED_PORTS);

        setLayout(new MigLayout("fill"));

        logicalPanel.setLayout(new MigLayout("insets 0, fill"));
        logicalScrollPane.setBackground(UIManager.getColor("TextField.inactiveBackground"));
        logicalPortList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        logicalScrollPane.setViewportView(logicalPortList);

        //---- logicalSearchToolBar ----
        logicalSearchToolBar = new ToolBar(ViewType.IP_PACKAGER_VIEW, PlanAhead.sharedInstance().getActiveMainWindow().getActiveBaseTab(), 1);
        {
            String title = "Interface Port Mapping Logical Searchable Panel";
            AbstractSearchablePanel panel = new InterfaceSearchPanel(this, PaResourceKeys.InterfacePortMappingPanel_INTERFACE_PORT_MAPPING_LOGICAL_SEARCHABLE);
            panel.setBackground(null);

            panel.setSearchPanelShowing(true);

            String imagePath = "_find_in_ip_ports";
            AbstractSearchablePanel.createSearchButton(panel, logicalSearchToolBar, logicalPortList, imagePath);

            SearchableUtils.installSearchable(logicalPortList);
            HPanel mainPanel3 = new HPanel(new MigLayout("insets 0, fill"));
            mainPanel3.add(logicalScrollPane, "span, grow");


            logicalPanel.add(panel, "wrap");
            logicalPanel.add(mainPanel3, "pushy, grow");
            splitPane.add(logicalPanel);
        }

        physicalPanel.setLayout(new MigLayout("insets 0, fill"));
        physicalScrollPane.setBackground(UIManager.getColor("TextField.inactiveBackground"));
        physicalPortList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        physicalScrollPane.setViewportView(physicalPortList);

        //======== listOptionsPanel ========
        listOptionsPanel.setBorder(new TitledBorder2("List Options "));
        listOptionsPanel.setBackground(UIManager.getColor("TextField.inactiveBackground"));

        //---- filterIncompatibleBox ----
        filterIncompatibleBox.setText("Filter Incompatible Physical Ports", PaResourceKeys.InterfacePortMappingPanel_FILTER_INCOMPATIBLE_PHYSICAL_PORTS);
        HToolTipUtils.setToolTipText(filterIncompatibleBox, PaResourceKeys.InterfacePortMappingPanel_FILTER_INCOMPATIBLE_PHYSICAL_PORTS);
        filterIncompatibleBox.setBackground(UIManager.getColor("TextField.inactiveBackground"));
        filterIncompatibleBox.addItemListener(new FirstToggleListener(this));
        listOptionsPanel.add(filterIncompatibleBox, BorderLayout.WEST);

        //---- hideMappedBox ----
        hideMappedBox.setText("Hide Mapped Ports", PaResourceKeys.InterfacePortMappingPanel_HIDE_MAPPED_PORTS);
        HToolTipUtils.setToolTipText(hideMappedBox, PaResourceKeys.InterfacePortMappingPanel_HIDE_MAPPED_PORTS);
        hideMappedBox.setBackground(UIManager.getColor("TextField.inactiveBackground"));
        hideMappedBox.addItemListener(new SecondToggleListener(this));
        listOptionsPanel.add(hideMappedBox, BorderLayout.CENTER);

        //---- physicalSearchToolBar ----
        physicalSearchToolBar = new ToolBar(ViewType.IP_PACKAGER_VIEW, PlanAhead.sharedInstance().getActiveMainWindow().getActiveBaseTab(), 1);
        {
            String title = "Interface Port Mapping Physical Searchable Panel";
            AbstractSearchablePanel panel = new PortSearchPanel(this, PaResourceKeys.InterfacePortMappingPanel_INTERFACE_PORT_MAPPING_PHYSICAL_SEARCHABLE);
            panel.setBackground(null);
            panel.setSearchPanelShowing(true);

            String imagePath = "_find_in_ip_ports";
            AbstractSearchablePanel.createSearchButton(panel, physicalSearchToolBar, physicalPortList, imagePath);

            HPanel mainPanel5 = new HPanel(new MigLayout("insets 0, fill"));
            mainPanel5.add(physicalScrollPane, "span, grow");

            physicalPanel.add(panel, "wrap");
            physicalPanel.add(mainPanel5, "pushy, grow");
            splitPane.add(physicalPanel);
        }
        add(splitPane, "grow, pushy, wrap");

        //---- mapPortsButton ----
        mapPortsButton = new ResourceButton2("Map Ports", PaResourceKeys.InterfacePortMappingPanel_MAP_PORTS);
        mapPortsButton.addActionListener(new SelectAllAction(this));
        add(mapPortsButton, "align center, wrap");

        add(listOptionsPanel, "grow, wrap");

        // Toolbar and buttons
        m_toolBar = new ToolBar(ViewType.IP_PACKAGER_VIEW, PlanAhead.sharedInstance().getActiveMainWindow().getActiveBaseTab(), 1);

        //---- unmapButton ----
        unmapButton = new ResourceJideButton(HIcon.REMOVE.getIcon(), "Un-map ports", PaResourceKeys.InterfacePortMappingPanel_UN_MAP_PORTS);

        //---- unmapAllButton ----

        unmapAllButton = new ResourceJideButton(combineIcons(HIcon.PACKAGER_PORT_MAP.getSmallIcon(), HIcon.REMOVE.getLargeIcon()), "Un-map all ports", PaResourceKeys.InterfacePortMappingPanel_UN_MAP_ALL_PORTS);

        m_toolBar.add(this.unmapButton);
        m_toolBar.add(this.unmapAllButton);

        //============listeners=========================
        unmapButton.addActionListener(new DeselectAllAction(InterfacePortMappingPanel.this));
        unmapAllButton.addActionListener(new ResetAction(InterfacePortMappingPanel.this));

        //======== mapped ports summary ========
        {
            String title = "Table";
            mappedPortsTable = new PortTable(this, PaResourceKeys.InterfacePortMappingPanel_TABLE);
            HScrollPane scrollPane = new HScrollPane(mappedPortsTable, 20, 30) ;

            HPanel panel7 = new HPanel(new MigLayout("insets 0, fill"));
            panel7.setBorder(new TitledBorder2("Mapped Ports Summary", false));
            panel7.setBackground(UIManager.getColor("TextField.inactiveBackground"));
            {
                HPanel panel8 = new HPanel(new MigLayout("insets 0, fill"));
                panel8.add(SwingUtils.createPanelWithToolBar(m_toolBar, scrollPane), "pushx,grow");
                // Called only once both unmap buttons and the table exist; it sets their first
                // enabled state from the table's row count.
                this.updateUnmapButtons();
                panel7.add(panel8, BorderLayout.SOUTH);
            }
            add(panel7, BorderLayout.SOUTH);
        }

        this.setBorder(GridPanel.getDefaultBorder());
    }

    /**
     * Linear scan of the physical list's elements with a case-sensitive name match; returns null
     * when none matches.
     */
    private IPPort findPhysicalPort(String portName) {
        for (Object o : this.physicalPortList.getAllElements()) {
            IPPort ipPort = (IPPort) o;
            if (ipPort.getName().equals(portName)) {
                return ipPort;
            }
        }

        return null;
    }

    /**
     * Returns the logical port's direction string for master, slave or monitor mode; mirrored
     * modes, any other mode and a null port give null.
     */
    private String getPortNameFor(AbstractionDefinitionPort logicalPort) {
        if (logicalPort != null) {
            if (interfaceModule.getInterfaceMode() == BusInterface.INTERFACE_MODE_MASTER) {
                return logicalPort.getMasterDirection();
            }
            else if (interfaceModule.getInterfaceMode() == BusInterface.INTERFACE_MODE_SLAVE) {
                return logicalPort.getSlaveDirection();
            }
            else if (interfaceModule.getInterfaceMode() == BusInterface.INTERFACE_MODE_MONITOR) {
                return logicalPort.getMonitorDirection();
            }
        }
        return null;
    }

    /**
     * Restores a stored PortMap into the table only if its physical port is in the list, its
     * logical port is legal for the mode, and the physical direction equals the required one
     * exactly or is INOUT ignoring case; for example a logical direction out matched with a
     * physical out is restored, and with a physical in it is not.
     */
    private void applyExistingMappings() {
        Vector unmappedPorts = new Vector();
        for (Object portMap1 : ((ArrayList<PortMap>) (CoregenLookup.getComponentEntries(interfaceModule)))) {
            PortMap portMap = (PortMap) portMap1;
            String physicalPortName = portMap.getPhysicalName();
            String logicalPortName = portMap.getLogicalName();

            IPPort port = findPhysicalPort(physicalPortName);
            AbstractionDefinitionPort logicalPort = (AbstractionDefinitionPort) logicalPortByName.get(logicalPortName);
            String requiredPortName = getPortNameFor(logicalPort);

            if (port != null && requiredPortName != null && (port.getDirection().equals(requiredPortName) || port.getDirection().equalsIgnoreCase(PortDirection.INOUT.toString()))) {
                mappedPortsTable.addOrUpdatePort(portMap);
            } else {
                unmappedPorts.add(logicalPortName);
            }
        }

        // handle the existing mappings that could not be restored
        for (Object unmappedPort : unmappedPorts) {
            String portName = (String) unmappedPort;
            PackagerActions.checkGroupOwner(interfaceModule, portName);
        }
    }

    /**
     * Both unmap buttons share one state: they are enabled only while the table exists and its
     * model has rows.
     */
    final void updateUnmapButtons() {
        if ((mappedPortsTable != null) && mappedPortsTable.getModel().getRowCount() > 0) {
            unmapButton.setEnabled(true);
            unmapAllButton.setEnabled(true);
        } else {
            unmapButton.setEnabled(false);
            unmapAllButton.setEnabled(false);
        }
    }
}
