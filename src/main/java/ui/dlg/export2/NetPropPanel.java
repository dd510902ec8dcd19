/*
 * Shows the properties of one netlist net as a set of tabs: a general grid of names, counts and
 * states, connectivity, aliases, cell pins, device nodes, tiles and pips, plus optional power,
 * speed model and route tree tabs. buildPanels creates the panels once, and each applySelectable
 * then stores the net, retargets the netlist, renumbers the variable tabs and refills every panel.
 * The tab index fields are shared state read by getPanel, getPanelName, getPanelResource and the
 * power handlers, so they must be set before the host asks for pages. When the floorplan's route
 * API is not ready, cell pins come from the netlist instead and the device tables are cleared.
 */
package ui.dlg.export2;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.data.HierInstance;
import ui.data.Netlist;
import ui.data.Selectable;
import ui.data.ahier.AHNet;
import ui.data.ahier.BusNet;
import ui.data.ahier.NetSet;
import ui.data.netlist.InstTerm;
import ui.data.netlist.collections.InstTermIter;
import ui.data.netlist.collections.InstTermVector;
import ui.data.physdb.RouteConstraintUtils;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.dlg.devicetables.NodeTable;
import ui.dlg.devicetables.PipsTablePanel;
import ui.dlg.devicetables.TileTablePanel;
import ui.dlg.netview.NetTablePanel;
import ui.dlg.netview.InstTermTablePanel;
import ui.dlg.netview.NetDialog;
import ui.dlg.netview.RouteTreePanel;
import ui.dlg.netview.SpeedModelPanel;
import ui.dlg.selection.HierarchyCellSelectionPanel;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.utils.collection.couples.Triplet;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.table.generic.protobuf.RouteTableModel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;
import ui.views.device.DeviceView;
import ui.views.ViewContext2;
import ui.views.floorplan.FloorplanUtils;
import ui.views.floorplan.LoadCollector;
import ui.views.objects.PropertyListProvider;

public class NetPropPanel extends PropertyPanelBase {
    /**
     * Fixed tab indices. The tabs from 3 upward are numbered per net in applySelectable.
     */
    private static final int TAB_GENERAL = 0;
    /**
     * No branch in getPanel, getPanelName or getPanelResource matches index 1, so the base class
     * answers for it; buildPanels passes it to initPanel.
     */
    private static final int TAB_PROPERTIES = 1;
    private static final int TAB_CONNECTIVITY = 2;
    
    /**
     * These are starting values for the variable tab indices and hold until the first
     * applySelectable renumbers them. A value of -1 marks a tab that is not shown and cannot match
     * any page number counted from 0.
     */
    private int powerTab = 3;
    private int aliasesTab = 4;
    private int cellPinsTab = 5;
    private int nodesTab = 6;
    private int tilesTab = 7;
    private int pinsTab = 8;
    private int speedModelsTab = -1;
    private int routeTreeTab = -1;

    /**
     * Always one more than the highest assigned tab index, because applySelectable sets it with a
     * final ++idx.
     */
    private int pageCount = 9;

    /**
     * The net currently shown; applySelectable sets it and every populate step reads it.
     */
    private AHNet net;

    private ResourceTextField nameField;
    private ResourceTextField typeField;
    private ResourceTextField routeStatusField;
    private HLabel directRoutingLabel;
    private ResourceTextField directRoutingText;
    /**
     * Package-private so DirectRoutingListener can reach them. Both stay null unless
     * createGeneralPanel built the direct routing row, which needs a floorplan that is not
     * read-only.
     */
    ResourceButton loadButton;
    HPanel directRoutingCards;
    private ResourceTextField driversField;
    private ResourceTextField cellPinCountField;
    private ResourceTextField flatPinCountField;
    private ResourceTextField portsField;
    private ResourceTextField nodesCountField;
    private ResourceTextField pipsField;
    private ResourceTextField tilesCountField;

    private PropertyPanel generalPanel;
    private InstTermTablePanel cellPinsPanel;
    private NetTablePanel aliasesPanel;
    private NetDialog connectivityPanel;
    private NodeTable nodesPanel;
    private PipsTablePanel pinsPanel;
    private TileTablePanel tilesPanel;
    private PowerPropertiesPanel powerPanel;
    private SpeedModelPanel speedModelPanel;
    private RouteTreePanel routeTreePanel;

