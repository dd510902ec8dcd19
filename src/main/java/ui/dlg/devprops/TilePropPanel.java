package ui.dlg.devprops;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.data.HierInstance;
import ui.data.Selectable;
import ui.data.device.ClockRegion;
import ui.data.device.ConnectivityBox;
import ui.data.device.Tile;
import ui.data.fed.coords.ArcSet;
import ui.data.Floorplan;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.dlg.picker.ClockRegionSelector;
import ui.dlg.picker.ConnboxSelector;
import ui.dlg.picker.SlrPanel;
import ui.dlg.device.tables.BelsTablePanel;
import ui.dlg.devicetables.ClockRegionTablePanel;
import ui.dlg.devicetables.NodeTable;
import ui.dlg.devicetables.SiteTablePanel;
import ui.dlg.devicetables.SwitchboxTablePanel;
import ui.dlg.netview.InstTermTablePanel;
import ui.dlg.netview.NetDialog;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;
import ui.views.signaltree.SignalTablePanel;

/**
 * The panel for displaying the properties of a Tile.
 */
 public class TilePropPanel extends PropertyPanelBase{


    /**
     * Tab indices are the positions used by getPanel, getPanelName and getPanelResource; all three
     * switches must agree on them. Index 1 is reserved and falls through to the base class in each
     * switch.
     */
    public static final int TAB_GENERAL = 0;
    public static final int TAB_RESERVED = 1;
    public static final int TAB_CELL_PINS = 2;
    public static final int TAB_CELLS = 3;
    public static final int TAB_IO_PORTS = 4;
    public static final int TAB_BELS = 5;
    public static final int TAB_SITES = 6;
    public static final int TAB_NODES = 7;
    public static final int TAB_SWITCHBOXES = 8;
    public static final int TAB_CLOCK_REGIONS = 9;

    /**
     * Must equal the number of tab indices above (0 through 9 gives 10). It is public and not
     * final, so any code that assigns it changes the tab count this panel reports.
     */
    public static int tabCount = 10;

    private ClockRegionTablePanel clockRegionListPanel;
    private SiteTablePanel sitesPanel;
    private BelsTablePanel belsPanel;
    private NodeTable nodesPanel;
    private SwitchboxTablePanel switchboxesPanel;
    private NetDialog cellsPanel;
    private InstTermTablePanel cellPinsPanel;
    private SignalTablePanel ioPortsPanel;

    //General info
    private ResourceTextField nameField, typeField;
    private ResourceTextField rowField, columnField;
    private ResourceTextField cellsCountField;
    private ResourceTextField cellPinsCountField, portsCountField;
    private ResourceTextField clockRegionsCountField, sitesCountField;
    private ResourceTextField belsCountField, nodesCountField;
    private ResourceTextField switchboxesCountField;
    private HLabel partitionPinsLabel;
    private ResourceTextField partitionPinsField;

    /** The tile for which the properties are displayed. */
    private Tile tile;

    /** The panel that displays general information on the tile. */
    private PropertyPanel generalPanel;

    private ViewContext tab;

    private HLabel connectivityLabel;
    private ConnboxSelector connectivityBoxPanel;
    private SlrPanel slrPanel;
    private HLabel clockRegionLabel;
    private ClockRegionSelector clockRegionPanel;

    /**
     * Creates a new panel for the properties of a tile.
     */
    public TilePropPanel (ViewContext tab, Component parentComponent)
    {
        super(tab, parentComponent);
        this.tab = tab;
    }

    @Override
    public void buildPanels()
    {
        // Every field and table panel must exist before setSelectable runs, because updateFields
        // and the deferred populate calls dereference them without null checks.
        createGeneralPanel();
        createCellsPanel();
        createCellPinsPanel();
        createIoPortsPanel();
        createBelsPanel();
        createSitesPanel();
        createNodesPanel();
        createSwitchboxesPanel();
        createClockRegionPanel();

        // The reserved tab index is passed on so the base class can fill that slot, which none of
        // the switches below handle.
        initPanel(TAB_RESERVED);
    }

    /**
     * Initializes this panel to display information about
     * a specified tile.
     *
     * @param s  the tile to get information about
     */
    @Override
    public void setSelectable(Selectable s)
    {
        // Throws ClassCastException if the selectable is not a Tile; null passes the cast but
        // fails in updateFields.
        tile = (Tile)s;
        // The panels are created before updateFields so that the text fields it writes to already
        // exist.
        createPanels();
        updateFields();

        // Fill the tables later on the event dispatch thread.
        SwingUtilities.invokeLater(() -> {
            populateSites();
            populateBels();
            populateNodes();
            populateSwitchboxes();
            populateCells();
            populateCellPins();
            populateIoPorts();
            populateClockRegions();

            showObject(tile);
        });
    }

    /**
     * Creates the property panel that displays general information on the tile.
     */
    private void createGeneralPanel()
    {
        generalPanel   = new PropertyPanel();
        GridPanel grid = generalPanel.getGridPanel();

        // The row counter y is advanced only for rows actually added, so the optional SLR row does
        // not leave a gap in the grid.
        int y = 0;

        nameField = grid.createPropertyField(0, y++, "Name: ", "", PaResourceKeysTtoZ.TilePropPanels_NAME, false);
        typeField = grid.createPropertyField(0, y++, "Type: ", "", PaResourceKeysTtoZ.TilePropPanels_TYPE, false);
        String rowToolTip = "Row of the tile. " +
                "Rows are counted from top to bottom of the FPGA.";
        rowField = grid.createPropertyField(0, y++, "Row: ", "", PaResourceKeysTtoZ.TilePropPanels_ROW_OF_TILE_ROWS_COUNTED, false);
        String colToolTip = "Column of the tile. " +
                "Columns are counted from left to right of the FPGA.";
        columnField = grid.createPropertyField(0, y++, "Column: ", "", PaResourceKeysTtoZ.TilePropPanels_COLUMN_OF_TILE_COLUMNS_COUNTED, false);

        // The label and its selector share row y, and the selector's add advances y. The label is
        // kept in a field so it can be hidden together with the selector.
        connectivityLabel = grid.createLabel(0, y, "Connectivity box: ", PaResourceKeysTtoZ.TilePropPanels_CONNECTIVITY_BOX);
        connectivityBoxPanel = new ConnboxSelector(this.tab, component);
        grid.addComponent(1, y++, connectivityBoxPanel, false);

        clockRegionLabel = grid.createLabel(0, y, "Clock Region: ", PaResourceKeysTtoZ.TilePropPanels_CLOCK_REGION);
        clockRegionPanel = new ClockRegionSelector(this.tab, component );
        grid.addComponent(1, y++, clockRegionPanel, false);

        // The SLR row is only built on multi-SLR devices. Otherwise slrPanel stays null, and
        // updateFields checks for that.
        if (getDeviceModel().hasMultipleSlrs())
        {
            grid.createLabel(0, y, "SLR: ", PaResourceKeysTtoZ.TilePropPanels_SLR);
            slrPanel = new SlrPanel(this.tab, component);
            grid.addComponent(1, y++, slrPanel, false);
        }

        cellPinsCountField = grid.createPropertyField(0, y++, "Number of cell pins: ", "", PaResourceKeysTtoZ.TilePropPanels_NUMBER_OF_CELL_PINS, false);
        cellsCountField    = grid.createPropertyField(0, y++, "Number of cells: ", "", PaResourceKeysTtoZ.TilePropPanels_NUMBER_OF_CELLS, false);
        portsCountField    = grid.createPropertyField(0, y++, "Number of ports: ", "", PaResourceKeysTtoZ.TilePropPanels_NUMBER_OF_PORTS, false);

        // The label is created separately and the field gets a null label on the same row, so both
        // can be hidden when there are no partition pins.
        partitionPinsLabel  = grid.createLabel(0, y, "Number of partition pins: ", PaResourceKeysTtoZ.TilePropPanels_NUMBER_OF_PARTITION_PINS);
        // createPropertyField advances y here, not the label above, which keeps the label and
        // field on one row.
        partitionPinsField  = grid.createPropertyField(0, y++, null, "", PaResourceKeysTtoZ.TilePropPanels_NUMBER_OF_PARTITION_PINS, false);
        belsCountField     = grid.createPropertyField(0, y++, "Number of BELs: ", "", PaResourceKeysTtoZ.TilePropPanels_NUMBER_OF_BELS, false);
        sitesCountField    = grid.createPropertyField(0, y++, "Number of sites: ", "", PaResourceKeysTtoZ.TilePropPanels_NUMBER_OF_SITES, false);
        nodesCountField    = grid.createPropertyField(0, y++, "Number of nodes: ", "", PaResourceKeysTtoZ.TilePropPanels_NUMBER_OF_NODES, false);
        switchboxesCountField = grid.createPropertyField(0, y++, "Number of switchboxes: ", "", PaResourceKeysTtoZ.TilePropPanels_NUMBER_OF_SWITCHBOXES, false);
        clockRegionsCountField = grid.createPropertyField(0, y++, "Number of clock regions: ", "", PaResourceKeysTtoZ.TilePropPanels_NUMBER_OF_CLOCK_REGIONS, false);
    }

    /**
     * Populates the fields with the information from the tile.
     */
    private void updateFields()
    {
        nameField.setText(tile.formatName(null));
        typeField.setText(tile.getTileTypeName());
        rowField.setIntegerText(tile.getRowIndex());
        columnField.setIntegerText(tile.getColumnIndex());

        //Is this tile a clock region tile
        ClockRegion clkRegionTile = null;
        // A clock region is shown only when the tile has exactly one link. With zero or several
        // links, the label and selector stay hidden.
        if (tile.countLinks(getDeviceModel()) == 1) {
            clkRegionTile = tile.getFirstLink(getDeviceModel());
            if( clkRegionTile != null)
                clockRegionPanel.setModule(clkRegionTile);
        }
        // The visibility is always reset, because the same panel can be reused for another tile.
        clockRegionLabel.setVisible(clkRegionTile != null);
        clockRegionPanel.setVisible(clkRegionTile != null);

        //Compute the connectivity box and display only if tile has connectivity box
        ConnectivityBox connBox = null;
        // Only the first arc set that yields a macro wire is shown. If none does, or there are no
        // arc sets, connBox stays null and the row is hidden.
        if( floorplan.getRouteApi().hasConnboxOfTile(tile)){
            ArrayList<ArcSet> arcSets = floorplan.getCoordHoldersFor( tile);
            //Find the first arcSet that has a connectivity box
            if (!arcSets.isEmpty()) {
                for (ArcSet a : arcSets) {
                    if ((connBox = tile.findMacroWire(a)) != null) {
                        connectivityBoxPanel.setNode(connBox);
                        break;
                    }
                }
            }
        }
        connectivityLabel.setVisible(connBox != null);
        connectivityBoxPanel.setVisible(connBox != null);

        if(slrPanel != null)
            slrPanel.setChip(tile.getChip());

        // numBorderPins stays 0 for flat designs, so the partition pins row is hidden there. In
        // hierarchical designs it holds the floorplan query result.
        int numBorderPins=0;
        if(!floorplan.getDesign().isFlat())
            numBorderPins = tile.queryFloorplan(floorplan.getPartition()).size();
        partitionPinsField.setFormattedInteger(Integer.valueOf(numBorderPins), true);
        partitionPinsField.setVisible(numBorderPins>0);
        partitionPinsLabel.setVisible(numBorderPins>0);
    }

    private void createClockRegionPanel(){
        clockRegionListPanel = new ClockRegionTablePanel(tab, true);
        clockRegionListPanel.setParentComponent(component);
    }

    /**
     * Creates the panel that lists sites.
     */
    private void createSitesPanel()
    {
        sitesPanel = new SiteTablePanel(tab);
        sitesPanel.setParentComponent(component);
    }

    /**
     * Creates the panel that lists BELs.
     */
    private void createBelsPanel()
    {
        belsPanel = new BelsTablePanel(tab);
        belsPanel.setParentComponent(component);
    }

    /**
     * Creates the panel that lists nodes.
     */
    private void createNodesPanel()
    {
        nodesPanel = new NodeTable(tab);
        nodesPanel.setParentComponent(component);

    }

    /**
     * Creates the panel that lists switchboxes.
     */
    private void createSwitchboxesPanel()
    {
        switchboxesPanel = new SwitchboxTablePanel(tab);
        switchboxesPanel.setParentComponent(component);
    }

    /**
     * Creates the panel to display the cells in the tile.
     */
    private void createCellsPanel()
    {
        cellsPanel = new NetDialog (view, true, false, false, true);
        cellsPanel.setParentComponent(component);
    }

    /**
     * Creates the panel that lists cell pins.
     */
    private void createCellPinsPanel()
    {
        cellPinsPanel = new InstTermTablePanel (view, true, true, true, true);
        cellPinsPanel.setParentComponent(component);
    }

    /**
     * Create the panel for displaying I/O ports
     */
    private void createIoPortsPanel() {

        // The cast below needs a ViewContext, so this fails early with a clear message instead of
        // a ClassCastException.
        if(!(view instanceof ViewContext))
            throw new IllegalStateException("need a FloorplanTab in SitePropPanel");

        ioPortsPanel = new SignalTablePanel ((ViewContext)view);
        ioPortsPanel.setParentComponent(component);
    }


    /** Populate the clock regions in the tile. */
    private void populateClockRegions(){
        ArcSet arcSet = tab.getCoordHolderFor(tile);
        ArrayList<ClockRegion> clkRegionList = tile.getLinksIn(getDeviceModel(),arcSet);
        // Sorting relies on ClockRegion being Comparable; an element type that is not comparable
        // throws at runtime.
        Collections.sort(clkRegionList);
        clockRegionsCountField.setFormattedInteger(Integer.valueOf(clkRegionList.size()), true);
        clockRegionListPanel.setObjects(clkRegionList.iterator());
    }

    /**
     * Populates the sites in the Tile.
     */
    private void populateSites()
    {
        // These are raw lists, so Collections.sort works only if the elements are mutually
        // Comparable.
        ArrayList sites = tile.findSites(getDeviceModel(), true, true);
        Collections.sort(sites);
        sitesPanel.setObjects(sites.iterator());
        // The count comes from tile.getNumSites(), not from the list size, so it can differ from
        // the number of rows in the table.
        sitesCountField.setFormattedInteger(Integer.valueOf(tile.getNumSites()), true);
    }

    /**
     * Populates the BELs for the Tile.
     */
    private void populateBels()
    {
        ArrayList belList = tile.getConnectedPipsPlaced(getDeviceModel(),true,tab.getPlaceApi());
        Collections.sort(belList);
        belsPanel.setBels(belList.iterator());
        belsCountField.setFormattedInteger(Integer.valueOf(belList.size()), true);
    }

    /**
     * Populates the table with the nodes in the Tile.
     */
    private void populateNodes()
    {
        ArrayList nodes = tile.getChildren(getDeviceModel());
        Collections.sort(nodes);
        nodesPanel.setObjects(nodes.iterator());
        nodesCountField.setFormattedInteger(Integer.valueOf(nodes.size()), true);
    }

    /**
     * Populates the table with the switchboxes in the Tile.
     */
    private void populateSwitchboxes()
    {
        ArrayList switchboxes = tile.collectMacroWires(tab.getCoordHolderFor(tile));
        Collections.sort(switchboxes);
        switchboxesPanel.setObjects(switchboxes.iterator());
        switchboxesCountField.setFormattedInteger(Integer.valueOf(switchboxes.size()), true);
    }

    /**
     * Populates the table with the cells in the Tile.
     */
    private boolean populateCells()
    {
        // The count comes from countCells, while the table is filled from getCellIterator. The
        // return value is ignored by setSelectable.
        int numCells = floorplan.getCellFloorplan().countCells(tile);
        cellsCountField.setFormattedInteger(Integer.valueOf(numCells), true);

        cellsPanel.setData(getNetlist(), null, getCellIterator());
        return numCells != 0;
    }

    /**
     * Populates the table with the cell pins in the Tile.
     */
    private void populateCellPins()
    {
        ArrayList cellPins = floorplan.getCellFloorplan().getCellPins(tile);
        cellPinsCountField.setFormattedInteger(Integer.valueOf(cellPins.size()), true);
        cellPinsPanel.setPinSelection(getNetlist(), cellPins.iterator(), (HierInstance)null);
    }

    private void populateIoPorts(){
        ArrayList siteList = floorplan.getPlaceApi().getTileSignals(tile);
        portsCountField.setFormattedInteger(Integer.valueOf(siteList.size()), true);
        ioPortsPanel.removeObjects(siteList.iterator());
    }

    /**
     * Returns an iterator over the cells placed in the tile.
     *
     * @return an iterator over the cells of the tile
     */
    private Iterator getCellIterator()
    {
        Floorplan netlist = floorplan.getCellFloorplan();
        // The cells are copied into a new list, so the iterator walks a snapshot rather than the
        // floorplan's own collection.
        ArrayList list = new ArrayList<>();
        list.addAll(netlist.getCells(tile));
        return list.iterator();
    }

    /**
     * Returns the number of tabs in this dialog.
     */
    @Override
    public int getPanelCount()
    {
        return tabCount;
    }

    /**
     * Returns the panel at a specified tab.  Tab indices start
     * at 0 and their names can be queried from the method
     * {@link #getPanelName  getPanelName}.
     *
     * @param tab  the index (0-based) of the desired tab
     * @return     the panel at that position
     */
    @Override
    public JPanel getPanel (int tab)
    {
        switch (tab) {
            case TAB_GENERAL:
                return generalPanel;
            case TAB_CELLS:
                return cellsPanel;
            case TAB_CELL_PINS:
                return cellPinsPanel;
            case TAB_IO_PORTS:
                return ioPortsPanel;
            case TAB_BELS:
                return belsPanel;
            case TAB_CLOCK_REGIONS:
                return clockRegionListPanel;
            case TAB_SITES:
                return sitesPanel;
            case TAB_SWITCHBOXES:
                return switchboxesPanel;
            case TAB_NODES:
                return nodesPanel;
            default:
                return super.getPanel(tab);
        }
    }

    /**
     * Returns the name of the tab at a specified index.
     *
     * @param tab  the index (0-based) of the tab whose name to query
     * @return     the name of the tab
     */
    @Override
    public String getPanelName (int tab)
    {
        switch (tab) {
            case TAB_GENERAL:
                return "General";
            case TAB_CELLS:
                return cellsPanel.getName();
            case TAB_CELL_PINS:
                return cellPinsPanel.getName();
            case TAB_IO_PORTS:
                return ioPortsPanel.getName();
            case TAB_BELS:
                return "BELs";
            case TAB_SITES:
                return "Sites";
            case TAB_NODES:
                return "Nodes";
            case TAB_SWITCHBOXES:
                return "Switchboxes";
            case TAB_CLOCK_REGIONS:
                return "Clock Regions";
            default:
                return super.getPanelName(tab);
        }
    }

    /**
     * Returns a resource key that can be used to load a panel's name.
     *
     * @param index  the index (0-based) of the panel whose key to obtain
     * @return       the resource key for that panel
     */
    @Override
    public HResource getPanelResource (int index)
    {
        HResource result = null;
        switch (index) {
            case TAB_GENERAL:
                result = PaResourceKeysTtoZ.TilePropPanels_GENERAL;
                break;
            case TAB_CELL_PINS:
                result = PaResourceKeysTtoZ.TilePropPanels_CELL_PINS;
                break;
            case TAB_CELLS:
                result = PaResourceKeysTtoZ.TilePropPanels_CELLS;
                break;
            case TAB_IO_PORTS:
                result = PaResourceKeysTtoZ.TilePropPanels_IO_PORTS;
                break;
            case TAB_BELS:
                result = PaResourceKeysTtoZ.TilePropPanels_BELS;
                break;
            case TAB_SITES:
                result = PaResourceKeysTtoZ.TilePropPanels_SITES;
                break;
            case TAB_SWITCHBOXES:
                result = PaResourceKeysTtoZ.TilePropPanels_SWITCHBOXES;
                break;
            case TAB_NODES:
                result = PaResourceKeysTtoZ.TilePropPanels_NODES;
                break;
            case TAB_CLOCK_REGIONS:
                result = PaResourceKeysTtoZ.TilePropPanels_CLOCK_REGIONS;
                break;
        }
        // Indices not handled here, including the reserved tab, fall back to the base class
        // resource.
        return result != null ? result : super.getPanelResource(index);
    }


    @Override
    protected boolean supportsEditing() {
        return true;
    }


    @Override
    public void cleanup() {
        // Only the nodes table has its own cleanup; it runs before the base class cleanup.
        nodesPanel.cleanup();
        super.cleanup();
    }
}
