/*
 * Stacks many table and tree panels in one JPanel under a CardLayout and switches which one is on
 * screen. Each constructor builds one fixed set of cards: a ViewContext builds netlist, device and
 * package tables, and a BlockDesignWindow builds block design tables; the fields for the other set
 * stay null. Every show or write method optionally loads an Iterator into its panel, shows that
 * panel's card, and records the panel in currentPanel for tables or currentTreePanel for trees.
 * The size, filter and view queries read those two fields, and the overridden add keeps every card
 * in a list so that cleanup can release them all once.
 */
package ui.views.netlistview;

import java.awt.CardLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPanel;

import ui.data.HierInstance;
import ui.data.ahier.Netlist;
import ui.dlg.common.Filterable;
import ui.dlg.common.SelectablePanel;
import ui.dlg.common.SelectableTreeTableBase;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.devicetables.ClockRegionTablePanel;
import ui.dlg.devicetables.IoBankTable;
import ui.dlg.devicetables.NodeTable;
import ui.dlg.devicetables.PipsTablePanel;
import ui.dlg.devicetables.PlaceLocPinTable;
import ui.dlg.devicetables.PlaceLocTablePanel;
import ui.dlg.devicetables.SitePinTablePanel;
import ui.dlg.devicetables.SiteTablePanel;
import ui.dlg.devicetables.TileTablePanel;
import ui.dlg.netview.InstTermPinsTreePanel;
import ui.dlg.netview.InstTermTablePanel;
import ui.dlg.netview.InstanceTreePanel;
import ui.dlg.netview.NetDialog;
import ui.dlg.netview.NetTablePanel;
import ui.dlg.netview.NetTreeTablePanel;
import ui.dlg.netview.PblockTablePanel;
import ui.dlg.netview.PblockTreeTablePanel;
import ui.dlg.netview.SignalTreeModel;
import ui.dlg.rpm.RpmTablePanel;
import ui.views.ViewContext;
import ui.views.blockdesign.BlockDesignWindow;
import ui.views.blockdesign.CellsTablePanel;
import ui.views.blockdesign.InterfaceConnTablePanel;
import ui.views.blockdesign.InterfaceTablePanel;
import ui.views.blockdesign.PortTablePanel;
import ui.views.blockdesign.RsbBlockInterfaceTablePanel;
import ui.views.blockdesign.SelectableTablePanel;
import ui.views.packagetable.PackageTablePanel;
import ui.views.signaltree.SignalTablePanel;

/**
 *  class is used to switch between the various table views
 *
 */

public class CollectionWriter extends JPanel {

    /**
     * Card names are the keys that CardLayout.show looks up. Each show method must use the same
     * constant as the matching add in a constructor, because show with a name no card was added
     * under changes nothing.
     */
    private static final String NETS_CARD = "nets";
    private static final String NETS_TREE_CARD = "nets tree";
    private static final String INSTANCES_CARD = "instances";
    private static final String INSTANCES_TREE_CARD = "instances tree";
    private static final String SITES_CARD = "sites";
    private static final String BELS_CARD = "bels";
    private static final String BELPINS_CARD = "belpins";
    private static final String SITEPINS_CARD = "sitepins";


    private static final String PBLOCKS_CARD = "pblocks";
    private static final String PBLOCKS_TREE_CARD = "pblocks tree";

    private static final String PINS_CARD = "pins";
    private static final String PINS_TREE_CARD = "pins tree";

    private static final String RPMS_CARD = "rpms";

    private static final String CLOCKREGIONS_CARD = "clockregions";
    private static final String TILES_CARD = "tiles";
    private static final String ARCS_CARD = "arcs";
    private static final String NODES_CARD = "nodes";

    private static final String IOBANKS_CARD = "iobanks";

    private static final String PORTS_CARD = "ports";
    private static final String PORTS_TREE_CARD = "ports tree";