    /**
     * Shown only when the current net is a bus bit.
     */
    private JLabel busNetLabel;
    private HierarchyCellSelectionPanel busNetField;

    public NetPropPanel(ViewContext2 view, Component parent) {
        super(view, parent);
    }

    @Override
    public void buildPanels() {
        createGeneralPanel();
        createCellPinsPanel();
        createNodesPanel();
        createPinsPanel();
        createTilesPanel();

        createAliasesPanel();
        createConnectivityPanel();
        initPanel(TAB_PROPERTIES);

        createPowerPanel();

        createSpeedModelPanel();

        createRouteTreePanel();
    }

    @Override
	public void applySelectable(Selectable obj) {
        // Callers must pass an AHNet; any other Selectable fails this cast with a
        // ClassCastException.
        net = (AHNet) obj;

        // Retargets the netlist before populateFields and the populate methods read netlistTarget,
        // for example to build the hierarchical name.
        updateNetlistTarget(net);

        // Starts at 2, the connectivity tab, so the first ++idx below yields 3.
        int idx = TAB_GENERAL + TAB_CONNECTIVITY;

        createPanels();

        // The power panel gets the net before isApplicable is asked. That way the check, and the
        // tab it decides, match the current object.
        updatePowerObject();
        boolean conditionalPanelsEnabled = (powerPanel != null && powerPanel.isApplicable(obj));

        // tab indices are assigned in order, optional tabs are skipped
        powerTab = conditionalPanelsEnabled ? ++idx : -1;
        aliasesTab = ++idx;
        cellPinsTab = ++idx;
        nodesTab = ++idx;
        tilesTab = ++idx;
        pinsTab = ++idx;
        if(isTimingDebugEnabled()) {
            speedModelsTab = ++idx;
        } else {
            speedModelsTab = -1;
        }
        if(isRoutingDebugEnabled()) {
            routeTreeTab = ++idx;
        } else {
            routeTreeTab = -1;
        }

        pageCount = ++idx;

        // Fields are filled first, then the tables; both need the net, the netlist target and the
        // power object set above.
        populateFields();
        populateAll();
    }

    /**
     * Lays out the general grid one row per field with row++, so an omitted optional row moves
     * every later row up. The route status row needs a route API on a writable floorplan. The pip,
     * node and tile counts need a floorplan, and the direct routing row also needs it writable.
     */
    private void createGeneralPanel() {
        generalPanel = new PropertyPanel();
        GridPanel gridPanel = generalPanel.getGridPanel();

        int row = 0;
        String resourceMnemonics="Name";
        nameField = gridPanel.createPropertyField(0, row++, "Name: ", "",
                PaResourceKeys.NetPropPanels_NAME, false);
        resourceMnemonics="Type";
        typeField = gridPanel.createPropertyField(0, row++, "Type: ", "",
                PaResourceKeys.NetPropPanels_TYPE, false);

        busNetLabel = gridPanel.createLabel(0, row, "Bus net: ",  PaResourceKeys.NetPropPanels_BUS_NET);
        busNetField = new HierarchyCellSelectionPanel(view, component);
        gridPanel.addComponent(1, row++, busNetField, false);
        // setLabelFor ties the label to the bus field, so the label's mnemonic moves focus to that
        // field.
        busNetLabel.setLabelFor(busNetField);

        if (floorplan != null && (floorplan.hasRouteApi() && !floorplan.isReadOnly())) {
            resourceMnemonics="Route status";
            routeStatusField = gridPanel.createPropertyField(0, row++, "Route status: ", "",
                    PaResourceKeys.NetPropPanels_ROUTE_STATUS, false);
        }
        resourceMnemonics="Cell pin count";
        cellPinCountField = gridPanel.createPropertyField(0, row++, "Cell pin count: ", "",
                PaResourceKeys.NetPropPanels_CELL_PIN_COUNT, false);
        resourceMnemonics="Flat Pin Count";
        flatPinCountField = gridPanel.createPropertyField(0, row++, "Flat Pin Count: ", "",
                PaResourceKeys.NetPropPanels_FLAT_PIN_COUNT, false);
        resourceMnemonics="Number of ports";
        portsField = gridPanel.createPropertyField(0, row++, "Number of ports: ", "",
                PaResourceKeys.NetPropPanels_NUMBER_OF_PORTS, false);
        resourceMnemonics="Number of drivers connected to the net. This is the number of Primitive Cell output pins that are connected to the net.";
        driversField = gridPanel.createPropertyField(0, row++, "Number of drivers: ", "",
                PaResourceKeys.NetPropPanels_NUMBER_OF_DRIVERS_CONNECTED_TO_NET, false);
        if (floorplan != null) {
            pipsField = gridPanel.createPropertyField(0, row++, "Number of pips: ", "",
                    PaResourceKeys.NetPropPanels_NUMBER_OF_PIPS, false);
            nodesCountField = gridPanel.createPropertyField(0, row++, "Number of nodes: ", "",
                    PaResourceKeys.NetPropPanels_NUMBER_OF_NODES, false);
            tilesCountField = gridPanel.createPropertyField(0, row++, "Number of tiles: ", "",
                    PaResourceKeys.NetPropPanels_NUMBER_OF_TILES, false);
            if (!floorplan.isReadOnly()) {
                // The direct routing row takes the row after the tile count; row is not advanced
                // again because this is the last row.
                createDirectRoutingPanel(gridPanel, row);
            }
        }
    }

    /**
     * Builds a two-card cell: the "Button" card holds the load button and the "TextField" card
     * holds a read-only field for the constraint text. The card names must match the strings that
     * DirectRoutingListener and populateFields pass to CardLayout.show.
     */
    private void createDirectRoutingPanel(GridPanel gridPanel, int row) {
        String resourceMnemonics="Direct routing constraint";
        directRoutingLabel = gridPanel.createLabel(0, row, "Direct routing constraint: ",  PaResourceKeys.NetPropPanels_DIRECT_ROUTING_CONSTRAINT);
        directRoutingCards = new HPanel(new CardLayout());

        JPanel buttonPanel = new JPanel(new BorderLayout());
        resourceMnemonics="Load direct routing constraint.";
        loadButton = new ResourceButton("Click to Load", PaResourceKeys.NetPropPanels_LOAD_DIRECT_ROUTING_CONSTRAINT);
        buttonPanel.add(loadButton, BorderLayout.WEST);
        // The empty centre label takes the spare width, so the button at WEST keeps its preferred
        // size.
        buttonPanel.add(new JLabel(), BorderLayout.CENTER);
        loadButton.addActionListener(new DirectRoutingListener(this));
        directRoutingText = new ResourceTextField(PaResourceKeys.NetPropPanels_DIRECT_ROUTING_CONSTRAINT);
        directRoutingText.setEditable(false);

        // CardLayout first shows the first card added, so the row starts on the button.
        directRoutingCards.add(buttonPanel, "Button");
        directRoutingCards.add(directRoutingText, "TextField");

        gridPanel.addComponent(1, row, directRoutingCards, false);
    }