    // package view card
    private static final String PACKAGEPINS_CARD = "packagepins";

    //block design cards here
    private static final String SYSTEM_NETS_CARD = "system nets";
    private static final String BLOCK_PINS_CARD = "block pins";
    private static final String EXTERNAL_PORTS_CARD = "external ports";
    private static final String BLOCKS_CARD = "blocks";
    private static final String INTERFACE_CONNECTION_CARD = "interface connection";
    private static final String BLOCK_PORTS_CARD = "block ports";
    private static final String EXTERNAL_INTERFACES_CARD = "external interfaces";

    protected CardLayout cardLayout;
    
    /**
     * These netlist cards are built only by the ViewContext constructor. In an instance built for
     * a block design they stay null, so a show method for them with a non-null iterator throws
     * NullPointerException.
     */
    private NetTablePanel		     netTablePanel;
    private NetTreeTablePanel        netTreePanel;
    private NetDialog                instanceTablePanel;
    private InstanceTreePanel        instanceTreePanel;
    // view panes
    private SiteTablePanel           siteTablePanel;
    private SitePinTablePanel        sitePinTablePanel;
    private PlaceLocTablePanel       belTablePanel;
    private PlaceLocPinTable         belPinTablePanel;
    
    private PblockTablePanel         pblockTablePanel;
    private PblockTreeTablePanel     pblockTreePanel;
    private RpmTablePanel            rpmTablePanel;
    private InstTermTablePanel       pinTablePanel;
    private InstTermPinsTreePanel    pinTreePanel;

    private TileTablePanel             tileTablePanel;   
    private PipsTablePanel             arcTablePanel;   
    private NodeTable             	   nodeTablePanel;  
    
    private IoBankTable              ioBankTablePanel;
    private ClockRegionTablePanel    clockRegionTablePanel;

    private SignalTablePanel   portTablePanel;
    private SignalTreeModel    portTreePanel;

    private PackageTablePanel  packagePinTablePanel;

    /**
     * Built only by the BlockDesignWindow constructor and null otherwise. In this class the simple
     * name NetTablePanel means the netview table, so this one is written out in full.
     */
    private ui.views.blockdesign.NetTablePanel 	systemNetTablePanel;
    private PortTablePanel 		blockPinPanel;
    private PortTablePanel		externalPortPanel;
    private CellsTablePanel 		blockPanel;
    private InterfaceConnTablePanel	interfaceConnectionPanel;
    private RsbBlockInterfaceTablePanel 	blockPortPanel;
    private InterfaceTablePanel		externalInterfacePanel;

    
    /**
     * Set by each table show or write method and never cleared. Once any table has been shown it
     * stays non-null, even after a tree card is shown.
     */
    protected SelectablePanel currentPanel;
    /**
     * Set only by the five tree show methods and never cleared. It is independent of currentPanel,
     * so both fields can be non-null at once.
     */
    private SelectableTreeTableBase currentTreePanel;

    /**
     * Holds every card passed to add so that cleanup can reach them. The field initializer runs
     * before the constructor body, so the list already exists when the constructors call add. 20
     * is only a starting capacity; the ViewContext constructor adds 21 cards.
     */
    private ArrayList selectablePanels = new ArrayList(20);
    