    /**
     * Fills the general grid from the current net. It uses netlistTarget for the name and the
     * floorplan's route API for the I/O flag and the route status.
     */
    private void populateFields() {
        String netName = netlistTarget.getHierName(net);
        nameField.setText(netName);

        String sigType = net.getTypeName();
        // The type text is the signal type name plus at most one power, ground or clock suffix,
        // tested in that order, and a separate I/O suffix. For example, an I/O global clock net
        // reads "<type> (global clock) (I/O)".
        sigType = net.getSigType().getName();
        if (net.isPower())
            sigType += " (power)";
        else if (net.isGround())
            sigType += " (ground)";
        else if (net.isGlobalClock())
            sigType += " (global clock)";
        else if (net.isLocalClock())
            sigType += " (local clock)";
        else if (net.isRegionalClock())
            sigType += " (regional clock)";
        if (floorplan.getRouteApi().isIONet(net)) {
            sigType += " (I/O)";
        }
        typeField.setText(sigType);

        // setCell runs only for bus bits. For other nets the field keeps its previous cell but is
        // hidden below.
        boolean isBus = AHNet.isBusBit(net);
        if (isBus) {
            BusNet bc = AHNet.getBusNet(net);
            busNetField.setCell(bc);
        }
        
        busNetLabel.setVisible(isBus);
        busNetField.setVisible(isBus);

        driversField.setFormattedInteger(net.getDriverCount(), true);

        cellPinCountField.setFormattedInteger(net.getInstTermCountOfNet(), true);

        // The flat pin count is read as a generic property and cast to Integer; a null value
        // leaves the field blank.
        Object flatPinCountObj = new PropertyListProvider(floorplan.getDesign()).getValue(net, "flat_pin_count");
        flatPinCountField.setText((flatPinCountObj != null) ? ((Integer)flatPinCountObj).toString() : "");

        portsField.setFormattedInteger(net.getTerminalCount(), true);

        if (AHNet.isBusBit(net)) {
        }

        // This block runs only when the route status field exists, which needs a route API on a
        // writable floorplan. The direct routing reset below also sits inside it.
        if (routeStatusField != null) {
            // When route status is unavailable the field is set to Unknown and hidden. Otherwise
            // it shows the route API's text, with " (fixed)" added for nets the view's commands
            // report as fixed.
            if (!floorplan.isRouteStatusAvailable()) {
                routeStatusField.setText("Unknown");
                routeStatusField.setVisible(false);
            } else {
                if (view.getFedCmds().isRouteFixed(net)) {
                    routeStatusField.setText(floorplan.getRouteApi().getRouteStatus(net) + " (fixed)");
                } else {
                    routeStatusField.setText(floorplan.getRouteApi().getRouteStatus(net));
                }
                routeStatusField.setVisible(true);
            }

            // Each new net returns the row to the load button, so a constraint loaded for the
            // previous net is not shown for this one.
            CardLayout cl = (CardLayout)directRoutingCards.getLayout();
            cl.show(directRoutingCards, "Button");
            // The row is shown only for nets that are neither clock nor supply and that
            // RouteConstraintUtils reports as having direct routing.
            boolean visibility = (!net.isClockOrSupply() &&
                                 RouteConstraintUtils.hasDirectRouting(floorplan, net, false));

            if (directRoutingLabel != null) {
                directRoutingLabel.setVisible(visibility);
                directRoutingCards.setVisible(visibility);
            }
        }
    }

    private void createCellPinsPanel() {
        // Two constructor flags follow !m_project.isReadOnly() and the last follows
        // floorplan.hasSitePins(). All of them are fixed when the panel is built, not set per net.
        cellPinsPanel = new InstTermTablePanel(view, false, !m_project.isReadOnly(), true, !m_project.isReadOnly(), floorplan.hasSitePins());
        cellPinsPanel.setParentComponent(component);
    }

    private void createNodesPanel() {
        String resourceMnemonics="Node Table";
        // NodeTable, PipsTablePanel and TileTablePanel take a ViewContext, so view must be one;
        // otherwise these casts throw a ClassCastException.
        nodesPanel = new NodeTable((ViewContext) view, false, PaResourceKeys.NetPropPanels_NODE_TABLE);
        nodesPanel.setParentComponent(component);
    }

    private void createPinsPanel() {
        pinsPanel = new PipsTablePanel((ViewContext) view);
        pinsPanel.setParentComponent(component);
    }

    private void createTilesPanel() {
        tilesPanel = new TileTablePanel((ViewContext) view);
        tilesPanel.setParentComponent(component);
    }

    /**
     * With a ready route API the pins come from its getCellPins. Otherwise they are the net's
     * connected instances in the netlist. Either list is handed over as an iterator together with
     * the net.
     */
    private void populateCellPins() {
        Iterator iter;

        ArrayList lst;

        if (floorplan.isRouteApiReady()) {
            lst = floorplan.getRouteApi().getCellPins(net);
            iter = lst.iterator();
        } else {
            lst = net.getConnectedInsts(getNetlist());
            iter = lst.iterator();
        }

        cellPinsPanel.setRouteSelection(netlistTarget, iter, net);
    }

    /**
     * Fills the tile, node and pip tables from one route API query capped at 35000. With no
     * floorplan, no ready route API or a null result, all three tables are cleared and the count
     * fields keep their previous text.
     */
    private void populateTables() {
        if (floorplan == null || !floorplan.isRouteApiReady()) {
            tilesPanel.clearTable();
            nodesPanel.clearTable();
            pinsPanel.clearTable();
            return;
        }

        // The first list of the triplet feeds the tile count and table, the second the node count
        // and table, and the third the pip count and the pins table.
        Triplet truple = floorplan.getRouteApi().getTilesAndNodesAndArcInstancesOfNet(net, true, 35000);
        
        if (truple == null) {
            tilesPanel.clearTable();
            nodesPanel.clearTable();
            pinsPanel.clearTable();
        } else if (((ArrayList)truple.getObj1()).size() > 35000) {            
            if (tilesCountField != null) {
                tilesCountField.setFormattedInteger(((ArrayList)truple.getObj1()).size(), true);
                tilesPanel.setObjects(((ArrayList)truple.getObj1()).iterator());
            }
            
            if (nodesCountField != null)
                nodesCountField.setText("");

            if (pipsField != null)
                pipsField.setText("");

            if (nodesPanel != null)
                nodesPanel.clearTable();

            if (pinsPanel != null)
                pinsPanel.clearTable();
        } else {
            // Lists under 2000 entries are sorted in place by natural order; larger ones keep the
            // order the route API returned.
            if (((ArrayList)truple.getObj1()).size() < 2000)
                Collections.sort(((ArrayList)truple.getObj1()));
            
            if (((ArrayList)truple.getObj2()).size() < 2000)
                Collections.sort(((ArrayList)truple.getObj2()));
            
            if (((ArrayList)truple.getObj3()).size() < 2000)
                Collections.sort(((ArrayList)truple.getObj3()));

                if (tilesCountField != null)
                tilesCountField.setFormattedInteger(((ArrayList)truple.getObj1()).size(), true);
            
            tilesPanel.setObjects(((ArrayList)truple.getObj1()).iterator());
            
            if (nodesCountField != null)
                nodesCountField.setFormattedInteger(((ArrayList)truple.getObj2()).size(), true);
            
            // The counts are always shown, but the node and pin tables are filled only below 50000
            // entries. For example, 60000 nodes shows 60000 in the count field and an empty node
            // table.
            if (((ArrayList)truple.getObj2()).size() < 50000)
                nodesPanel.setObjects(((ArrayList)truple.getObj2()).iterator());
            else
                nodesPanel.clearTable();

            if (pipsField != null)
                pipsField.setFormattedInteger(((ArrayList)truple.getObj3()).size(), true);
            
            if (((ArrayList)truple.getObj3()).size() < 50000)
                pinsPanel.setObjects(((ArrayList)truple.getObj3()).iterator());
            else
                pinsPanel.clearTable();
        }
    }

    private void createAliasesPanel() {
        aliasesPanel = new NetTablePanel(view, false, true, true, true);
        // getPanelName returns this name for the aliases tab.
        aliasesPanel.setName("Aliases");
        aliasesPanel.setParentComponent(component);
    }

    private void populateAliases() {
        // Null is passed for the list argument; the aliases come only from aliasIterator.
        aliasesPanel.setData(netlistTarget, null, aliasIterator());
    }

    @Override
	public void clear() {
        if (aliasesPanel != null) {
            aliasesPanel.clearTable();
        }
        if (connectivityPanel != null) {
            connectivityPanel.clearTable();
        }

        if (nodesPanel != null)
            nodesPanel.clearTable();
        if (pinsPanel != null)
            pinsPanel.clearTable();
        if (tilesPanel != null)
            tilesPanel.clearTable();

        if (speedModelPanel != null)
            speedModelPanel.clearTable();
        if (routeTreePanel != null)
            routeTreePanel.clearTable();

        super.clear();
    }