    /**
     * Builds the netlist and device table cards.
     */
    public CollectionWriter(ViewContext context) {
        // The layout has to be installed before any card is added, so that each add registers its
        // name with CardLayout rather than with the default layout.
        cardLayout = new CardLayout();
        this.setLayout(cardLayout);
        
        // Nets TablePanel
        netTablePanel = new NetTablePanel(context, false, true, true, false);
        netTreePanel = new NetTreeTablePanel(context, true);
        // Instances TablePanel
        instanceTablePanel = new NetDialog(context, true, false, false, true);
        instanceTreePanel = new InstanceTreePanel(context, true);
        // Pins TablePanel (used for instance pin table)
        pinTablePanel = new InstTermTablePanel(context, true, false, true, false);
        pinTreePanel = new InstTermPinsTreePanel(context, true);
        // Ports TablePanel
        portTablePanel = new SignalTablePanel(context);
        portTreePanel = new SignalTreeModel(context);
    
        // Each add here goes through the overridden add, so these panels also land in
        // selectablePanels and must be AbstractSelectableTablePanel subtypes. instanceTablePanel
        // is added first, so CardLayout shows it until a show method runs, while currentPanel is
        // still null.
        this.add(instanceTablePanel, INSTANCES_CARD);
        this.add(instanceTreePanel, INSTANCES_TREE_CARD);
        this.add(netTablePanel, NETS_CARD);
        this.add(netTreePanel, NETS_TREE_CARD);
        this.add(pinTablePanel, PINS_CARD);
        this.add(pinTreePanel, PINS_TREE_CARD);
        this.add(portTablePanel, PORTS_CARD);
        this.add(portTreePanel, PORTS_TREE_CARD);
        
        siteTablePanel = new SiteTablePanel(context);
        sitePinTablePanel = new SitePinTablePanel(context);
        belTablePanel = new PlaceLocTablePanel(context);
        belPinTablePanel = new PlaceLocPinTable(context);   	  
    	    
        arcTablePanel = new PipsTablePanel(context);
        nodeTablePanel = new NodeTable(context);
    
        pblockTablePanel = new PblockTablePanel(context, true);
        pblockTreePanel = new PblockTreeTablePanel(context, true);
        rpmTablePanel = new RpmTablePanel(context);
        
        tileTablePanel = new TileTablePanel(context);
        
        ioBankTablePanel = new IoBankTable(context, true);
        clockRegionTablePanel = new ClockRegionTablePanel(context, true);
        
        packagePinTablePanel = new PackageTablePanel(context);  
    
        this.add(belPinTablePanel, BELPINS_CARD);
        this.add(belTablePanel, BELS_CARD);
   
        this.add(sitePinTablePanel, SITEPINS_CARD);
        this.add(arcTablePanel, ARCS_CARD);
        this.add(nodeTablePanel, NODES_CARD);
        this.add(siteTablePanel, SITES_CARD);
        this.add(pblockTablePanel, PBLOCKS_CARD);
        this.add(pblockTreePanel, PBLOCKS_TREE_CARD);
        this.add(rpmTablePanel,   RPMS_CARD);
        
        this.add(tileTablePanel, TILES_CARD);
        this.add(ioBankTablePanel, IOBANKS_CARD);
        this.add(clockRegionTablePanel, CLOCKREGIONS_CARD);
        
        this.add(packagePinTablePanel, PACKAGEPINS_CARD);
    }

    /**
     * Builds only the seven block design cards, so only the block design show and write methods
     * apply. Because every tree field stays null here, currentTreePanel never becomes non-null in
     * this mode.
     */
    public CollectionWriter(BlockDesignWindow blockDesignWindow) {
	    cardLayout = new CardLayout();
	    this.setLayout(cardLayout);
	     
	    systemNetTablePanel = new ui.views.blockdesign.NetTablePanel(blockDesignWindow );
	    blockPinPanel = new PortTablePanel(blockDesignWindow);
	    externalPortPanel = new PortTablePanel(blockDesignWindow);
	    blockPanel = new CellsTablePanel(blockDesignWindow);
	    interfaceConnectionPanel = new InterfaceConnTablePanel(blockDesignWindow);   
	    blockPortPanel =  new RsbBlockInterfaceTablePanel(blockDesignWindow);
	    externalInterfacePanel = new InterfaceTablePanel(blockDesignWindow);
	     
	    // systemNetTablePanel is added first, so it is the card on screen until a show or write
	    // method picks another.
	    this.add(systemNetTablePanel, SYSTEM_NETS_CARD);
	    this.add(blockPinPanel, BLOCK_PINS_CARD);
	    this.add(externalPortPanel, EXTERNAL_PORTS_CARD);
	    this.add(blockPanel, BLOCKS_CARD);
	    this.add(interfaceConnectionPanel, INTERFACE_CONNECTION_CARD);   
	    this.add(blockPortPanel, BLOCK_PORTS_CARD);
	    this.add(externalInterfacePanel, EXTERNAL_INTERFACES_CARD);
    }

    /**
     * Returns currentPanel only when it is one of the listed netlist or block design table types.
     * Otherwise it returns null, including before any table is shown; getSelectablePanel returns
     * currentPanel without this filter.
     */
    public SelectablePanel getCurrentPanel() {
    	if (currentPanel instanceof NetDialog || currentPanel instanceof InstTermTablePanel
                        || currentPanel instanceof NetTablePanel || currentPanel instanceof PblockTablePanel || currentPanel instanceof SignalTablePanel
                	    || currentPanel instanceof ui.views.blockdesign.NetTablePanel || currentPanel instanceof PortTablePanel
                         	|| currentPanel instanceof CellsTablePanel || currentPanel instanceof InterfaceConnTablePanel || currentPanel instanceof RsbBlockInterfaceTablePanel
                         	|| currentPanel instanceof InterfaceTablePanel)
                	return currentPanel;
                return null;
    }

    /**
     * Null when no table has been shown, or when the current table is not a block design
     * SelectableTablePanel.
     */
    public SelectableTablePanel getCurrentConfigurablePanel(){
	    return  (currentPanel instanceof SelectableTablePanel ) ? (SelectableTablePanel)currentPanel:null;
    }

    /**
     * Returns the last tree shown, even when a table card is on screen now; isTreeView tells
     * whether that tree is visible.
     */
    public SelectableTreeTableBase getCurrentTreePanel() {
        if (hasTreePanel())
            return currentTreePanel;
        return null;
    }
    
    /**
     * Overrides the two-argument add so that the constructors' adds also record each card. The
     * cast runs first, so a component that is not an AbstractSelectableTablePanel throws
     * ClassCastException and is never added to the panel. After cleanup the list is null, and any
     * add throws NullPointerException.
     */
    @Override
    public void add(Component panel, Object screen)
    {
        selectablePanels.add((AbstractSelectableTablePanel)panel );
        super.add(panel, screen);
    }
    
    /**
     * With a null iterator the panel keeps whatever it last held, and the card is only shown
     * again; every show and write method below follows this pattern.
     */
    public void showInstances(Netlist netlist, Iterator objectIt) {
        if (objectIt != null) {
        	instanceTablePanel.setData(netlist, null, objectIt);
        }
        cardLayout.show(this, INSTANCES_CARD);
        // Only currentPanel changes here; currentTreePanel keeps the last tree, which is now
        // hidden.
        currentPanel = instanceTablePanel;
    }

    public void showInstanceTree(Netlist netlist, Iterator objectIt) {
        if (objectIt != null) {
            instanceTreePanel.initTable(netlist, objectIt);
        }
        cardLayout.show(this, INSTANCES_TREE_CARD);
        // Only currentTreePanel changes; currentPanel keeps the last table, so hasPanel stays true
        // if any table was shown earlier.
        currentTreePanel = instanceTreePanel;
    }

    public void showNets(Netlist netlist, Iterator objectIt) {
        if (objectIt != null) {
            netTablePanel.setData(netlist, null, objectIt);
        }
        cardLayout.show(this, NETS_CARD);
        currentPanel = netTablePanel;
    }

    public void showNetTree(Netlist netlist, Iterator objectIt) {
        if (objectIt != null) {
            netTreePanel.initTable(netlist, objectIt);
        }
        cardLayout.show(this, NETS_TREE_CARD);
        currentTreePanel = netTreePanel;
    }