    private void createConnectivityPanel() {
        connectivityPanel = new NetDialog(view, true, true, false, true, true);
        // getPanelName returns this name for the connectivity tab.
        connectivityPanel.setName("Connectivity");

        ArrayList lst = new ArrayList(128);
        // The table is loaded through collectConnectivity, the same path populateConnectivity uses
        // for each net.
        Iterator iter = collectConnectivity(lst);

        connectivityPanel.setData(netlistTarget, lst, iter);
        connectivityPanel.setParentComponent(component);
    }

    private void populateConnectivity() {
        ArrayList lst = new ArrayList(128);
        Iterator iter = collectConnectivity(lst);

        // Both branches pass the load terms and the matching source instances. With a ready route
        // API the panel also gets the net through setDataForPartition.
        if (floorplan.isRouteApiReady()) {
            connectivityPanel.setDataForPartition(netlistTarget, lst, iter, net);
        } else {
            connectivityPanel.setData(netlistTarget, lst, iter);
        }
    }

    private void createPowerPanel() {
        // Only a design that has power estimates or is power capable gets a power panel. Otherwise
        // powerPanel stays null and applySelectable sets the power tab index to -1.
        if (view.getDesign().hasPowerEstimates() || view.getDesign().isPowerCapable()) {
            powerPanel = new PowerPropertiesPanel(view, settings, true);
        }
    }

    private void updatePowerObject() {
        if (powerPanel != null) {
            powerPanel.setObject(net);
        }
    }

    @Override
	public void onPanelSelected(int tabIdx) {
        if (tabIdx == powerTab && powerPanel != null) {
        	powerPanel.updateToolbar();
        }

        super.onPanelSelected(tabIdx);
    }

    @Override
	public boolean isPanelModified(int tabIdx) {
        // The power tab answers from the power panel alone and skips the base class; a null power
        // panel counts as unmodified.
        if (tabIdx == powerTab) {
            return (powerPanel != null && powerPanel.isModified());
        }

        return super.isPanelModified(tabIdx);
    }

    @Override
	public void onPanelApply(int tabIdx) {
        // Apply and cancel are forwarded to the power panel for its tab, then to the base class
        // for every tab.
        if (tabIdx == powerTab && powerPanel  != null) {
            powerPanel.onApply();
        }

        super.onPanelApply(tabIdx);
    }

    @Override
	public void onPanelCancel(int tabIdx) {
        if (tabIdx == powerTab && powerPanel  != null) {
            powerPanel.onCancel();
        }

        super.onPanelCancel(tabIdx);
    }

    /**
     * Collects the nets that the connection iterator reports for this net into a NetSet and
     * returns an iterator over that set.
     */
    private Iterator aliasIterator() {
        NetSet nset = new NetSet();
        net.createConnectionIter(netlistTarget).getNets(net, nset);
        Iterator iter = nset.iterator();
        return iter;
    }

    /**
     * Fills lst with each load InstTerm that LoadCollector finds on the net. It returns an
     * iterator over the source-term instance of each load, one per load and in the same order, so
     * the list and the iterator line up entry by entry.
     */
    private Iterator collectConnectivity(ArrayList lst) {
        HashSet signalSet = new HashSet(128);
        ArrayList signalLst = new ArrayList(128);

        InstTermVector itVec = new InstTermVector();
        LoadCollector.collectLoads((Netlist)netlistTarget, net, itVec);
        InstTermIter itIter = itVec.createIter();

        while (itIter.hasNext()) {
            InstTerm itm = itIter.nextInstTerm();
            HierInstance instance = itm.getInstance2();
            // The returned iterator yields the instance netlistTarget reports as the source term,
            // not the load's own instance.
            HierInstance mainInst = netlistTarget.getSourceTerm(instance);

            lst.add(itm);

            signalSet.add(mainInst);
            signalLst.add(mainInst);
        } 

        // The vector is released only after the loop has moved each of its terms into lst; itIter
        // is not used after this.
        itVec.deleteCObject();

        Iterator iter = signalLst.iterator();
        return iter;
    }