    /**
     * Unlike the instance, net and pin methods, this method and the later table methods take no
     * Netlist.
     */
    public void showPblocks(Iterator objectIt) {
        if (objectIt != null) {
            pblockTablePanel.setObjects(objectIt);
        }
        cardLayout.show(this, PBLOCKS_CARD);
        currentPanel = pblockTablePanel;
    }

    public void showPblockTree(Iterator objectIt) {
        if (objectIt != null){
            // No Netlist is passed to the tree, since this method is given none.
            pblockTreePanel.initTable(null, objectIt);
        }
        cardLayout.show(this, PBLOCKS_TREE_CARD);
        currentTreePanel = pblockTreePanel;
    }

    public void showSites(Iterator siteIt) {
        if (siteIt != null) {
            siteTablePanel.setObjects(siteIt);
        }
        cardLayout.show(this, SITES_CARD);
        currentPanel = siteTablePanel;
    }

    public void showSitePins(Iterator sitePinIt) {
        if (sitePinIt != null) {
            sitePinTablePanel.setObjects(sitePinIt);
        }
        cardLayout.show(this, SITEPINS_CARD);
        currentPanel = sitePinTablePanel;
    }

    
    public void showBels(Iterator belIt) {
        if (belIt != null) {
        	belTablePanel.setObjects(belIt);
        }
        cardLayout.show(this, BELS_CARD);
        currentPanel = belTablePanel;
    }

    public void showBelPins(Iterator psIt) {
        if (psIt != null) {
        	belPinTablePanel.setObjects(psIt);
        }
        cardLayout.show(this, BELPINS_CARD);
        currentPanel = belPinTablePanel;
    }
    
    public void showPins(Netlist netlist, Iterator objectIt) {
        if (objectIt != null) {
            // The null is cast so that the call resolves to the setPinSelection overload that
            // takes a HierInstance.
            pinTablePanel.setPinSelection(netlist, objectIt, (HierInstance)null );
        }
        cardLayout.show(this, PINS_CARD);
        currentPanel = pinTablePanel;
    }

    public void showPinTree(Netlist netlist, Iterator objectIt) {
        if (objectIt != null) {
            pinTreePanel.initTable( netlist, objectIt );
        }
        cardLayout.show(this, PINS_TREE_CARD);
        currentTreePanel = pinTreePanel;
    }

    public void showRpms(Iterator rpmIt) {
        if (rpmIt != null) {
            rpmTablePanel.setObjects(rpmIt);
        }
        cardLayout.show(this, RPMS_CARD);
        currentPanel = rpmTablePanel;
    }

    public void showClockRegions(Iterator regionIt) {
        if (regionIt != null) {
            clockRegionTablePanel.setObjects(regionIt);
        }
        cardLayout.show(this, CLOCKREGIONS_CARD);
        currentPanel = clockRegionTablePanel;
    }

    public void showTiles(Iterator tileIt) {
        if (tileIt != null) {
            tileTablePanel.setObjects(tileIt);
        }
        cardLayout.show(this, TILES_CARD);
        currentPanel = tileTablePanel;
    }

    public void showNodes(Iterator nodeIt) {
        if (nodeIt != null) {
        	nodeTablePanel.setObjects(nodeIt);
        }
        cardLayout.show(this, NODES_CARD);
        currentPanel = nodeTablePanel;
    }

    public void showArcs(Iterator arcIt) {
        if (arcIt != null) {
        	arcTablePanel.setObjects(arcIt);
        }
        cardLayout.show(this, ARCS_CARD);
        currentPanel = arcTablePanel;
    }

    public void showIoBanks(Iterator tileIt) {
        if (tileIt != null) {
            ioBankTablePanel.setObjects(tileIt);
        }
        cardLayout.show(this, IOBANKS_CARD);
        currentPanel = ioBankTablePanel;
    }

    public void showPorts(Iterator portIt) {
        if (portIt != null) {
            portTablePanel.setObjects(portIt);
        }
        cardLayout.show(this, PORTS_CARD);
        currentPanel = portTablePanel;
    }

    public void showPortTree(Iterator portIt) {
        if (portIt != null) {
            portTreePanel.initTable(null, portIt);
        }
        cardLayout.show(this, PORTS_TREE_CARD);
        currentTreePanel = portTreePanel;
    }

    /**
     * writeNets does the same as showSystemNets. Each write method below matches a block design
     * show method; writeConnectedInterfaces matches showBlockPorts, and writeInterfaceNets matches
     * showInterfaceConnection.
     */
    public void writeNets(Iterator objectIt) {
        if (objectIt != null) {
            systemNetTablePanel.setObjects(objectIt);
        }
        cardLayout.show(this, SYSTEM_NETS_CARD);
        currentPanel = systemNetTablePanel;
    }

    public void writePins(Iterator objectIt) {
        if (objectIt != null) {
            blockPinPanel.setObjects(objectIt);
        }
        cardLayout.show(this, BLOCK_PINS_CARD);
        currentPanel = blockPinPanel;
    }

    public void writeExternalPorts(Iterator objectIt) {
        if (objectIt != null) {
            externalPortPanel.setObjects(objectIt);
        }
        cardLayout.show(this, EXTERNAL_PORTS_CARD);
        currentPanel = externalPortPanel;
    }

    public void writeBlocks(Iterator objectIt) {
        if (objectIt != null) {
            blockPanel.setObjects(objectIt);
        }
        cardLayout.show(this, BLOCKS_CARD);
        currentPanel = blockPanel;
    }

    public void writeConnectedInterfaces(Iterator objectIt) {
        if (objectIt != null) {
            blockPortPanel.setObjects(objectIt);
        }
        cardLayout.show(this, BLOCK_PORTS_CARD);
        currentPanel = blockPortPanel;
    }

    public void writeInterfaceNets(Iterator objectIt) {
        if (objectIt != null) {
            interfaceConnectionPanel.setObjects(objectIt);
        }
        cardLayout.show(this, INTERFACE_CONNECTION_CARD);
        currentPanel = interfaceConnectionPanel;
    }

    public void writeExternalInterfaces(Iterator objectIt) {
        if (objectIt != null) {
            externalInterfacePanel.setObjects(objectIt);
        }
        cardLayout.show(this, EXTERNAL_INTERFACES_CARD);
        currentPanel = externalInterfacePanel;
    }

    /**
     * The package pin card belongs to the ViewContext set, so this method applies only to that
     * constructor.
     */
    public void showPackagePins(Iterator pkgIt) {
        if (pkgIt != null) {
            packagePinTablePanel.setObjects(pkgIt);
        }
        cardLayout.show(this, PACKAGEPINS_CARD);
        currentPanel = packagePinTablePanel;
    }

    /**
     * Releases every recorded card through its own cleanup, then drops the list. It runs only
     * once: a second call, or any later add, meets the null list and throws NullPointerException.
     */
    public void cleanup() {
        int i = 0;
        Object o = null;
        for( i = 0; i < selectablePanels.size(); i++ ) {
            o = selectablePanels.get(i);
            ((AbstractSelectableTablePanel)o).cleanup();
        }
        selectablePanels.clear();
        selectablePanels = null;
    }    
    
    /**
     * Prefers the table whenever currentPanel is set, even if a tree card is the one visible. For
     * example, after showNets then showNetTree it still returns the net table's row count; a tree
     * is counted only when no table was ever shown.
     */
    public int getTableSize(){
        
       // The instanceof list covers the five tree panel types that the show methods assign, so any
       // non-null tree passes it. 0 is returned when neither field is set.
       if( hasPanel() ){
            return currentPanel.getTable().getRowCount();    
        }
        else if (hasTreePanel() && 
        		(
        				currentTreePanel instanceof InstanceTreePanel 	|| 
        				currentTreePanel instanceof NetTreeTablePanel 	||	
        				currentTreePanel instanceof PblockTreeTablePanel||
        				currentTreePanel instanceof InstTermPinsTreePanel || 
        				currentTreePanel instanceof SignalTreeModel 	 	
        				)
                )
            return currentTreePanel.getNumItems();
        else
            return 0;
    }
    