    private void createSpeedModelPanel() {
        // Needs the DEBUG_TIMING preference and a route API; otherwise speedModelPanel stays null.
        if(!isTimingDebugEnabled() || !floorplan.hasRouteApi())
            return;

        String resourceMnemonics="Speed Model Table";
        speedModelPanel = new SpeedModelPanel(view, PaResourceKeys.NetPropPanels_SPEED_MODEL_TABLE);
        speedModelPanel.setParentComponent(component);
    }

    private void destroySpeedModelPanel() {
        // The null check makes repeat calls do nothing, and clearing the field lets
        // populateSpeedModels rebuild the panel later.
        if(speedModelPanel != null) {
            speedModelPanel.cleanup();
            speedModelPanel = null;
        }
    }

    private void populateSpeedModels() {
        // The panel is kept only while the timing preference is on, a route API exists, the net is
        // not virtual and the route API returns a model. A failed check destroys the panel.
        if(!isTimingDebugEnabled() || !floorplan.hasRouteApi() || getNetlist().isVirtualNet(net)) {
            destroySpeedModelPanel();
            return;
        }

        RouteTableModel model = floorplan.getRouteApi().getSpeedModelDataForNet(net);
        if(model == null) {
            destroySpeedModelPanel();
        } else {
            if(speedModelPanel == null)
                createSpeedModelPanel();
            speedModelPanel.initTable(model);
        }
    }

    private void createRouteTreePanel() {
        // Uses the same conditions as the speed model panel, but with DEBUG_ROUTING.
        if(!isRoutingDebugEnabled() || !floorplan.hasRouteApi())return;
        
        String resourceMnemonics="Route Tree Table";
        routeTreePanel = new RouteTreePanel(view, PaResourceKeys.NetPropPanels_ROUTE_TREE_TABLE);
        routeTreePanel.setParentComponent(component);
    }

    private void destroyRouteTreePanel() {
        if(routeTreePanel != null) {
            routeTreePanel.cleanup();
            routeTreePanel = null;
        }
    }

    private void populateRouteTree() {
        // Mirrors populateSpeedModels, using the route tree model and the routing preference.
        if(!isRoutingDebugEnabled() || !floorplan.hasRouteApi() || getNetlist().isVirtualNet(net)) {
            destroyRouteTreePanel();
            return;
        }

        RouteTableModel model = floorplan.getRouteApi().getRouteTreeDataForNet(net);
        if(model == null) {
            destroyRouteTreePanel();
        } else {
            if(routeTreePanel == null)
                createRouteTreePanel();
            // Checked again because createRouteTreePanel returns early, without building the
            // panel, when its conditions fail.
            if(routeTreePanel != null)
                routeTreePanel.initTable(model);
        }
    }

    @Override
	public int getPanelCount() {
        // Holds the count computed by applySelectable, or 9 before the first selection.
        return pageCount;
    }

    @Override
	public JPanel getPanel(int pageNum) {
        JPanel result = null;
        if (pageNum == TAB_GENERAL) {
            result = generalPanel;
        } else if (pageNum == cellPinsTab) {
            result = cellPinsPanel;
        } else if (pageNum == aliasesTab) {
            result = aliasesPanel;
        } else if (pageNum == TAB_CONNECTIVITY) {
            result = connectivityPanel;
        } else if (pageNum == nodesTab) {
            result = nodesPanel;
        } else if (pageNum == pinsTab) {
            result = pinsPanel;
        } else if (pageNum == tilesTab) {
            result = tilesPanel;
        } else if (pageNum == powerTab) {
            result = powerPanel;
        } else if (pageNum == speedModelsTab) {
            result = speedModelPanel;
        } else if (pageNum == routeTreeTab) {
            result = routeTreePanel;
        }

        if (result == null) {
            result = super.getPanel(pageNum);
        }

        return result;
    }