    /**
     * Uses the same precedence as getTableSize: the table's Filterable whenever a table was ever
     * shown, otherwise the tree's, otherwise null.
     */
    public Filterable getFilterable(){
        if( hasPanel() ){
            return currentPanel.getFilterable();
        }
        else if (hasTreePanel()){
            return currentTreePanel.getFilterable();
        }
        else
            return null;
    }
    
    /**
     * True once any tree has been shown; it never becomes false again.
     */
    public boolean hasTreePanel(){
        return (currentTreePanel != null);
    }  

    /**
     * True once any table has been shown, whether or not that table is still on screen.
     */
    public boolean hasPanel(){
        return (currentPanel != null);
    }  

    /**
     * Whether a table card is the one shown now; the card layout keeps only the shown card visible.
     */
    public boolean isTableView(){
        return hasPanel() && currentPanel.isVisible();
    }

    /**
     * Whether a tree card is the one shown now.
     */
    public boolean isTreeView(){
        return hasTreePanel() && currentTreePanel.isVisible();
    }

    /**
     * The last table card shown, of any kind; null before any table has been shown.
     */
    public SelectablePanel getSelectablePanel(){
        return currentPanel;
    }

    //Block Design Panel
	 public void showSystemNets(Iterator Netlist) {
	    // The block design show methods work like the netlist ones, but they apply only to an
	    // instance built from a BlockDesignWindow. Under the other constructor the panel field is
	    // null, so a non-null iterator throws NullPointerException, and a null one sets
	    // currentPanel to null.
	    if (Netlist != null) {
		 systemNetTablePanel.setObjects(Netlist);
	    }
	    cardLayout.show(this, SYSTEM_NETS_CARD);
	    currentPanel = systemNetTablePanel;
     } 
     
	 public void showBlockPins(Iterator Pins) {
	    if (Pins != null) {
		 blockPinPanel.setObjects(Pins);
	    }
	    cardLayout.show(this, BLOCK_PINS_CARD);
	    currentPanel =  blockPinPanel;
     }

	 public void showExternalPorts(Iterator ExtPorts) {
	    if (ExtPorts != null) {
		externalPortPanel.setObjects(ExtPorts);
	    }
	    cardLayout.show(this, EXTERNAL_PORTS_CARD);
	    currentPanel = externalPortPanel;
     }

	 public void showBlocks(Iterator Blocks) {
	    if (Blocks != null) {
		blockPanel.setObjects(Blocks);
	    }
	    cardLayout.show(this, BLOCKS_CARD);
	    currentPanel =  blockPanel;
     }

	 public void showInterfaceConnection(Iterator InterConn) {
	    if (InterConn != null) {
		interfaceConnectionPanel.setObjects(InterConn);
	    }
	    cardLayout.show(this, INTERFACE_CONNECTION_CARD);
	    currentPanel =  interfaceConnectionPanel;
     }

	 /**
	  * Shares blockPortPanel and its card with writeConnectedInterfaces.
	  */
	 public void showBlockPorts(Iterator BlockPort) {
	    if (BlockPort != null) {
		 blockPortPanel.setObjects(BlockPort);
	    }
	    cardLayout.show(this, BLOCK_PORTS_CARD);
	    currentPanel =  blockPortPanel;
     }

	 public void showExternalInterfaces(Iterator ExtInter) {
	    if (ExtInter != null) {
		externalInterfacePanel.setObjects(ExtInter);
	    }
	    cardLayout.show(this, EXTERNAL_INTERFACES_CARD);
	    currentPanel =  externalInterfacePanel;
     }

}