    @Override
	public String getPanelName(int pageNum) {
        String name = null;
        if (pageNum == TAB_GENERAL) {
            name = generalPanel.getName();
        } else if (pageNum == cellPinsTab) {
            name = cellPinsPanel.getName();
        } else if (pageNum == aliasesTab) {
            name = aliasesPanel.getName();
        } else if (pageNum == nodesTab) {
            name = nodesPanel.getName();
        } else if (pageNum == pinsTab) {
            name = pinsPanel.getName();
        } else if (pageNum == tilesTab) {
            name = tilesPanel.getName();
        } else if (pageNum == TAB_CONNECTIVITY) {
            name = connectivityPanel.getName();
        } else if (pageNum == powerTab) {
            name = powerPanel.getName();
        } else if (pageNum == speedModelsTab) {
            name = "Speed Models";
        } else if (pageNum == routeTreeTab) {
            name = "Route Tree";
        }

        if (name == null) {
            name = super.getPanelName(pageNum);
        }

        return name;
    }

    @Override
	public HResource getPanelResource(int pageNum) {
    	String resourceMnemonics="";
        PaResourceKeys res = null;

        if (pageNum == TAB_GENERAL) {
            resourceMnemonics="General";
            res =  PaResourceKeys.NetPropPanels_GENERAL;
        } else if (pageNum == cellPinsTab) {
            resourceMnemonics="Cell Pins";
            res = PaResourceKeys.NetPropPanels_CELL_PINS;
        } else if (pageNum == aliasesTab) {
            resourceMnemonics="Aliases";
            res = PaResourceKeys.NetPropPanels_ALIASES;
        } else if (pageNum == nodesTab) {
            resourceMnemonics="Nodes";
            res = PaResourceKeys.NetPropPanels_NODES;
        } else if (pageNum == pinsTab) {
            resourceMnemonics="Pins";
            res = PaResourceKeys.NetPropPanels_PINS;
        } else if (pageNum == tilesTab) {
            resourceMnemonics="Tiles";
            res = PaResourceKeys.NetPropPanels_NUMBER_OF_TILES;
        } else if (pageNum == TAB_CONNECTIVITY) {
            resourceMnemonics="Connectivity";
            res = PaResourceKeys.NetPropPanels_CONNECTIVITY;
        } else if (pageNum == powerTab) {
            resourceMnemonics="Power";
            res = PaResourceKeys.NetPropPanels_POWER;
        } else if (pageNum == speedModelsTab) {
            resourceMnemonics="Speed Models";
            res = PaResourceKeys.NetPropPanels_SPEED_MODELS;
        } else if (pageNum == routeTreeTab) {
            resourceMnemonics="Route Tree";
            res = PaResourceKeys.NetPropPanels_ROUTE_TREE;
        }

        return res == null ? super.getPanelResource(pageNum) : res;
    }

    private void populateAll() {
        // Refills run in this order: cell pins, aliases, connectivity, device tables, the property
        // view through showObject, then the two debug panels, which may be destroyed or rebuilt
        // here.
        populateCellPins();
        populateAliases();
        populateConnectivity();
        populateTables();
        showObject(net);
        populateSpeedModels();
        populateRouteTree();
    }

    @Override
	public void cleanup() {
        aliasesPanel.cleanup();
        cellPinsPanel.cleanup();
        connectivityPanel.cleanup();

        if (powerPanel != null) {
            powerPanel.cleanup();
        }

        if (speedModelPanel != null) {
            speedModelPanel.cleanup();
        }

        if (routeTreePanel != null) {
            routeTreePanel.cleanup();
        }

        super.cleanup();
    }

    /**
     * Called by DirectRoutingListener after it switches to the text card. It needs the direct
     * routing row, because directRoutingText is created only there.
     */
    final void loadDirectRoutingConstraint() {
        String directRoutingStr = RouteConstraintUtils.getDirectRoutingConstraint(floorplan, net, false);
        directRoutingText.setText(directRoutingStr);
    }

    @Override
	protected boolean supportsEditing() {
        return true;
    }

    private static boolean isTimingDebugEnabled() {
        // The preference is queried on each call and defaults to false. buildPanels,
        // applySelectable and the speed model methods all ask it, so a change is picked up at the
        // next applySelectable.
        return ui.frmwork.Preferences.getInstance().getPreference("DEBUG_TIMING", false);
    }

    private static boolean isRoutingDebugEnabled() {
        // Same as above for DEBUG_ROUTING, which controls the route tree tab and panel.
        return ui.frmwork.Preferences.getInstance().getPreference("DEBUG_ROUTING", false);
    }
}
